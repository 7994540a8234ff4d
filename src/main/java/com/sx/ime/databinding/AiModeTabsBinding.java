/*
 * Binds view_ai_mode_tabs to typed fields: a root LinearLayout and five TextViews for the reply
 * help, topic, better help, have fun and keyboard tabs. Only inflate creates a binding here. It
 * inflates without a parent and looks up every child by id in the same step, so callers add
 * getRoot to a container themselves. CandidatesBar does this with a weighted LayoutParams.
 */
package com.sx.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.sx.ime.R;

/**
 * View binding for the AI tabs of the candidates bar (view_ai_mode_tabs).
 */
public final class AiModeTabsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView tvReplyHelp;

    public final TextView tvTopic;

    public final TextView tvBetterHelp;

    public final TextView tvHaveFun;

    public final TextView tvKeyboard;

    public AiModeTabsBinding(
            LinearLayout rootView,
            TextView tvReplyHelp,
            TextView tvTopic,
            TextView tvBetterHelp,
            TextView tvHaveFun,
            TextView tvKeyboard
    ) {
        this.rootView = rootView;
        this.tvReplyHelp = tvReplyHelp;
        this.tvTopic = tvTopic;
        this.tvBetterHelp = tvBetterHelp;
        this.tvHaveFun = tvHaveFun;
        this.tvKeyboard = tvKeyboard;
    }

    /**
     * The field is typed LinearLayout, but the root is handed out as a plain View, as ViewBinding
     * declares it.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    public static AiModeTabsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are dropped, so the
        // adding container must give the root its own LayoutParams.
        View root = inflater.inflate(R.layout.view_ai_mode_tabs, null, false);
        return new AiModeTabsBinding(
                (LinearLayout) root,
                root.findViewById(R.id.tv_reply_help),
                root.findViewById(R.id.tv_topic),
                root.findViewById(R.id.tv_better_help),
                root.findViewById(R.id.tv_have_fun),
                root.findViewById(R.id.tv_keyboard)
        );
    }
}
