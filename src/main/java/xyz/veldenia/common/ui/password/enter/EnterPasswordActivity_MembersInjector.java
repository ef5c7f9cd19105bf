/*
 * Gives an EnterPasswordActivity its logged-in user cache, the single field handled here. create
 * and the constructor only keep the provider; injectMembers asks it for a value every time it runs
 * and passes that value to the static setter, which writes the activity's field and may be used
 * alone.
 */
package xyz.veldenia.common.ui.password.enter;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

public final class EnterPasswordActivity_MembersInjector implements MembersInjector<EnterPasswordActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public EnterPasswordActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<EnterPasswordActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new EnterPasswordActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(EnterPasswordActivity instance) {
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectLoggedInUserCache(EnterPasswordActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
