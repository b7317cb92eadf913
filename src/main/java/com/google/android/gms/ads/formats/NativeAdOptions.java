/*
 * Immutable options set through the nested Builder. Each setter stores one value and returns the
 * builder for chaining, and build copies the current values into a new NativeAdOptions. The
 * builder can be changed and built again without touching instances already built. The getters
 * just return the copied values.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.internal.axs;

@axs
public final class NativeAdOptions {
    private final boolean returnUrlsForImageAssets;
    private final int imageOrientation;
    private final boolean requestMultipleImages;
    private final int adChoicesPlacement;
    /**
     * Null unless setVideoOptions was called with a value.
     */
    private final VideoOptions videoOptions;

    /**
     * Private, so instances come only from Builder.build.
     */
    private NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
        imageOrientation = builder.imageOrientation;
        requestMultipleImages = builder.requestMultipleImages;
        adChoicesPlacement = builder.adChoicesPlacement;
        videoOptions = builder.videoOptions;
    }

    public final boolean shouldReturnUrlsForImageAssets() {
        return returnUrlsForImageAssets;
    }

    public final int getImageOrientation() {
        return imageOrientation;
    }

    public final boolean shouldRequestMultipleImages() {
        return requestMultipleImages;
    }

    public final int getAdChoicesPlacement() {
        return adChoicesPlacement;
    }

    public final VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public static final class Builder {
        /**
         * The booleans default to false when their setters are never called.
         */
        private boolean returnUrlsForImageAssets = false;
        /**
         * Defaults when a setter is never called: -1 for the image orientation and 1 for the
         * AdChoices placement.
         */
        private int imageOrientation = -1;
        private boolean requestMultipleImages = false;
        private int adChoicesPlacement = 1;
        private VideoOptions videoOptions;

        public Builder() {
        }

        /**
         * The value is stored as given, with no range check; setAdChoicesPlacement works the same
         * way.
         */
        public final Builder setImageOrientation(int value) {
            imageOrientation = value;
            return this;
        }

        public final Builder setVideoOptions(VideoOptions options) {
            videoOptions = options;
            return this;
        }

        public final Builder setReturnUrlsForImageAssets(boolean value) {
            returnUrlsForImageAssets = value;
            return this;
        }

        /**
         * Each call returns a new object holding the builder's values at that moment.
         */
        public final NativeAdOptions build() {
            return new NativeAdOptions(this);
        }

        public final Builder setAdChoicesPlacement(int value) {
            adChoicesPlacement = value;
            return this;
        }

        public final Builder setRequestMultipleImages(boolean value) {
            requestMultipleImages = value;
            return this;
        }
    }
}
