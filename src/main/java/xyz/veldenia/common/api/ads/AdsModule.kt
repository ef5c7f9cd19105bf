/*
 * Dagger module supplying one shared AdsRepository per scoped component, built from the Context
 * and the logged-in user cache.
 */
package xyz.veldenia.common.api.ads

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import xyz.veldenia.common.api.authentication.LoggedInUserCache

@Module
class AdsModule {

    @Singleton
    @Provides
    fun provideAdsRepository(context: Context, loggedInUserCache: LoggedInUserCache): AdsRepository {
        return AdsRepository(context,loggedInUserCache)
    }
}
