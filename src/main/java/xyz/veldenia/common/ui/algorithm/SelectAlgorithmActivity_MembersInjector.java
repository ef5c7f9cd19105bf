/*
 * Fills the loggedInUserCache field of a SelectAlgorithmActivity from a Provider kept since
 * construction: injectMembers fetches a cache and passes it to the static setter, which callers
 * may also use directly with a cache they already hold.
 */
package xyz.veldenia.common.ui.algorithm;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

public final class SelectAlgorithmActivity_MembersInjector implements MembersInjector<SelectAlgorithmActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public SelectAlgorithmActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<SelectAlgorithmActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new SelectAlgorithmActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(SelectAlgorithmActivity instance) {
    // The provider is asked again on every call, so repeated injections share a cache only if the
    // provider returns the same one.
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectLoggedInUserCache(SelectAlgorithmActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
