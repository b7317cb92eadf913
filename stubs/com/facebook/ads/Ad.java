// Stand-in for the Facebook Audience Network ad type: ads are not rebuilt here.
package com.facebook.ads;

public interface Ad {
}
