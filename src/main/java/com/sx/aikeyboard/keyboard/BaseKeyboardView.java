/*
 * Draws each row of the layout as inset rounded keys and tracks one pressed key from touch down to
 * up. Drawing and measuring both read mSoftKeyboard, so nothing is drawn or touched until
 * setSoftKeyboard. Each draw first syncs the shift and language keys from mService and
 * KeyboardManager. On touch down the key under the finger is marked pressed and previewed, and
 * delete starts the controller's repeat. On up the same key is released and handed to
 * mService.handleKey; a cancel only releases it.
 */
package com.sx.aikeyboard.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.sx.aikeyboard.entity.keyboard.KeyboardKey;
import com.sx.aikeyboard.entity.keyboard.KeyboardLayout;
import com.sx.aikeyboard.manager.KeyboardManager;
import com.sx.aikeyboard.view.popup.AutoScalePopupUi;
import com.sx.aikeyboard.data.theme.Theme;
import com.sx.aikeyboard.data.theme.ThemeManager;

import java.util.List;

/**
 * Draws a key layout (mSoftKeyboard) and sends the key a touch lifts from to mService. The delete
 * key repeats while held.
 */
public class BaseKeyboardView extends View {
    /**
     * Null until setResponseKeyEvent; then keys still draw and press, but none is sent, shift
     * shows off and enter keeps its own label.
     */
    public KeyboardService mService;
    public KeyboardLayout mSoftKeyboard;
    public Theme mActiveTheme = ThemeManager.current();
    /**
     * Set on ACTION_DOWN and not changed by moves, so a touch that slides off a key still sends
     * the key it started on.
     */
    private KeyboardKey pressedKey;
    private AutoScalePopupUi previewUi;
    /**
     * Built on the first preview and reused for every later one.
     */
    private PopupWindow preview;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BaseKeyboardView(Context context) {
        super(context);
        // Centre alignment makes the x passed to drawText the key's centre.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws with the theme's key colours from now on.
     */
    public void setTheme(Theme theme) {
        mActiveTheme = theme;
        invalidate();
    }

    /**
     * The input view that receives this keyboard's keys.
     */
    public void setResponseKeyEvent(KeyboardService service) {
        mService = service;
    }

    public KeyboardLayout getSoftKeyboard() {
        return mSoftKeyboard;
    }

    public void setSoftKeyboard(KeyboardLayout softKeyboard) {
        mSoftKeyboard = softKeyboard;
        // The measured size comes from the layout, so a new layout needs a new measure, not only a
        // redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mSoftKeyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Measure specs are ignored; the size is the layout's width and height from
            // AppSettings.
            setMeasuredDimension(mSoftKeyboard.getWidth(), mSoftKeyboard.getHeight());
        }
    }

