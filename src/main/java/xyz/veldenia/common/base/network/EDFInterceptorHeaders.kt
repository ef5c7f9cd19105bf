package xyz.veldenia.common.base.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.extension.getBaseUrl

/**
 * Adds JSON headers to every request and can redirect it to the app config's base URL.
 */
class EDFInterceptorHeaders(
    private val loggedInUserCache: LoggedInUserCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        val builder: Request.Builder = request.newBuilder()
        builder.header("Content-Type", "application/json")
        builder.header("Accept", "application/json")

        // Swap the default base URL for the base URL and version from the app config, when both are set
        var redirectUrl = request.url.toString()
        val appConfig = loggedInUserCache.getAppConfig()
        if (appConfig != null) {
            if (!appConfig.apiBaseUrl.isNullOrEmpty() && !appConfig.apiVersion.isNullOrEmpty()) {
                // Only URLs that contain getBaseUrl() change. Every occurrence is
                // replaced by the config's base URL and version joined together.
                redirectUrl = redirectUrl.replace(getBaseUrl(), appConfig.apiBaseUrl + appConfig.apiVersion)
                builder.url(redirectUrl)
            }
        }

        return try {
            chain.proceed(builder.build())
        } catch (e: Throwable) {
            Timber.e("error in InterceptorHeaders:\n" + e.message)
            // Any failure is rethrown as an IOException so it reaches the caller as a normal
            // network error. The message may be null.
            throw IOException(e.message)
        }
    }
}
