/*
 * Fills an OldEncryptionActivity with a ViewModelFactory for OldEncryptionViewModel and a
 * LoggedInUserCache according to Dagger's MembersInjector contract. The injector is built from two
 * providers and performs no lookups until injectMembers. At that point it takes one value from
 * each provider and assigns it through the static helper methods.
 */
package xyz.veldenia.common.ui.old.encryption;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.old.encryption.viewmodel.OldEncryptionViewModel;

@SuppressWarnings("all")
public final class OldEncryptionActivity_MembersInjector implements MembersInjector<OldEncryptionActivity> {

    private final Provider<ViewModelFactory<OldEncryptionViewModel>> viewModelFactoryProvider;

    private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

    public OldEncryptionActivity_MembersInjector(
            Provider<ViewModelFactory<OldEncryptionViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        // The providers are kept as passed. A null one causes a NullPointerException only later,
        // in injectMembers.
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loggedInUserCacheProvider = loggedInUserCacheProvider;
    }

    @NonNull
    public static MembersInjector<OldEncryptionActivity> create(
            Provider<ViewModelFactory<OldEncryptionViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        return new OldEncryptionActivity_MembersInjector(
                viewModelFactoryProvider,
                loggedInUserCacheProvider
        );
    }

    @Override
    public void injectMembers(@NonNull OldEncryptionActivity instance) {
        // The factory is injected before the cache. Repeating the call re-queries both providers
        // instead of reusing earlier results.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
    }

    public static void injectViewModelFactory(
            @NonNull OldEncryptionActivity instance,
            ViewModelFactory<OldEncryptionViewModel> viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoggedInUserCache(
            @NonNull OldEncryptionActivity instance,
            LoggedInUserCache loggedInUserCache
    ) {
        // This assignment depends on loggedInUserCache in OldEncryptionActivity being non-private
        // and reachable from this package.
        instance.loggedInUserCache = loggedInUserCache;
    }

}
