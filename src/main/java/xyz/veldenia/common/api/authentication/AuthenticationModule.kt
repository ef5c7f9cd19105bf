/*
 * Supplies Dagger with one shared LoggedInUserCache built on LocalPreferences, then passes that
 * same cache to the single AuthenticationRepository, so both read and write the same stored
 * config.
 */
package xyz.veldenia.common.api.authentication

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import xyz.veldenia.common.base.preference.LocalPreferences

@Module
class AuthenticationModule {

	@Singleton
	@Provides
	fun provideLoggedInUserCache(localPreferences: LocalPreferences): LoggedInUserCache {
		return LoggedInUserCache(localPreferences)
	}

	@Singleton
	@Provides
	fun provideAuthenticationRepository(loggedInUserCache: LoggedInUserCache): AuthenticationRepository {
		return AuthenticationRepository(loggedInUserCache)
	}
}
