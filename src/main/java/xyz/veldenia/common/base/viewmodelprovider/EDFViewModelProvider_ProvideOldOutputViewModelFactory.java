/*
 * Builds an OldOutputViewModel from an AdsRepository, the same single input the other old view
 * model factories use. It resolves the provider and delegates to EDFViewModelProvider's
 * provideOldOutputViewModel. create and the constructor only store the module and the provider.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.ui.old.output.viewmodel.OldOutputViewModel;

/**
 * A creation functor for {@link OldOutputViewModel}.
 */
public final class EDFViewModelProvider_ProvideOldOutputViewModelFactory
    implements Factory<OldOutputViewModel> {
  private final EDFViewModelProvider module;

  /**
   * Resolved only when get runs, not when the factory is created.
   */
  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideOldOutputViewModelFactory(EDFViewModelProvider module,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public OldOutputViewModel get() {
    return provideOldOutputViewModel(module, adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideOldOutputViewModelFactory create(
      EDFViewModelProvider module, Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideOldOutputViewModelFactory(module, adsRepositoryProvider);
  }

  public static OldOutputViewModel provideOldOutputViewModel(EDFViewModelProvider instance,
      AdsRepository adsRepository) {
    // checkNotNullFromProvides turns a null module result into an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideOldOutputViewModel(adsRepository));
  }
}
