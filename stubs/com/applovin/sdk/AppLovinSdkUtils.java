// Stand-in for AppLovin MAX (an ad service not served by a registry here): a network with no ads to
// serve, so every load ends in "no fill".
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
