/*
 * Holds two optional ad unit ids, filled from Firestore fields by their PropertyName names and
 * passed between Android components as a Parcelable that writes and reads both strings in one
 * fixed order.
 */
package xyz.veldenia.common.api.authentication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName

data class AdMobConfig(
    @field:PropertyName("BannerId") var bannerId: String? = null,
    @field:PropertyName("InterstitialId") val interstitialId: String? = null
) : Parcelable {
    /**
     * Reads the banner id, then the interstitial id, which is the order writeToParcel uses;
     * swapping either side would swap the two values.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerId)
        parcel.writeString(interstitialId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdMobConfig> {
        override fun createFromParcel(parcel: Parcel): AdMobConfig {
            return AdMobConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdMobConfig?> {
            return arrayOfNulls(size)
        }
    }
}
