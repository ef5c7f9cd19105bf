/*
 * Describes one entry of a file list: name, path, whether it is a file, and its encrypted and
 * selected flags. It is Parcelable, so it can be passed between Android components.
 */
package xyz.veldenia.common.api.encryption.model

import android.os.Parcel
import android.os.Parcelable

data class MyFile(

	var fileName: String = "",
	var filePath: String = "",
	var isFile: Boolean = false,
	var fileIsEncrypted: Boolean = false,
	var fileIsSelected: Boolean = false
) : Parcelable {

	/**
	 * Reads fields in exactly the order writeToParcel writes them. The strings are
	 * force-unwrapped, so a null string in the parcel throws.
	 */
	constructor(mParcel: Parcel) : this(
		fileName = mParcel.readString()!!,
		filePath = mParcel.readString()!!,
		isFile = mParcel.readInt() != 0,
		fileIsEncrypted = mParcel.readInt() != 0,
		fileIsSelected = mParcel.readInt() != 0
	)

	override fun writeToParcel(mParcel: Parcel, flags: Int) {

		mParcel.writeString(fileName)
		mParcel.writeString(filePath)
		// Booleans travel as 1 or 0. The reader treats any non-zero value as true.
		mParcel.writeInt(if (isFile) 1 else 0)
		mParcel.writeInt(if (fileIsEncrypted) 1 else 0)
		mParcel.writeInt(if (fileIsSelected) 1 else 0)
	}

	override fun describeContents() = 0

	companion object CREATOR : Parcelable.Creator<MyFile> {

		override fun createFromParcel(mParcel: Parcel) = MyFile(mParcel)

		override fun newArray(size: Int) = arrayOfNulls<MyFile?>(size)
	}
}
