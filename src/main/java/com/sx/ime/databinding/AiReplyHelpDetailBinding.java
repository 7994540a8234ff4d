/*
 * Binds ai_reply_help_detail to typed fields: the page root, the back and delete images, the title
 * and original text views, the original row, the reply RecyclerView, the clear text and the
 * EnterActionSwitcherView confirm button. inflate builds the tree and can attach it to a parent,
 * and bind looks up every child by id. A caller that already has the inflated root can use bind
 * alone.
 */
package com.sx.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sx.aikeyboard.view.text.EnterActionSwitcherView;
import com.sx.ime.R;

/**
 * View binding for ai_reply_help_detail: the replies page with its title, back button, original
 * message row, reply list and the clear, delete and enter buttons.
 */
public final class AiReplyHelpDetailBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final LinearLayout llOriginal;

    public final TextView tvOriginal;

    public final RecyclerView recyclerView;

    public final TextView tvClear;

    public final ImageView ivDel;

    /**
     * The field's type makes findViewById's result a checked cast at runtime. The view with id
     * tv_confirm must therefore be an EnterActionSwitcherView, or bind throws ClassCastException.
     */
    public final EnterActionSwitcherView tvConfirm;

    public AiReplyHelpDetailBinding(
            LinearLayout rootView,
            ImageView ivBack,
            TextView tvTitle,
            LinearLayout llOriginal,
            TextView tvOriginal,
            RecyclerView recyclerView,
            TextView tvClear,
            ImageView ivDel,
            EnterActionSwitcherView tvConfirm
    ) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.llOriginal = llOriginal;
        this.tvOriginal = tvOriginal;
        this.recyclerView = recyclerView;
        this.tvClear = tvClear;
        this.ivDel = ivDel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated against parent without attaching it, so the root gets LayoutParams
     * that suit parent. It is added by hand only when attachToParent is true. Passing true with a
     * null parent throws on addView.
     */
    public static AiReplyHelpDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_reply_help_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout. Any id the layout lacks leaves its field null.
     */
    public static AiReplyHelpDetailBinding bind(View root) {
        return new AiReplyHelpDetailBinding(
                (LinearLayout) root,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_title),
                root.findViewById(R.id.ll_original),
                root.findViewById(R.id.tv_original),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.tv_clear),
                root.findViewById(R.id.iv_del),
                root.findViewById(R.id.tv_confirm)
        );
    }
}
