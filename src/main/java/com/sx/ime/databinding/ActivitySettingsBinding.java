/*
 * Binds the activity_settings layout to typed fields: its root LinearLayout, the nav host
 * FragmentContainerView and the Toolbar. inflate creates the view tree and bind finds the children
 * by id, so callers can reach the views without searching for them. getRoot returns the
 * LinearLayout itself, which is the view to set as the activity's content.
 */
package com.sx.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sx.ime.R;

/**
 * View binding of activity_settings: the root LinearLayout, its Toolbar and the nav host's
 * FragmentContainerView.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FragmentContainerView navHostFragment;

    public final Toolbar toolbar;

    public ActivitySettingsBinding(
            LinearLayout rootView,
            FragmentContainerView navHostFragment,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent means the layout_ attributes on the root of the XML are not
        // applied.
        return bind(inflater.inflate(R.layout.activity_settings, null, false));
    }

    /**
     * The root must be a LinearLayout, or the cast throws. findViewById returns null for an id the
     * layout lacks, and that null is stored as it is.
     */
    public static ActivitySettingsBinding bind(View rootView) {
        return new ActivitySettingsBinding(
                (LinearLayout) rootView,
                rootView.findViewById(R.id.nav_host_fragment),
                rootView.findViewById(R.id.toolbar)
        );
    }

}
