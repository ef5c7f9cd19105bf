/*
 * Injects the LoggedInUserCache into an EncryptSuccessActivity: create wraps the given Provider in
 * a new injector, injectMembers reads one cache from it per call, and injectLoggedInUserCache
 * stores that cache in the activity's field.
 */
package xyz.veldenia.common.ui.encrypt;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

public final class EncryptSuccessActivity_MembersInjector implements MembersInjector<EncryptSuccessActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public EncryptSuccessActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<EncryptSuccessActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new EncryptSuccessActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(EncryptSuccessActivity instance) {
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  /**
   * Static, so code that already holds a cache can set the field without building an injector or a
   * provider.
   */
  public static void injectLoggedInUserCache(EncryptSuccessActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
