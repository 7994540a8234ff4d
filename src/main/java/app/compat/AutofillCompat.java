/*
 * Forwards a view's virtual child visibility change straight to the given AutofillManager.
 */
package app.compat;

import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class AutofillCompat {
   public static void notifyVisibilityChanged(View view, AutofillManager manager, int virtualId, boolean isVisible) {
      manager.notifyViewVisibilityChanged(view, virtualId, isVisible);
   }
}
