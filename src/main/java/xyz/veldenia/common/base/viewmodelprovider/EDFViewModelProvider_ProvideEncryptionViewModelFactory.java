/*
 * Creates an EncryptionViewModel from an EncryptionRepository and an AdsRepository. It pulls each
 * from its provider and hands both to EDFViewModelProvider's provideEncryptionViewModel method.
 * The matching repository factories build each of these two repositories from a Context and the
 * logged-in user cache. create stores the module and the two providers, and each get call resolves
 * them and delegates.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.api.encryption.EncryptionRepository;
import xyz.veldenia.common.ui.encryption.viewmodel.EncryptionViewModel;

/**
 * A creation functor for {@link EncryptionViewModel}.
 */
public final class EDFViewModelProvider_ProvideEncryptionViewModelFactory
    implements Factory<EncryptionViewModel> {
  private final EDFViewModelProvider module;

  /**
   * Supplies the repository passed as the first argument to the module method.
   */
  private final Provider<EncryptionRepository> encryptionRepositoryProvider;

  private final Provider<AdsRepository> adsRepositoryProvider;

  public EDFViewModelProvider_ProvideEncryptionViewModelFactory(EDFViewModelProvider module,
      Provider<EncryptionRepository> encryptionRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    this.module = module;
    this.encryptionRepositoryProvider = encryptionRepositoryProvider;
    this.adsRepositoryProvider = adsRepositoryProvider;
  }

  @Override
  public EncryptionViewModel get() {
    // Providers are resolved in argument order, the encryption repository before the ads
    // repository, so a failure while building the first means the second is never requested.
    return provideEncryptionViewModel(module, encryptionRepositoryProvider.get(), adsRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideEncryptionViewModelFactory create(
      EDFViewModelProvider module,
      Provider<EncryptionRepository> encryptionRepositoryProvider,
      Provider<AdsRepository> adsRepositoryProvider) {
    return new EDFViewModelProvider_ProvideEncryptionViewModelFactory(module, encryptionRepositoryProvider, adsRepositoryProvider);
  }

  public static EncryptionViewModel provideEncryptionViewModel(EDFViewModelProvider instance,
      EncryptionRepository encryptionRepository, AdsRepository adsRepository) {
    // The non-null check means a module method that returns null surfaces as an exception while
    // dependencies are being supplied.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptionViewModel(encryptionRepository, adsRepository));
  }
}
