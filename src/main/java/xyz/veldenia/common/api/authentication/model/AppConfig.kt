/*
 * Holds app settings read from Firestore under the PropertyName field names and sent between
 * components as a Parcelable. Strings are written directly, while each Boolean? and the Int?
 * version code get a presence flag first, so null survives the round trip. The parcel constructor
 * must read the eight values in exactly the order writeToParcel writes them.
 */
package xyz.veldenia.common.api.authentication.model

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.firestore.PropertyName

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, which
 * Firestore object mapping needs.
 */
data class AppConfig(
    @field:PropertyName("APIBaseUrl") val apiBaseUrl: String? = null,
    @field:PropertyName("APIVersion") val apiVersion: String? = null,
    @field:PropertyName("AppIsLive") val appIsLive: Boolean? = null,
    @field:PropertyName("AppUpdateIsForcefully") val appUpdateIsForcefully: Boolean? = null,
    @field:PropertyName("MixPanelLogsEnabled") val mixPanelLogsEnabled: Boolean? = null,
    @field:PropertyName("MixPanelToken") var mixPanelToken: String? = null,
    @field:PropertyName("ShowOldEncryption") val showOldEncryption: Boolean? = null,
    @field:PropertyName("VersionCode") val versionCode: Int? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag; 0 means null
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    /**
     * A missing flag or a reordered write shifts every later read, so each field after it comes
     * back with the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiBaseUrl)
        parcel.writeString(apiVersion)
        appIsLive?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        appUpdateIsForcefully?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        mixPanelLogsEnabled?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(mixPanelToken)
        showOldEncryption?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // A version code of 42 writes 1 then 42; null writes just 0, and the reader then returns
        // null without reading further.
        versionCode?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppConfig> {
        override fun createFromParcel(parcel: Parcel): AppConfig {
            return AppConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppConfig?> {
            return arrayOfNulls(size)
        }
    }
}
