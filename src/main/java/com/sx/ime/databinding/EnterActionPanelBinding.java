package com.sx.ime.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sx.aikeyboard.view.text.EnterActionSwitcherView;

/**
 * View binding for the enter action panel: a root RelativeLayout, a frame, an icon, a title, the
 * switcher view and three labels.
 */
public final class EnterActionPanelBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final EnterActionSwitcherView enterActionSwitcher;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    /**
     * Every view is stored as given, without checks, so a null argument stays null in its field.
     */
    public EnterActionPanelBinding(
            RelativeLayout rootView,
            FrameLayout frameLayout,
            ImageView iconImage,
            TextView titleText,
            EnterActionSwitcherView enterActionSwitcher,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.enterActionSwitcher = enterActionSwitcher;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Returns rootView, the RelativeLayout passed first.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

}
