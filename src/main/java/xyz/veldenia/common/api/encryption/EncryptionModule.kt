/*
 * Provides one EncryptionRepository per Dagger component, built from the injected Context and
 * LoggedInUserCache, for every class that injects it.
 */
package xyz.veldenia.common.api.encryption

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import xyz.veldenia.common.api.authentication.LoggedInUserCache

@Module
class EncryptionModule {

    @Singleton
    @Provides
    fun provideEncryptionRepository(
        context: Context,
        loggedInUserCache: LoggedInUserCache
    ) =
        EncryptionRepository(context, loggedInUserCache)

}
