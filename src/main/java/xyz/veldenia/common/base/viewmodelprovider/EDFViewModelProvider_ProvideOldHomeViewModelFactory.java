/*
 * Yields an OldHomeViewModel from one AdsRepository, passed from its provider to
 * EDFViewModelProvider's provideOldHomeViewModel on every get call. The HomeViewModel factory also
 * needs an EncryptionRepository, but this one needs only the ads repository.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.ui.old.home.viewmodel.OldHomeViewModel;

/**
 * A creation functor for {@link OldHomeViewModel}.
 */
public final class EDFViewModelProvider_ProvideOldHomeViewModelFactory
    implements Factory<OldHomeViewModel> {
  private final EDFViewModelProvider module;

  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideOldHomeViewModelFactory(EDFViewModelProvider module,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public OldHomeViewModel get() {
    // Nothing is stored between calls, so a second get builds through the module again.
    return provideOldHomeViewModel(module, adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideOldHomeViewModelFactory create(
      EDFViewModelProvider module, Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideOldHomeViewModelFactory(module, adsRepositoryProvider);
  }

  public static OldHomeViewModel provideOldHomeViewModel(EDFViewModelProvider instance,
      AdsRepository adsRepository) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOldHomeViewModel(adsRepository));
  }
}
