/*
 * Creates an OldConfigViewModel whose only input is an AdsRepository. That repository is resolved
 * from its provider on each get call and passed to EDFViewModelProvider's
 * provideOldConfigViewModel. The old encryption, old home and old output view model factories
 * share this single-dependency shape.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.ui.old.config.viewmodel.OldConfigViewModel;

/**
 * A creation functor for {@link OldConfigViewModel}.
 */
public final class EDFViewModelProvider_ProvideOldConfigViewModelFactory
    implements Factory<OldConfigViewModel> {
  private final EDFViewModelProvider module;

  /**
   * The sole dependency, so the module receives whatever this provider returns at call time.
   */
  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideOldConfigViewModelFactory(EDFViewModelProvider module,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public OldConfigViewModel get() {
    return provideOldConfigViewModel(module, adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideOldConfigViewModelFactory create(
      EDFViewModelProvider module, Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideOldConfigViewModelFactory(module, adsRepositoryProvider);
  }

  public static OldConfigViewModel provideOldConfigViewModel(EDFViewModelProvider instance,
      AdsRepository adsRepository) {
    // A null result from the module becomes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideOldConfigViewModel(adsRepository));
  }
}
