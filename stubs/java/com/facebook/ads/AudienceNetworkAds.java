// Stand-in for the ad SDK's AudienceNetworkAds (an ad service is not rebuilt here): see README.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The real SDK starts its ad service here; the stand-in has none to start. */
    public static void initialize(Context context) {
    }
}
