/*
 * ViewPager asks instantiateItem for each page it shows, matches pages through isViewFromObject,
 * and calls destroyItem to remove pages it drops. No view is reused, so a page that comes back
 * gets a new ImageView and loads its drawable again.
 */
package com.gardabex.creaivecollege.stickers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Carousel pages, one ImageView per drawable id in the list.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Integer> imageIds;

    public ImagePagerAdapter(Context context, ArrayList<Integer> imageIds) {
        // Keeps the caller's list itself, so the page count follows later changes to it.
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageIds.get(position));
        container.addView(imageView);
        // The view itself is the page key that isViewFromObject and destroyItem receive.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here balances the addView in instantiateItem. Without it, pages would
        // pile up in the container.
        container.removeView((View) object);
    }
}
