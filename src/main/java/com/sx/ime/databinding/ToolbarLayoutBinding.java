/*
 * View binding that pairs a root ConstraintLayout with a Toolbar; getRoot() returns the layout,
 * and the toolbar is read through its public field.
 */
package com.sx.ime.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Toolbar toolbar;

    public ToolbarLayoutBinding(ConstraintLayout rootView, Toolbar toolbar) {
        this.rootView = rootView;
        // Both views are stored as passed, without null checks.
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
