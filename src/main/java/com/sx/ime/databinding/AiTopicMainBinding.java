/*
 * Binds ai_topic_main to typed fields: the root RelativeLayout, the topic RecyclerView and the
 * loading FrameLayout. There are two inflate forms. One with no parent delegates to the other with
 * a null parent and no attaching. That other form inflates against the given parent and optionally
 * adds the root to it. Both end in bind, which looks up the children by id.
 */
package com.sx.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sx.ime.R;

/**
 * View binding for ai_topic_main: the root layout holding the topic group list and its loading
 * overlay.
 */
public final class AiTopicMainBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * This holds the same object as rootView, because bind passes the root for both.
     */
    public final RelativeLayout frameLayout;

    public final RecyclerView topicList;

    public final FrameLayout loadingView;

    public AiTopicMainBinding(
            RelativeLayout rootView,
            RelativeLayout frameLayout,
            RecyclerView topicList,
            FrameLayout loadingView
    ) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.topicList = topicList;
        this.loadingView = loadingView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AiTopicMainBinding inflate(LayoutInflater inflater) {
        // This is the same as inflate(inflater, null, false). The root keeps no layout_ attributes
        // from the XML and is not added anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies LayoutParams during inflation. Adding the root happens afterwards
     * and only on request, and a null parent with attachToParent set throws.
     */
    public static AiTopicMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_topic_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiTopicMainBinding bind(View root) {
        return new AiTopicMainBinding(
                (RelativeLayout) root,
                (RelativeLayout) root,
                root.findViewById(R.id.topic_list),
                root.findViewById(R.id.loading_view)
        );
    }
}
