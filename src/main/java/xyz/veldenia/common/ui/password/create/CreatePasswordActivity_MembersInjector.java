/*
 * Sets the logged-in user cache on a CreatePasswordActivity, the only field this injector fills.
 * The provider is held from construction or create, and each injectMembers call takes a fresh
 * value from it and assigns it through the static setter, which can also be called directly.
 */
package xyz.veldenia.common.ui.password.create;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

public final class CreatePasswordActivity_MembersInjector implements MembersInjector<CreatePasswordActivity> {
  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public CreatePasswordActivity_MembersInjector(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<CreatePasswordActivity> create(
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new CreatePasswordActivity_MembersInjector(loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(CreatePasswordActivity instance) {
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectLoggedInUserCache(CreatePasswordActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
