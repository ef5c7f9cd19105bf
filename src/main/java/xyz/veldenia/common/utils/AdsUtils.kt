/*
 * Names the supported ad networks and sizes adaptive banners to the screen width.
 */
package xyz.veldenia.common.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.Display
import com.google.android.gms.ads.AdSize

object AdsUtils {
    const val AdNetworkAdMob = "AdMob"
    const val AdNetworkAppLovin = "AppLovin"
    const val InterstitialAdCount = 5

    fun getAdSize(activity: Activity): AdSize {
        // Display metrics report width in physical pixels, so it must be divided by density to get
        // dp.
        val display: Display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Screen width in dp, used as the adaptive banner width
        val adWidth = (widthPixels / density).toInt()
        // Example: 1080 px at density 2.625 gives 411 dp, and the SDK returns an anchored banner
        // of that width with a height that suits the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
