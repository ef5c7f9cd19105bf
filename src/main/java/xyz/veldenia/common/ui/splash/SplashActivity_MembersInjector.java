/*
 * Supplies a SplashActivity with a factory for SplashViewModel and with the logged-in user cache,
 * each drawn from a Dagger provider stored when the injector is built. injectMembers is the entry
 * point for each activity instance: it calls get on both providers and routes each result to its
 * static setter, which assigns the activity field directly.
 */
package xyz.veldenia.common.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ViewModelFactory<SplashViewModel>> viewModelFactoryProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public SplashActivity_MembersInjector(
      Provider<ViewModelFactory<SplashViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ViewModelFactory<SplashViewModel>> viewModelFactoryProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new SplashActivity_MembersInjector(viewModelFactoryProvider, loggedInUserCacheProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Both fields are set in one pass, factory first; calling injectMembers again on the same
    // activity replaces them with new values from the providers.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelFactory<SplashViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLoggedInUserCache(SplashActivity instance,
      LoggedInUserCache loggedInUserCache) {
    instance.loggedInUserCache = loggedInUserCache;
  }
}
