/*
 * A view group that shows one child centred inside itself and, while that child is absent or GONE,
 * sizes itself from the configured ad size. The listener, size and ad unit id are not held here;
 * they are passed to and read from the AdViewManager made in the constructor, so each getter
 * returns what the matching setter last handed over. onMeasure and onLayout both look only at
 * child 0 and both skip it when GONE, so measuring and placing agree on whether the child counts.
 */
package com.google.android.gms.ads.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.AdLog;
import com.google.android.gms.internal.AdViewManager;
import com.google.android.gms.internal.axs;

@axs
public final class SearchAdView extends ViewGroup {
    /**
     * Created once per view in the constructor and never replaced, so it holds the ad state for
     * the view's whole life.
     */
    private AdViewManager adViewManager;

    protected SearchAdView(Context context) {
        super(context);
        adViewManager = new AdViewManager();
    }

    public final AdListener getAdListener() {
        return adViewManager.getAdListener();
    }

    public final AdSize getAdSize() {
        return adViewManager.getAdSize();
    }

    public final String getAdUnitId() {
        return adViewManager.getAdUnitId();
    }

    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = this.getChildAt(0);
        // A gone child is not positioned.
        if(child != null && child.getVisibility() != View.GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Centres the child: with 300 px of width and a 200 px child, childLeft is 50.
            int childLeft = (right - left - width) / 2;
            // A child larger than the view gets a negative offset: 100 px of height and a 200 px
            // child give childTop -50, so the child overflows equally above and below.
            int childTop = (bottom - top - height) / 2;
            child.layout(childLeft, childTop, width + childLeft, height + childTop);
        }

    }

    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View child = this.getChildAt(0);
        int width;
        if(child != null && child.getVisibility() != View.GONE) {
            // The child is measured against this view's own specs, with the view's padding taken
            // off.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize;
            // If the size cannot be read, the NullPointerException is logged and measurement falls
            // back to zero.
            try {
                adSize = this.getAdSize();
            } catch (NullPointerException e) {
                AdLog.e("Unable to retrieve ad size.", e);
                adSize = null;
            }

            if(adSize != null) {
                Context context = this.getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                // height is still 0 here, so without a size the view measures to the suggested
                // minimums.
                width = 0;
            }
        }

        // The suggested minimum wins over a smaller content size before the measure spec is
        // applied.
        int measuredWidth = Math.max(width, this.getSuggestedMinimumWidth());
        int measuredHeight = Math.max(height, this.getSuggestedMinimumHeight());
        // resolveSize lets an EXACTLY spec override the content size and caps it under AT_MOST: a
        // 320 px ad under an AT_MOST 300 spec measures 300.
        this.setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    public final void setAdListener(AdListener listener) {
        adViewManager.setAdListener(listener);
    }

    public final void setAdSize(AdSize adSize) {
        // Only one size is kept here: it is wrapped in a one-element array for the manager.
        adViewManager.setAdSizes(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        adViewManager.setAdUnitId(adUnitId);
    }

}
