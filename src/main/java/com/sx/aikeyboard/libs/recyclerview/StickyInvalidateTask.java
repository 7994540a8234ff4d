/*
 * Repaints the part of a StickyNestedScrollView covered by its sticky view, then reposts itself
 * after 16 ms. Once posted it runs about once per frame until it is removed from the view's
 * message queue. Its edges come from summing the sticky view's offsets with those of its
 * ancestors.
 */
package com.sx.aikeyboard.libs.recyclerview;

import android.view.View;

// 置顶View无限刷新
public final class StickyInvalidateTask implements Runnable {

    public final StickyNestedScrollView sticky;

    public StickyInvalidateTask(StickyNestedScrollView nestedScrollView) {
        this.sticky = nestedScrollView;
    }

    @Override
    public void run() {
        StickyNestedScrollView sticky = this.sticky;
        View stickyView = sticky.stickyView;
        if (stickyView != null) {
            int left = sticky.getLeftForView(stickyView);
            View view = stickyView;
            // Adds the bottom of each ancestor up to, but not including, the scroll view's first
            // child; the loop also stops at a null parent.
            int top = view.getBottom();
            while (view.getParent() != null && view.getParent() != sticky.getChildAt(0)) {
                view = (View) view.getParent();
                top += view.getBottom();
            }
            view = stickyView;
            // Same ancestor walk as for top, summing right edges instead.
            int right = view.getRight();
            while (view.getParent() != null && view.getParent() != sticky.getChildAt(0)) {
                view = (View) view.getParent();
                right += view.getRight();
            }
            float scrollY = sticky.getScrollY();
            // E.g. a sticky view 40 px high, stickyOffset 10 and scrollY 200 give bottom 250.
            int bottom = (int) (sticky.stickyView.getHeight() + sticky.stickyOffset + scrollY);
            sticky.invalidate(left, top, right, bottom);
        }
        // Reposts even when no sticky view is set, so the loop keeps running while stickyView is
        // null.
        sticky.postDelayed(this, 16L);
    }
}
