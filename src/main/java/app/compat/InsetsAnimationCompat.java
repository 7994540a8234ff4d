/*
 * Static helpers that each wrap one window-insets animation platform call in a single line.
 * Callers use this one class to build bounds and animations, cast listeners, set insets and start
 * a controlled insets animation.
 */
package app.compat;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsAnimationCompat {
   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   /**
    * Plain cast: an object that does not implement WindowInsetsAnimationControlListener throws
    * ClassCastException here.
    */
   public static WindowInsetsAnimationControlListener asListener(Object listener) {
      return (WindowInsetsAnimationControlListener)listener;
   }

   public static void applyInsets(WindowInsetsAnimationController controller, Insets insets) {
      // Alpha is fixed at 1.0 (fully opaque) and the animation fraction at 0.0, so only the insets
      // vary from call to call.
      controller.setInsetsAndAlpha(insets, 1.0F, 0.0F);
   }

   public static void controlInsetsAnimation(WindowInsetsController controller, int types, CancellationSignal signal, WindowInsetsAnimationControlListener listener) {
      // Passes -1 as the duration and a null interpolator, leaving the caller to drive the insets
      // itself through the controller it is handed.
      controller.controlWindowInsetsAnimation(types, -1L, null, signal, listener);
   }
}
