package com.sx.aikeyboard.libs.recyclerview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * One list row: the item's view, and to its right a row of menu buttons that a swipe to the
 * left scrolls into sight. A tap that is no swipe reaches the item's view.
 */
public final class SwipeMenuLayout extends LinearLayout {
    public final int animDuration = 200;
    public final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SwipeMenuLayout(Context context, View content) {
        super(context);
        setOrientation(HORIZONTAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rightMenu = new LinearLayout(context);
        addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content takes the whole width; the menu lies beyond the right edge.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        int height = content.getMeasuredHeight();
        rightMenu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        content.layout(0, 0, r - l, b - t);
        rightMenu.layout(r - l, 0, r - l + rightMenu.getMeasuredWidth(), b - t);
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    public void openMenu() {
        scrollTo(rightMenu.getMeasuredWidth(), 0);
    }

    public void closeMenu(int duration) {
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A swipe to the left opens the menu, one to the right closes it.
                if (downX - ev.getX() > touchSlop) openMenu();
                else if (ev.getX() - downX > touchSlop) closeMenu(animDuration);
                return true;
            default:
                return true;
        }
    }
}
