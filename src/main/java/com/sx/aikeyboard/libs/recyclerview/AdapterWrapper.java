/*
 * The wrapper makes header views, the wrapped adapter's items and footer views appear as one list,
 * translating positions by the header count. Headers and footers get fixed view types and sit in a
 * FixedHolder. Each item gets the wrapped adapter's own types and holder. When the
 * SwipeRecyclerView has a menu creator, the wrapper swaps each new holder's itemView for a
 * SwipeMenuLayout around the item's view. Each bind then rebuilds that row's menu buttons and
 * hooks up the list's item and menu click listeners.
 */
package com.sx.aikeyboard.libs.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.DispatchingClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the list's own adapter: header views first, then its items (each in a SwipeMenuLayout
 * when a menu creator is set, with click and menu-click listeners), then footer views.
 */
public final class AdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A header at index i has type 100000 + i, and a footer at index i has type 200000 + i. The
     * wrapped adapter's own types must stay below 100000, or onCreateViewHolder would treat them
     * as headers or footers.
     */
    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    public final List<View> headers = new ArrayList<>();
    public final List<View> footers = new ArrayList<>();
    public final RecyclerView.Adapter originAdapter;
    private final SwipeRecyclerView recyclerView;

    public AdapterWrapper(SwipeRecyclerView recyclerView, RecyclerView.Adapter originAdapter) {
        this.recyclerView = recyclerView;
        this.originAdapter = originAdapter;
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers, 3 items and 1 footer give a count of 6.
        return headers.size() + originAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 3 items, position 1 is header type 100001, position 4 is item 2 with
        // the wrapped adapter's type, and position 5 is footer type 200000.
        if (position < headers.size()) return TYPE_HEADER + position;
        int itemPosition = position - headers.size();
        if (itemPosition < originAdapter.getItemCount()) return originAdapter.getItemViewType(itemPosition);
        return TYPE_FOOTER + itemPosition - originAdapter.getItemCount();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footers are checked first because footer types are also at least TYPE_HEADER.
        if (viewType >= TYPE_FOOTER) return new FixedHolder(footers.get(viewType - TYPE_FOOTER));
        if (viewType >= TYPE_HEADER) return new FixedHolder(headers.get(viewType - TYPE_HEADER));
        RecyclerView.ViewHolder holder = originAdapter.onCreateViewHolder(parent, viewType);
        View content = holder.itemView;
        // Wrapping is decided when the holder is created, so a menu creator set later only affects
        // holders created after that.
        if (recyclerView.swipeMenuCreator != null) {
            SwipeMenuLayout menuLayout = new SwipeMenuLayout(parent.getContext(), content);
            menuLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // From here on, holder.itemView is the swipe row. The wrapped adapter's holder still
            // reaches the item's view through its own fields.
            setItemView(holder, menuLayout);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are bound as they are, with nothing to bind.
        if (holder instanceof FixedHolder) return;
        int itemPosition = position - headers.size();
        originAdapter.onBindViewHolder(holder, itemPosition);
        View content = holder.itemView;
        if (content instanceof SwipeMenuLayout) {
            SwipeMenuLayout menuLayout = (SwipeMenuLayout) content;
            content = menuLayout.getChildAt(0);
            // A recycled row may still be open or carry another item's buttons, so it is closed
            // and its menu is cleared before being rebuilt for this item.
            menuLayout.closeMenu(0);
            menuLayout.rightMenu.removeAllViews();
            MenuItemList left = new MenuItemList();
            MenuItemList right = new MenuItemList();
            // The creator fills the lists for the item's position, not counting headers.
            recyclerView.swipeMenuCreator.onCreateMenu(left, right, itemPosition);
            // Each menu button is 48 dp wide and as tall as the row.
            int size = (int) (48 * content.getResources().getDisplayMetrics().density);
            for (int i = 0; i < right.items.size(); i++) {
                ImageView button = new ImageView(content.getContext());
                // Every right-menu item must be a DrawableHolder, or this cast throws.
                button.setImageDrawable(((DrawableHolder) right.items.get(i)).drawable);
                button.setScaleType(ImageView.ScaleType.CENTER);
                final MenuPosition menuPosition = new MenuPosition(menuLayout, i);
                button.setOnClickListener(v -> {
                    if (recyclerView.onItemMenuClickListener != null) {
                        // The row position is read when the button is tapped, so it reflects where
                        // the row is at that moment, minus the headers.
                        recyclerView.onItemMenuClickListener.onMenuItemClick(menuPosition, holder.getAbsoluteAdapterPosition() - headers.size());
                    }
                });
                menuLayout.rightMenu.addView(button, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        if (recyclerView.onItemClickListener != null) {
            // The listener goes on the item's view (child 0 of a swipe row), not on the row
            // itself, so taps on the menu buttons don't count as item clicks.
            content.setOnClickListener(new DispatchingClickListener(4, recyclerView, holder));
        }
    }

    // The row view replaces the holder's own, as the swipe list library does (itemView is final).
    private static void setItemView(RecyclerView.ViewHolder holder, View view) {
        try {
            // Reflection is used because itemView is final in ViewHolder. Any failure to find or
            // set the field ends in an IllegalStateException.
            java.lang.reflect.Field field = RecyclerView.ViewHolder.class.getDeclaredField("itemView");
            field.setAccessible(true);
            field.set(holder, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The holder for header and footer rows. Its view type already says which header or footer
     * view it wraps.
     */
    static final class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View view) {
            super(wrap(view));
        }

        // A header or footer view moves into a fresh frame, as a holder's view has no parent yet.
        private static View wrap(View view) {
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.addView(view);
            frame.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return frame;
        }
    }
}
