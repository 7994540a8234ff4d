/*
 * Forwards change events from the wrapped adapter to the recycler view's adapterWrapper. Each
 * position is shifted by the header count, so positions in the wrapped list line up with the
 * combined list of headers, items and footers. The header count is read on every event rather than
 * cached, so headers added later are taken into account.
 */
package com.sx.aikeyboard.libs.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 修正position
 */
public final class HeaderAdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Supplies both the adapterWrapper that is notified and the header count used as the offset.
     */
    public final SwipeRecyclerView recyclerView;

    public HeaderAdapterObserver(SwipeRecyclerView swipeRecyclerView) {
        this.recyclerView = swipeRecyclerView;
    }

    @Override
    public void onChanged() {
        // A full refresh has no positions, so no header offset is needed.
        recyclerView.adapterWrapper.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // With 2 headers, a change starting at wrapped position 0 is reported at combined position
        // 2; itemCount is passed unchanged.
        recyclerView.adapterWrapper.notifyItemRangeChanged(positionStart + recyclerView.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        recyclerView.adapterWrapper.notifyItemRangeInserted(positionStart + recyclerView.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Both the source and the target are shifted by the same header count, e.g. 1 → 4 with 2
        // headers becomes 3 → 6.
        recyclerView.adapterWrapper.notifyItemMoved(fromPosition + recyclerView.getHeaderCount(), toPosition + recyclerView.getHeaderCount());
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        recyclerView.adapterWrapper.notifyItemRangeRemoved(positionStart + recyclerView.getHeaderCount(), itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        recyclerView.adapterWrapper.notifyItemRangeChanged(positionStart + recyclerView.getHeaderCount(), itemCount, payload);
    }
}
