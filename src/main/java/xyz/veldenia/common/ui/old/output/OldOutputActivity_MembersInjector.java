/*
 * Fills an OldOutputActivity's two injected fields, a factory for OldOutputViewModel and the
 * logged-in user cache, from Dagger providers kept since construction. injectMembers takes one
 * value from each provider in turn and forwards it to a static setter that writes the field on the
 * activity. Those setters can also be used on their own, with no provider involved.
 */
package xyz.veldenia.common.ui.old.output;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.old.output.viewmodel.OldOutputViewModel;

public final class OldOutputActivity_MembersInjector implements MembersInjector<OldOutputActivity> {
  private final Provider<ViewModelFactory<OldOutputViewModel>> viewModelFactoryProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public OldOutputActivity_MembersInjector(
      Provider<ViewModelFactory<OldOutputViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<OldOutputActivity> create(
      Provider<ViewModelFactory<OldOutputViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new OldOutputActivity_MembersInjector(viewModelFactoryProvider, loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(OldOutputActivity instance) {
    // The factory field is written before the cache field, and no null check is made, so a
    // provider that returns null leaves that field null.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectViewModelFactory(OldOutputActivity instance,
      ViewModelFactory<OldOutputViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoggedInUserCache(OldOutputActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
