package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import com.sx.aikeyboard.ai.feature.BaseFeature;
import com.sx.aikeyboard.ai.feature.detail.ReplyDetailAdapter;
import com.sx.aikeyboard.ai.feature.detail.ReplyHelpFeature;
import com.sx.aikeyboard.keyboard.KeyboardService;
import com.sx.business.domain.model.ai.ReplyDetailItem;

import java.util.List;

/**
 * One listener shared by several buttons, chosen by id: 0 clears, 1 sends backspace, 2 sends
 * enter, any other steps a page back.
 */
public final class ReplyClickListener implements View.OnClickListener {
   public final int id;
   public final BaseFeature owner;

   public ReplyClickListener(BaseFeature owner, int id) {
      this.id = id;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.id) {
         case 0: {
            ReplyHelpFeature feature = (ReplyHelpFeature) this.owner;
            KeyboardService keyboard = feature.getInputView();
            // One character is enough to tell whether text precedes the cursor; it is saved in
            // lastTextBeforeCursor before deleting.
            String before = keyboard.getInputConnection().getTextBeforeCursor(1, 0).toString();
            if (before.length() > 0) {
               keyboard.setLastTextBeforeCursor(before);
               keyboard.getInputConnection().deleteSurroundingText(1000, 1000);
            }

            ReplyDetailAdapter adapter = feature.adapter;
            if (adapter != null) {
               // no index matches -1, so every item ends up deselected
               List items = adapter.items;
               int size = items.size();
               for (int i = 0; i < size; i++) {
                  ((ReplyDetailItem)items.get(i)).setSelected(i == -1);
               }

               // Every row may have changed, so the whole list is refreshed.
               adapter.notifyDataSetChanged();
            }

            return;
         }
         case 1:
            // Only the down event is sent.
            this.owner.getInputView().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            return;
         case 2:
            // Again sent as a down event only.
            this.owner.getInputView().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            return;
         default:
            // Steps back to the previous page of the owner's dispatcher; never below the first.
            this.owner.showLeft();
      }
   }
}
