/*
 * View binding that holds two CropImageView references, rootView and cropImageView, with getRoot()
 * returning rootView.
 */
package com.sx.ime.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.sx.aikeyboard.libs.cropper.CropImageView;

public final class CropLayoutBinding implements ViewBinding {
    public final CropImageView rootView;

    public final CropImageView cropImageView;

    public CropLayoutBinding(
            CropImageView rootView,
            CropImageView cropImageView
    ) {
        this.rootView = rootView;
        // Both are stored as given, with no null or identity check.
        this.cropImageView = cropImageView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
