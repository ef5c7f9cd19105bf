/*
 * Produces an AuthenticationRepository by fetching a LoggedInUserCache from its provider and
 * handing it to the module's provideAuthenticationRepository method. The ads and encryption
 * repository factories take the same user cache type. All three repositories draw on one source of
 * logged-in user data when that provider returns a shared instance.
 */
package xyz.veldenia.common.api.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link AuthenticationRepository}.
 */
public final class AuthenticationModule_ProvideAuthenticationRepositoryFactory
    implements Factory<AuthenticationRepository> {
  private final AuthenticationModule module;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public AuthenticationModule_ProvideAuthenticationRepositoryFactory(
      AuthenticationModule module, Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.module = module;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  @Override
  public AuthenticationRepository get() {
    // Each call asks the provider again rather than reusing a cache from an earlier call.
    return provideAuthenticationRepository(module, loggedInUserCacheProvider.get());
  }

  public static AuthenticationModule_ProvideAuthenticationRepositoryFactory create(
      AuthenticationModule module, Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new AuthenticationModule_ProvideAuthenticationRepositoryFactory(module, loggedInUserCacheProvider);
  }

  public static AuthenticationRepository provideAuthenticationRepository(AuthenticationModule instance,
      LoggedInUserCache loggedInUserCache) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get never see a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticationRepository(loggedInUserCache));
  }
}
