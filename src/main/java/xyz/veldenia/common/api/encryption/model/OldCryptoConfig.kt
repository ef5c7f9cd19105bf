/*
 * Holds a cipher configuration as plain strings: algorithm, mode, padding and IV. It defaults to
 * Blowfish, CBC, PKCS5Padding and DefaultIV, and is Parcelable for passing between Android
 * components.
 */
package xyz.veldenia.common.api.encryption.model

import android.os.Parcel
import android.os.Parcelable

data class OldCryptoConfig(

	var cryptoAlgorithm: String = CryptoAlgorithm.Blowfish.name,
	var cryptoMode: String = CryptoMode.CBC.name,
	var cryptoPadding: String = CryptoPadding.PKCS5Padding.name,
	var cryptoIV: String = DefaultIV
) : Parcelable {

	/**
	 * Reads fields in writeToParcel's order: algorithm, mode, padding, IV. A null string throws at
	 * the force-unwrap.
	 */
	constructor(mParcel: Parcel) : this(
		cryptoAlgorithm = mParcel.readString()!!,
		cryptoMode = mParcel.readString()!!,
		cryptoPadding = mParcel.readString()!!,
		cryptoIV = mParcel.readString()!!
	)

	override fun writeToParcel(mParcel: Parcel, flags: Int) {

		mParcel.writeString(cryptoAlgorithm)
		mParcel.writeString(cryptoMode)
		mParcel.writeString(cryptoPadding)
		mParcel.writeString(cryptoIV)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<OldCryptoConfig> {

		override fun createFromParcel(mParcel: Parcel) = OldCryptoConfig(mParcel)

		override fun newArray(size: Int) = arrayOfNulls<OldCryptoConfig?>(size)
	}
}
