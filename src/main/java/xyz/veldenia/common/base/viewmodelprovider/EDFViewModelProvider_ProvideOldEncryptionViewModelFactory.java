/*
 * Supplies an OldEncryptionViewModel built from an AdsRepository alone, whereas the
 * EncryptionViewModel factory also takes an EncryptionRepository. get resolves the ads provider
 * and delegates to EDFViewModelProvider's provideOldEncryptionViewModel.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.ui.old.encryption.viewmodel.OldEncryptionViewModel;

/**
 * A creation functor for {@link OldEncryptionViewModel}.
 */
public final class EDFViewModelProvider_ProvideOldEncryptionViewModelFactory
    implements Factory<OldEncryptionViewModel> {
  private final EDFViewModelProvider module;

  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideOldEncryptionViewModelFactory(EDFViewModelProvider module,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public OldEncryptionViewModel get() {
    // Each call resolves the provider anew and asks the module for another view model.
    return provideOldEncryptionViewModel(module, adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideOldEncryptionViewModelFactory create(
      EDFViewModelProvider module, Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideOldEncryptionViewModelFactory(module, adsRepositoryProvider);
  }

  public static OldEncryptionViewModel provideOldEncryptionViewModel(EDFViewModelProvider instance,
      AdsRepository adsRepository) {
    // A null result from the module fails here instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideOldEncryptionViewModel(adsRepository));
  }
}
