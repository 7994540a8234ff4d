/*
 * Wraps any adapter it is given in an AdapterWrapper that also holds header and footer views, and
 * keeps the click listeners and swipe-menu creator beside it. Footers are kept twice: in
 * pendingFooters and in the current wrapper. Each new wrapper therefore starts with every footer
 * still added, including those added before any adapter was set. Setting an adapter also registers
 * a HeaderAdapterObserver on the wrapped adapter.
 */
package com.sx.aikeyboard.libs.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose rows can carry a swipe menu (SwipeMenuCreator), with item and menu-item
 * click listeners and header/footer views; the adapter given is wrapped in an AdapterWrapper.
 */
public class SwipeRecyclerView extends RecyclerView implements RecyclerClickHolder {
    public AdapterWrapper adapterWrapper;
    SwipeMenuCreator swipeMenuCreator;
    OnItemClickListener onItemClickListener;
    OnItemMenuClickListener onItemMenuClickListener;
    /**
     * Footers added and not yet removed; these outlive each wrapper, so setAdapter can copy them
     * into the next one.
     */
    private final java.util.List<View> pendingFooters = new java.util.ArrayList<>();

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.swipeMenuCreator = creator;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Rows report wrapper positions; the listener gets its adapter's, headers dropped.
        this.onItemClickListener = listener == null ? null : new HeaderOffsetItemClickListener(this, listener);
    }

    @Override
    public OnItemClickListener getListener() {
        return onItemClickListener;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        this.onItemMenuClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            adapterWrapper = null;
            super.setAdapter(null);
            return;
        }
        adapterWrapper = new AdapterWrapper(this, adapter);
        // Copied before the RecyclerView first sees the wrapper, so earlier footers need no insert
        // notification.
        adapterWrapper.footers.addAll(pendingFooters);
        adapter.registerAdapterDataObserver(new HeaderAdapterObserver(this));
        super.setAdapter(adapterWrapper);
    }

    public int getHeaderCount() {
        return adapterWrapper == null ? 0 : adapterWrapper.headers.size();
    }

    public int getFooterCount() {
        // With no adapter yet, footers wait in pendingFooters and are counted there.
        return adapterWrapper == null ? pendingFooters.size() : adapterWrapper.footers.size();
    }

    public void addFooter(View view) {
        pendingFooters.add(view);
        if (adapterWrapper != null) {
            adapterWrapper.footers.add(view);
            // The new footer is taken to be the wrapper's last position.
            adapterWrapper.notifyItemInserted(adapterWrapper.getItemCount() - 1);
        }
    }

    public void removeFooter(View view) {
        pendingFooters.remove(view);
        if (adapterWrapper != null) {
            int index = adapterWrapper.footers.indexOf(view);
            if (index >= 0) {
                adapterWrapper.footers.remove(index);
                // Footers sit after the headers and the wrapped items: with 1 header, 5 items and
                // footer index 0, position 6 is removed.
                adapterWrapper.notifyItemRemoved(getHeaderCount() + adapterWrapper.originAdapter.getItemCount() + index);
            }
        }
    }
}
