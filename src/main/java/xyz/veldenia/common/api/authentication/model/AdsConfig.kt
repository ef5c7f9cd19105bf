/*
 * Holds ad settings mapped from Firestore fields and carried as a Parcelable. Because Parcel has
 * no nullable int or boolean, writeToParcel puts a 1 or 0 presence flag before each Int? and
 * Boolean?. The parcel constructor reads those flags in the same order to rebuild the nulls.
 */
package xyz.veldenia.common.api.authentication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName

data class AdsConfig(
    @field:PropertyName("InterstitialAdCount") val interstitialAdCount: Int? = null,
    @field:PropertyName("AdsNetworkType") val adsNetworkType: String? = null,
    @field:PropertyName("BannerAdIsEnabled") val bannerAdIsEnabled: Boolean? = null
) : Parcelable {
    // A presence flag precedes each number or flag; 0 means null
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    /**
     * Example: a count of 3 with banner false writes 1, 3, the string, 1, 0; a null count writes
     * only 0, so the reader skips its second read for that field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        interstitialAdCount?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(adsNetworkType)
        bannerAdIsEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdsConfig> {
        override fun createFromParcel(parcel: Parcel): AdsConfig {
            return AdsConfig(parcel)
        }

        override fun newArray(size: Int): Array<AdsConfig?> {
            return arrayOfNulls(size)
        }
    }
}
