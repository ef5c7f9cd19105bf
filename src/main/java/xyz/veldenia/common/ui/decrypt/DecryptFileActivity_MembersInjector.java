/*
 * Supplies a DecryptFileActivity with its LoggedInUserCache through Dagger's MembersInjector
 * contract; create and the constructor only store the provider, and nothing is read from it until
 * injectMembers runs.
 */
package xyz.veldenia.common.ui.decrypt;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

public final class DecryptFileActivity_MembersInjector implements MembersInjector<DecryptFileActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public DecryptFileActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<DecryptFileActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new DecryptFileActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(DecryptFileActivity instance) {
    // The cache is fetched from the provider at injection time, then written by the static setter,
    // so both paths assign the field the same way.
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectLoggedInUserCache(DecryptFileActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
