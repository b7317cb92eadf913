/*
 * attach registers a child-attach listener that gives each item view, as it joins the window, the
 * helper's single click listener. That listener maps the view to its holder's adapter position and
 * forwards it. Taps are dropped until setOnItemClickListener supplies a target. It can be called
 * at any time and returns the helper for chaining.
 */
package com.gardabex.creaivecollege.helpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on a RecyclerView's item views with the tapped item's adapter position.
 */
public class ItemClickHelper {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener == null) {
                return;
            }
            // NO_POSITION while the item is being removed or the adapter is changing.
            int position = recyclerView.getChildViewHolder(v).getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, position, v);
            }
        }
    };

    private ItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // This replaces any click listener the adapter set on an item view. Detaching leaves the
        // listener in place, and reattaching sets it again.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Starts reporting taps on the list's item views. Call once per list.
     */
    public static ItemClickHelper attach(RecyclerView recyclerView) {
        // A second attach adds another attach listener. The later one runs last on each attach, so
        // only its helper reports taps.
        return new ItemClickHelper(recyclerView);
    }

    public ItemClickHelper setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }
}
