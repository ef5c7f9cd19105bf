/*
 * Computes an anchored adaptive banner size fitting the activity's full screen width.
 */
package xyz.veldenia.common.api.ads.model

import android.app.Activity
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize

const val InterstitialAdCount = 2

fun getAdaptiveBannerAdSize(activity: Activity): AdSize {

    val display = activity.windowManager.defaultDisplay
    val mOutMetrics = DisplayMetrics()
    display.getMetrics(mOutMetrics)

    val widthPixels = mOutMetrics.widthPixels.toFloat()
    val density = mOutMetrics.density

    // Converts pixels to dp, e.g. 1080 px at density 2.625 gives 411.4, truncated to 411.
    val adWidth = (widthPixels / density).toInt()

    // Return an adaptive banner ad size for the current screen width.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
}
