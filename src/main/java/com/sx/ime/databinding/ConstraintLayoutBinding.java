/*
 * View binding that holds only the root ConstraintLayout and returns it from getRoot().
 */
package com.sx.ime.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ConstraintLayoutBinding(
            ConstraintLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        // Returns the same view that was passed to the constructor, with no lookup.
        return rootView;
    }

}
