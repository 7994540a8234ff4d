/*
 * View binding for a ConstraintLayout holding an action Button and primary and secondary
 * TextViews; the constructor stores all four views as given, and getRoot() returns the layout.
 */
package com.sx.ime.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualTextButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final TextView primaryText;

    public final TextView secondaryText;

    public DualTextButtonBinding(
            ConstraintLayout rootView,
            Button actionButton,
            TextView primaryText,
            TextView secondaryText
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        // Only the root is exposed as the View; the button and texts are reached through the
        // public final fields.
        return rootView;
    }

}
