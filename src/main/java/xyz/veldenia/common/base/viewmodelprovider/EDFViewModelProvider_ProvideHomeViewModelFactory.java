/*
 * Produces a HomeViewModel from an EncryptionRepository and an AdsRepository through
 * EDFViewModelProvider's provideHomeViewModel method. Its dependencies match those of the
 * encryption view model factory, and it follows the same steps. create stores the module and both
 * providers, and get resolves the providers and delegates. The static provide method checks that
 * the module did not return null.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.api.encryption.EncryptionRepository;
import xyz.veldenia.common.ui.home.viewmodel.HomeViewModel;

/**
 * A creation functor for {@link HomeViewModel}.
 */
public final class EDFViewModelProvider_ProvideHomeViewModelFactory
    implements Factory<HomeViewModel> {
  private final EDFViewModelProvider module;

  private final Provider<EncryptionRepository> encryptionRepositoryProvider;

  /**
   * Second argument to the module method, resolved after the encryption repository.
   */
  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideHomeViewModelFactory(EDFViewModelProvider module,
      Provider<EncryptionRepository> encryptionRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.encryptionRepositoryProvider = encryptionRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // If resolving the encryption repository throws, the ads provider is never called.
    return provideHomeViewModel(module, encryptionRepositoryProvider.get(), adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideHomeViewModelFactory create(
      EDFViewModelProvider module,
      Provider<EncryptionRepository> encryptionRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideHomeViewModelFactory(module, encryptionRepositoryProvider, adsRepositoryProvider);
  }

  public static HomeViewModel provideHomeViewModel(EDFViewModelProvider instance,
      EncryptionRepository encryptionRepository, AdsRepository adsRepository) {
    // checkNotNullFromProvides throws for a null result, so get never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideHomeViewModel(encryptionRepository, adsRepository));
  }
}
