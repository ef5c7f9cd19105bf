/*
 * Holds three ad unit identifiers mapped from the Firestore fields BannerId, InterstitialId and
 * RewardedId, and lets them travel between Android components as a Parcelable. Strings are written
 * and read back by position, so writeToParcel and createFromParcel must keep the same order.
 */
package xyz.veldenia.common.api.authentication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName

data class AppLovinConfig(
    @field:PropertyName("BannerId")
    var bannerId: String? = null,
    @field:PropertyName("InterstitialId")
    val interstitialId: String? = null,
    @field:PropertyName("RewardedId")
    var rewardedId: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerId)
        parcel.writeString(interstitialId)
        parcel.writeString(rewardedId)
    }

    class Creator : Parcelable.Creator<AppLovinConfig> {
        override fun createFromParcel(parcel: Parcel): AppLovinConfig {
            // Arguments follow the write order banner, interstitial, rewarded; a null written as a
            // string is read back as null.
            return AppLovinConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppLovinConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppLovinConfig> = Creator()
    }
}
