/*
 * Yields an EncryptionRepository by resolving a Context and a LoggedInUserCache and passing them
 * to the module's provideEncryptionRepository method. It takes the same two dependencies as the
 * ads repository factory. Its output type is what the encryption, files and home view model
 * factories take. create wires the module with the two providers, and get resolves both and
 * delegates, with a null check on the result.
 */
package xyz.veldenia.common.api.encryption;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

/**
 * A creation functor for {@link EncryptionRepository}.
 */
public final class EncryptionModule_ProvideEncryptionRepositoryFactory
    implements Factory<EncryptionRepository> {
  private final EncryptionModule module;

  /**
   * Source of the Context handed to the module each time a repository is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public EncryptionModule_ProvideEncryptionRepositoryFactory(
      EncryptionModule module, Provider<Context> contextProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  @Override
  public EncryptionRepository get() {
    // The context is fetched before the user cache, and both come fresh from their providers on
    // each call.
    return provideEncryptionRepository(module, contextProvider.get(), loggedInUserCacheProvider.get());
  }

  public static EncryptionModule_ProvideEncryptionRepositoryFactory create(
      EncryptionModule module, Provider<Context> contextProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new EncryptionModule_ProvideEncryptionRepositoryFactory(module, contextProvider, loggedInUserCacheProvider);
  }

  public static EncryptionRepository provideEncryptionRepository(EncryptionModule instance,
      Context context, LoggedInUserCache loggedInUserCache) {
    // Throws rather than return null if the module method yields none.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptionRepository(context, loggedInUserCache));
  }
}
