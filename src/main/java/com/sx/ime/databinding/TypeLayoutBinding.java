/*
 * Binds type_layout to typed fields: the root RelativeLayout, the back button image, the title
 * text, the RecyclerView and the loading FrameLayout. inflate inflates against a parent so the
 * root gets matching LayoutParams, and it adds the root to that parent only on request. bind then
 * looks up each child by id, and it can also be called alone on a root inflated elsewhere.
 */
package com.sx.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sx.ime.R;

/**
 * View binding for type_layout: the reply directions page with its title, back button, list and
 * loading overlay.
 */
public final class TypeLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView backButton;

    public final TextView titleView;

    public final RecyclerView recyclerView;

    public final FrameLayout loadingLayout;

    public TypeLayoutBinding(
            RelativeLayout rootView,
            ImageView backButton,
            TextView titleView,
            RecyclerView recyclerView,
            FrameLayout loadingLayout
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.loadingLayout = loadingLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * attachToParent set with a null parent throws on addView. A null parent with false gives a
     * root without its XML layout_ attributes.
     */
    public static TypeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.type_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, or the cast throws. A missing id leaves its field null.
     */
    public static TypeLayoutBinding bind(View root) {
        return new TypeLayoutBinding(
                (RelativeLayout) root,
                root.findViewById(R.id.back_button),
                root.findViewById(R.id.title_view),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.loading_layout)
        );
    }
}
