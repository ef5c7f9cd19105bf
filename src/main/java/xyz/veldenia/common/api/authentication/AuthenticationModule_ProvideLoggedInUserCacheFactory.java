/*
 * Builds a LoggedInUserCache from LocalPreferences, so the preferences store is the input for the
 * user cache that the authentication, ads and encryption repository factories take. get resolves
 * the preferences provider and delegates to the module. create is the static entry point that
 * wires the module and the provider together.
 */
package xyz.veldenia.common.api.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.base.preference.LocalPreferences;

/**
 * A creation functor for {@link LoggedInUserCache}.
 */
public final class AuthenticationModule_ProvideLoggedInUserCacheFactory
    implements Factory<LoggedInUserCache> {
  private final AuthenticationModule module;

  private final Provider<LocalPreferences> localPreferencesProvider;

  public AuthenticationModule_ProvideLoggedInUserCacheFactory(
      AuthenticationModule module, Provider<LocalPreferences> localPreferencesProvider) {
    this.module = module;
    this.localPreferencesProvider = localPreferencesProvider;
  }

  @Override
  public LoggedInUserCache get() {
    // The preferences provider is resolved on every call, and this factory holds no instance
    // itself.
    return provideLoggedInUserCache(module, localPreferencesProvider.get());
  }

  public static AuthenticationModule_ProvideLoggedInUserCacheFactory create(
      AuthenticationModule module, Provider<LocalPreferences> localPreferencesProvider) {
    return new AuthenticationModule_ProvideLoggedInUserCacheFactory(module, localPreferencesProvider);
  }

  public static LoggedInUserCache provideLoggedInUserCache(AuthenticationModule instance,
      LocalPreferences localPreferences) {
    // A null result from the module is rejected here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggedInUserCache(localPreferences));
  }
}
