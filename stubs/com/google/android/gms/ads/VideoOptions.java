// Stand-in for the Google Mobile Ads video options: ads are not rebuilt here; it carries nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
}
