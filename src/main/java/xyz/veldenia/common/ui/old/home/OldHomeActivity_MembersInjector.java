/*
 * Sets an OldHomeActivity's view-model factory and logged-in user cache fields from two Dagger
 * providers. The providers are stored once, through the constructor or create, and injectMembers
 * pulls one value from each and passes it to the matching static setter, which assigns the
 * activity's field directly. The static setters also work alone, so a single field can be set
 * without any provider.
 */
package xyz.veldenia.common.ui.old.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.old.home.viewmodel.OldHomeViewModel;

public final class OldHomeActivity_MembersInjector implements MembersInjector<OldHomeActivity> {
  private final Provider<ViewModelFactory<OldHomeViewModel>> viewModelFactoryProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public OldHomeActivity_MembersInjector(
      Provider<ViewModelFactory<OldHomeViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<OldHomeActivity> create(
      Provider<ViewModelFactory<OldHomeViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new OldHomeActivity_MembersInjector(viewModelFactoryProvider, loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(OldHomeActivity instance) {
    // The providers are asked anew on every call, so injecting the same activity twice overwrites
    // both fields with whatever the providers return at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectViewModelFactory(OldHomeActivity instance,
      ViewModelFactory<OldHomeViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoggedInUserCache(OldHomeActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