    /**
     * Shows the shift and language keys in their current state.
     */
    private void syncKeyStates() {
        // Codes -1 and -2 are the keys KeyboardService.sendKey treats as shift and language
        // switch.
        KeyboardKey shift = mSoftKeyboard.findKeyByCode(-1);
        if (shift != null && mService != null) shift.setKeySubtype(mService.getShiftState());
        KeyboardKey language = mSoftKeyboard.findKeyByCode(-2);
        if (language != null) language.setKeySubtype(KeyboardManager.INSTANCE.isChinese() ? 0 : 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSoftKeyboard == null) return;
        // Running this on every draw is what makes a shift change show after the controller's
        // refresh.
        syncKeyStates();
        float density = getResources().getDisplayMetrics().density;
        // Each side is inset by 3 dp; at density 2 a key 100 px wide is drawn 88 px wide.
        float gap = 3 * density;
        paint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        boolean upper = mService != null && mService.getShiftState() > 0;
        for (List<KeyboardKey> row : mSoftKeyboard.getRows()) {
            for (KeyboardKey key : row) {
                // The side list key's place shows the panel's side list instead.
                if (key.getKeyType() == -12) continue;
                rect.set(key.getLeft() + gap, key.getTop() + gap, key.getRight() - gap, key.getBottom() - gap);
                // Negative codes plus delete, enter and space use the accent colours.
                boolean function = key.getKeyType() < 0 || isFunction(key.getKeyType());
                paint.setColor(key.getPressed() ? mActiveTheme.getGenericActiveBackgroundColor()
                        : function ? mActiveTheme.getAccentKeyBackgroundColor() : mActiveTheme.getKeyBackgroundColor());
                canvas.drawRoundRect(rect, 6 * density, 6 * density, paint);
                String text = key.getLabel();
                // Same visibility test enter() uses to run the editor action, so the label matches
                // what enter will do.
                if (key.getKeyType() == KeyEvent.KEYCODE_ENTER && mService != null
                        && mService.getEnterAction().getActionText().getVisibility() == View.VISIBLE) {
                    text = mService.getEnterAction().getActionText().getText().toString();
                }
                // An icon is drawn only for an empty label, so enter showing action text has no
                // icon.
                Drawable icon = text.isEmpty() ? key.getIcon() : null;
                if (icon != null) {
                    // Half the key's height, at most 24 dp: an 80 px key at density 2 gives
                    // min(40, 48) = 40.
                    int size = (int) Math.min(rect.height() * 0.5f, 24 * density);
                    int cx = (int) rect.centerX(), cy = (int) rect.centerY();
                    // Unknown intrinsic sizes fall back to size; width is kept 2 px inside the
                    // key, height at most size.
                    int w = Math.min(icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size, (int) rect.width() - 2);
                    int h = Math.min(icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : size, size);
                    icon.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
                    icon.draw(canvas);
                } else {
                    // Shift 1 or 2 upper-cases every label, function keys included.
                    String label = upper ? text.toUpperCase() : text;
                    paint.setColor(function ? mActiveTheme.getAccentKeyTextColor() : mActiveTheme.getKeyTextColor());
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    // Moving the baseline by -(ascent + descent) / 2 centres the glyphs: ascent
                    // -18, descent 5 gives +6.5.
                    canvas.drawText(label, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, paint);
                }
            }
        }
    }

    /**
     * Shows the label of a pressed letter or symbol key in a popup above it.
     */
    private void showPreview(KeyboardKey key) {
        // A popup needs a window token; icon-only keys get no preview.
        if (key.getLabel().isEmpty() || getWindowToken() == null) return;
        if (preview == null) {
            previewUi = new AutoScalePopupUi(getContext());
            preview = new PopupWindow(previewUi.getRoot());
            preview.setTouchable(false);
            preview.setClippingEnabled(false);
        }
        previewUi.getRoot().setBackgroundColor(mActiveTheme.getPopupBackgroundColor());
        previewUi.getTextView().setTextColor(mActiveTheme.getPopupTextColor());
        previewUi.getTextView().setText(key.getLabel());
        int width = key.getRight() - key.getLeft();
        int height = key.getBottom() - key.getTop();
        preview.setWidth(width);
        preview.setHeight(height);
        int[] at = new int[2];
        getLocationInWindow(at);
        // Window coordinates, one key height above the key; clipping is off so it may rise above
        // this view.
        preview.showAtLocation(this, Gravity.NO_GRAVITY, at[0] + key.getLeft(), at[1] + key.getTop() - height);
    }

    private static boolean isFunction(int code) {
        return code == KeyEvent.KEYCODE_DEL || code == KeyEvent.KEYCODE_ENTER || code == KeyEvent.KEYCODE_SPACE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (mSoftKeyboard == null) return false;
        switch (me.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                pressedKey = mSoftKeyboard.findKeyAt((int) me.getX(), (int) me.getY());
                // Returning false outside every key gives up the rest of the gesture.
                if (pressedKey == null) return false;
                pressedKey.setPressed(true);
                showPreview(pressedKey);
                if (pressedKey.getKeyType() == KeyEvent.KEYCODE_DEL && mService != null) {
                    // repeat sends one delete at once, so the up branch below only stops the
                    // repeat and sends nothing.
                    SingletonAccess.getInstance().repeat(pressedKey);
                }
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                KeyboardKey key = pressedKey;
                // Cleared before the null check so moves after this return false.
                pressedKey = null;
                if (key == null) return false;
                key.setPressed(false);
                if (preview != null) preview.dismiss();
                if (key.getKeyType() == KeyEvent.KEYCODE_DEL) {
                    KeyRepeatController.stop(SingletonAccess.getInstance());
                } else if (me.getActionMasked() == MotionEvent.ACTION_UP && mService != null) {
                    mService.handleKey(key);
                }
                invalidate();
                return true;
            }
            default:
                // Moves are claimed only while a key is held.
                return pressedKey != null;
        }
    }
}
