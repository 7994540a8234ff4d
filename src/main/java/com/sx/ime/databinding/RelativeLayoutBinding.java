/*
 * View binding that keeps only its root RelativeLayout and returns it from getRoot().
 */
package com.sx.ime.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public RelativeLayoutBinding(
            RelativeLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        // The stored root is returned as is, with no inflation or lookup.
        return rootView;
    }

}
