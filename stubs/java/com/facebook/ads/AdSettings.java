// Stand-in for the ad SDK's AdSettings (an ad service is not rebuilt here): see README.
package com.facebook.ads;

import java.util.List;

public class AdSettings {
    /** The real SDK serves test ads to these devices; the stand-in serves no ads. */
    public static void addTestDevices(List<String> deviceIds) {
    }
}
