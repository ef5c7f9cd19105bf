/*
 * Supplies an AdsRepository on request. It pulls a Context and a LoggedInUserCache from their
 * providers and passes both to the module's provideAdsRepository method. The static create method
 * builds the factory once from the three collaborators, and each get call then resolves the
 * providers again.
 */
package xyz.veldenia.common.api.ads;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

/**
 * A creation functor for {@link AdsRepository}.
 */
public final class AdsModule_ProvideAdsRepositoryFactory
    implements Factory<AdsRepository> {
  /**
   * Module instance whose provideAdsRepository method does the actual construction.
   */
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

  public AdsModule_ProvideAdsRepositoryFactory(AdsModule module,
      Provider<Context> contextProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loggedInUserCacheProvider = loggedInUserCacheProvider;
  }

  @Override
  public AdsRepository get() {
    // Both providers are resolved on every call, the context before the user cache, and this
    // factory keeps no instance between calls.
    return provideAdsRepository(module, contextProvider.get(), loggedInUserCacheProvider.get());
  }

  public static AdsModule_ProvideAdsRepositoryFactory create(AdsModule module,
      Provider<Context> contextProvider,
      Provider<LoggedInUserCache> loggedInUserCacheProvider) {
    return new AdsModule_ProvideAdsRepositoryFactory(module, contextProvider, loggedInUserCacheProvider);
  }

  public static AdsRepository provideAdsRepository(AdsModule instance,
      Context context, LoggedInUserCache loggedInUserCache) {
    // A null result from the module method fails here with an exception instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsRepository(context, loggedInUserCache));
  }
}
