/*
 * Builds a FilesViewModel from a single EncryptionRepository, fetched from its provider on every
 * get call and passed to EDFViewModelProvider's provideFilesViewModel. Unlike the encryption and
 * home view model factories, it takes no ads repository.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.encryption.EncryptionRepository;
import xyz.veldenia.common.ui.home.files.viewmodel.FilesViewModel;

/**
 * A creation functor for {@link FilesViewModel}.
 */
public final class EDFViewModelProvider_ProvideFilesViewModelFactory
    implements Factory<FilesViewModel> {
  private final EDFViewModelProvider module;

  /**
   * The only dependency, read through this provider each time a view model is built.
   */
  private final Provider<EncryptionRepository> encryptionRepositoryProvider;

  public EDFViewModelProvider_ProvideFilesViewModelFactory(EDFViewModelProvider module,
      Provider<EncryptionRepository> encryptionRepositoryProvider) {
    this.module = module;
    this.encryptionRepositoryProvider = encryptionRepositoryProvider;
  }

  @Override
  public FilesViewModel get() {
    // The module is called again on every get, since nothing here stores the view model.
    return provideFilesViewModel(module, encryptionRepositoryProvider.get());
  }

  public static EDFViewModelProvider_ProvideFilesViewModelFactory create(
      EDFViewModelProvider module,
      Provider<EncryptionRepository> encryptionRepositoryProvider) {
    return new EDFViewModelProvider_ProvideFilesViewModelFactory(module, encryptionRepositoryProvider);
  }

  public static FilesViewModel provideFilesViewModel(EDFViewModelProvider instance,
      EncryptionRepository encryptionRepository) {
    // A null view model is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideFilesViewModel(encryptionRepository));
  }
}
