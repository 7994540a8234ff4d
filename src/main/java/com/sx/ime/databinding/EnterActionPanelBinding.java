/*
 * View binding for the enter_action_panel layout: inflate() builds the view tree and finds each
 * child by id, and the constructor stores the RelativeLayout root, a FrameLayout, an icon, a
 * title, an EnterActionSwitcherView and three labels as final fields, with getRoot() returning the
 * root.
 */
package com.sx.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sx.aikeyboard.view.text.EnterActionSwitcherView;
import com.sx.ime.R;

public final class EnterActionPanelBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final FrameLayout frameLayout;

    public final ImageView iconImage;

    public final TextView titleText;

    public final EnterActionSwitcherView enterActionSwitcher;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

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

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static EnterActionPanelBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root unattached, and
        // without a parent the root's layout_ attributes from XML are not turned into
        // LayoutParams, so its size comes from whatever LayoutParams the view is later given.
        View root = inflater.inflate(R.layout.enter_action_panel, null, false);
        // The cast throws ClassCastException unless the layout's root is a RelativeLayout, and
        // findViewById gives null for any id not in the tree, which leaves that field null.
        return new EnterActionPanelBinding(
                (RelativeLayout) root,
                root.findViewById(R.id.frame_layout),
                root.findViewById(R.id.icon_image),
                root.findViewById(R.id.title_text),
                root.findViewById(R.id.enter_action_switcher),
                root.findViewById(R.id.first_label),
                root.findViewById(R.id.second_label),
                root.findViewById(R.id.third_label)
        );
    }

}
