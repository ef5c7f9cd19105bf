/*
 * Dagger module that builds one shared HTTP stack: the header interceptor, an OkHttpClient that
 * uses it, and a Retrofit instance on that client. Each provider is a singleton, so every Retrofit
 * call passes through the same interceptor and LoggedInUserCache. Retrofit's base URL comes from
 * getBaseUrl(), and the interceptor may rewrite it per request from the app config.
 */
package xyz.veldenia.common.base.network

import android.content.Context

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.extension.getBaseUrl

@Module
class NetworkModule {

    @Singleton
    @Provides
    fun provideEDFInterceptorHeaders(
        loggedInUserCache: LoggedInUserCache,
    ): EDFInterceptorHeaders {
        return EDFInterceptorHeaders(loggedInUserCache)
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(context: Context, edfInterceptorHeaders: EDFInterceptorHeaders): OkHttpClient {
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) of on-disk response cache, in an HttpCache
        // folder under the app cache directory.
        val cacheSize = (10 * 1024 * 1024).toLong()
        val mHttpCacheDirectory = File(context.cacheDir, "HttpCache")
        val myCache: Cache = Cache(mHttpCacheDirectory, cacheSize)

        val readTimeout: Long = 60
        val connectTimeout: Long = 60
        // Writes get 240 seconds, while reads and connects get 60 seconds each.
        val writeTimeout: Long = 240

        return OkHttpClient.Builder()
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .cache(myCache)
            .addInterceptor(edfInterceptorHeaders)
            .build()
    }

    @Singleton
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .enableComplexMapKeySerialization()
            .create()

        return Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
