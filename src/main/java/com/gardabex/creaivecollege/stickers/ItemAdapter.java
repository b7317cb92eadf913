/*
 * Binds a list of MenuItem objects to RecyclerView rows, inflating one category_item layout per
 * row and showing only each item's icon, not its label or id.
 */
package com.gardabex.creaivecollege.stickers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardabex.creaivecollege.R;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter {

    private ArrayList<MenuItem> items;
    private Context context;


    /**
     * Keeps the caller's list by reference, so later changes to it show in the rows only after the
     * adapter is notified.
     */
    public ItemAdapter(ArrayList<MenuItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder returns an ItemViewHolder for every view
        // type.
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        holder.iconView.setImageResource(items.get(position).getIconResId());
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemRowView = LayoutInflater.from(context)
                .inflate(R.layout.category_item, parent, false);
        return new ItemViewHolder(itemRowView);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        ItemViewHolder(View itemView) {
            super(itemView);

            // The icon view is looked up once per holder, so binding a recycled row does not
            // search the view tree again.
            iconView = (ImageView) itemView.findViewById(R.id.image_mbl);
        }

    }

}
