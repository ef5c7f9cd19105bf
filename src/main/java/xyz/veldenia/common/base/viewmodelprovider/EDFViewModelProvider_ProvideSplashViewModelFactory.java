/*
 * Produces a SplashViewModel from an AuthenticationRepository and an AdsRepository. It is the only
 * view model factory in this set that takes an AuthenticationRepository. Both providers are
 * resolved on each get call and passed to EDFViewModelProvider's provideSplashViewModel. The
 * authentication repository factory builds its result from the logged-in user cache, which the ads
 * repository factory also takes.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.api.authentication.AuthenticationRepository;
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel;

/**
 * A creation functor for {@link SplashViewModel}.
 */
public final class EDFViewModelProvider_ProvideSplashViewModelFactory
    implements Factory<SplashViewModel> {
  private final EDFViewModelProvider module;

  /**
   * First argument to provideSplashViewModel.
   */
  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideSplashViewModelFactory(EDFViewModelProvider module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Authentication is resolved before ads, so a failure there means the ads provider is never
    // called.
    return provideSplashViewModel(module, authenticationRepositoryProvider.get(), adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideSplashViewModelFactory create(
      EDFViewModelProvider module,
      Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideSplashViewModelFactory(module, authenticationRepositoryProvider, adsRepositoryProvider);
  }

  public static SplashViewModel provideSplashViewModel(EDFViewModelProvider instance,
      AuthenticationRepository authenticationRepository, AdsRepository adsRepository) {
    // A null view model from the module is turned into an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashViewModel(authenticationRepository, adsRepository));
  }
}
