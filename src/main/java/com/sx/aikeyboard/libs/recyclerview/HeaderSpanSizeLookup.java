/*
 * Gives span sizes for a grid showing the combined list: headers and footers fill a whole row, and
 * the middle items either ask the fallback lookup using header-free positions or take one span.
 */
package com.sx.aikeyboard.libs.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 处理GridLayout的header布局
 */
public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final SwipeRecyclerView recyclerView;
    public final GridLayoutManager layoutManager;
    /**
     * May be null, in which case every middle item takes one span.
     */
    public final GridLayoutManager.SpanSizeLookup fallbackLookup;

    public HeaderSpanSizeLookup(SwipeRecyclerView swipeRecyclerView, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup fallbackLookup) {
        this.recyclerView = swipeRecyclerView;
        this.layoutManager = layoutManager;
        this.fallbackLookup = fallbackLookup;
    }

    @Override
    public int getSpanSize(int position) {
        AdapterWrapper wrapperAdapter = recyclerView.adapterWrapper;
        if (position >= 0 && position < wrapperAdapter.headers.size()) {
            // header占整行
            return layoutManager.getSpanCount();
        }
        wrapperAdapter = recyclerView.adapterWrapper;
        // With 2 headers, 5 items and span count 3, positions 0–1 return 3, positions 2–6 ask the
        // fallback for 0–4, and position 7 onward returns 3.
        if (position < wrapperAdapter.headers.size() + wrapperAdapter.originAdapter.getItemCount()) {
            return fallbackLookup != null ? fallbackLookup.getSpanSize(position - recyclerView.getHeaderCount()) : 1;
        }
        // footer占整行
        return layoutManager.getSpanCount();
    }
}
