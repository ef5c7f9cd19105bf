/*
 * Assigns the loggedInUserCache field of a DecryptSuccessActivity, either through injectMembers,
 * which pulls a value from the stored Provider, or through the static injectLoggedInUserCache when
 * the caller already has a cache.
 */
package xyz.veldenia.common.ui.decrypt;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

public final class DecryptSuccessActivity_MembersInjector implements MembersInjector<DecryptSuccessActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public DecryptSuccessActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<DecryptSuccessActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new DecryptSuccessActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(DecryptSuccessActivity instance) {
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  /**
   * Plain field assignment: whatever value is passed, including null, is what the activity ends up
   * holding.
   */
  public static void injectLoggedInUserCache(DecryptSuccessActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
