/*
 * Pre-draw listener tied to one BaseContainer. On a pre-draw pass it removes whatever listener the
 * container's preDrawListener field holds from the view tree observer, then clears that field.
 */
package app.ui.predraw;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.sx.aikeyboard.ai.containers.BaseContainer;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
   public final BaseContainer container;

   public PreDrawListener(BaseContainer container) {
      this.container = container;
   }

   @Override
   public final boolean onPreDraw() {
      int initialPosition = BaseContainer.INITIAL_POSITION;
      BaseContainer owner = this.container;
      ViewParent parent = owner.getParent();
      ViewGroup group;
      if (parent instanceof ViewGroup) {
         group = (ViewGroup)parent;
      } else {
         group = null;
      }

      if (group != null) {
         group.getWidth();
         group.getHeight();
      }

      // the listener only needs to run once
      if (owner.preDrawListener != null) {
         // The null check skips removal when the field is empty, and clearing the field afterwards
         // makes that check fail on any later pass.
         owner.getViewTreeObserver().removeOnPreDrawListener(owner.preDrawListener);
         owner.preDrawListener = null;
      }

      // Returning true lets the current draw go ahead.
      return true;
   }
}
