package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

import com.sx.aikeyboard.ai.dispatchers.FeatureDispatcher;
import com.sx.aikeyboard.ai.dispatchers.IndexState;
import com.sx.aikeyboard.ai.dispatchers.ReplyDispatcher;
import com.sx.aikeyboard.ai.feature.detail.ReplyDetailAdapter;
import com.sx.aikeyboard.ai.feature.detail.ReplyHelpFeature;
import com.sx.aikeyboard.keyboard.KeyboardService;
import com.sx.business.domain.model.ai.ReplyDetailItem;

import java.util.List;

/**
 * One listener shared by several buttons, chosen by id: 0 clears, 1 sends backspace, 2 sends
 * enter, any other steps an index back.
 */
public final class ReplyClickListener implements View.OnClickListener {
   public final int id;
   public final ReplyHelpFeature owner;

   public ReplyClickListener(ReplyHelpFeature owner, int id) {
      this.id = id;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.id) {
         case 0: {
            ReplyHelpFeature feature = this.owner;
            KeyboardService keyboard = feature.keyboard;
            // One character is enough to tell whether text precedes the cursor; it is saved in
            // lastTextBeforeCursor before deleting.
            String before = keyboard.inputEditor.getTextBeforeCursor(1).toString();
            if (before.length() > 0) {
               keyboard.lastTextBeforeCursor = before;
               keyboard.inputEditor.deleteSurroundingText(1000);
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
            // Action 0 is ACTION_DOWN and key 67 is KEYCODE_DEL; only the down event is sent.
            this.owner.keyboard.sendKeyEvent(new KeyEvent(0, 67));
            return;
         case 2:
            // Key 66 is KEYCODE_ENTER, again sent as a down event only.
            this.owner.keyboard.sendKeyEvent(new KeyEvent(0, 66));
            return;
         default: {
            // Ordinal 36 steps ReplyDispatcher's index; 35 and every other ordinal step
            // FeatureDispatcher's.
            int ordinal = this.owner.featureType.ordinal();
            if (ordinal != 35) {
               if (ordinal != 36) {
                  IndexState state = FeatureDispatcher.state;
                  int index = state.index;
                  // Steps back only when the index is positive, so it never drops below 0.
                  if (index > 0) {
                     index--;
                     state.setIndex(index);
                  }
               } else {
                  IndexState state = ReplyDispatcher.state;
                  int index = state.index;
                  if (index > 0) {
                     index--;
                     state.setIndex(index);
                  }
               }
            } else {
               IndexState state = FeatureDispatcher.state;
               int index = state.index;
               if (index > 0) {
                  index--;
                  state.setIndex(index);
               }
            }

            return;
         }
      }
   }
}
