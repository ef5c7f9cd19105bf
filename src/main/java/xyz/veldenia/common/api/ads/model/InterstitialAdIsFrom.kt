/*
 * Tags which screen requested an interstitial, echoed back through interstitialAdState.
 */
package xyz.veldenia.common.api.ads.model

enum class InterstitialAdIsFrom {
    IsFromHomeActivity,
    IsFromOldHomeActivity,
    IsFromOldOutputActivity,
}
