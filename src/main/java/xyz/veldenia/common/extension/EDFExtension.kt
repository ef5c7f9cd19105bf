/*
 * Shared constants, plus helpers for the device id, the free-edition check and the backend base
 * URL.
 */
@file:JvmName("EDFExtension")

package xyz.veldenia.common.extension

import android.content.Context
import android.provider.Settings

internal const val LogTag = "<><><>"
internal const val AES_Wikipedia_Url = "https://en.wikipedia.org/wiki/Advanced_Encryption_Standard"

fun Context.getAndroidId(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

/**
 * True only for the exact free-edition package name.
 */
internal fun Context.isFreeApp(): Boolean {
    return packageName.equals("xyz.veldenia.edf")
}

internal fun getBaseUrl() = "https://app-backend.example/"
