/*
 * Completes an OldConfigActivity by writing a ViewModelFactory for OldConfigViewModel and a
 * LoggedInUserCache into its fields, per Dagger's MembersInjector contract. Providers arrive
 * through the constructor or create and are held unchanged. Only injectMembers resolves them,
 * passing each value to the matching static inject method.
 */
package xyz.veldenia.common.ui.old.config;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.old.config.viewmodel.OldConfigViewModel;

/**
 * The class is final and holds only its two providers, so one injector can serve many activity
 * instances.
 */
@SuppressWarnings("all")
public final class OldConfigActivity_MembersInjector implements MembersInjector<OldConfigActivity> {

    private final Provider<ViewModelFactory<OldConfigViewModel>> viewModelFactoryProvider;

    private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

    public OldConfigActivity_MembersInjector(
            Provider<ViewModelFactory<OldConfigViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loggedInUserCacheProvider = loggedInUserCacheProvider;
    }

    @NonNull
    public static MembersInjector<OldConfigActivity> create(
            Provider<ViewModelFactory<OldConfigViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        return new OldConfigActivity_MembersInjector(
                viewModelFactoryProvider,
                loggedInUserCacheProvider
        );
    }

    @Override
    public void injectMembers(@NonNull OldConfigActivity instance) {
        // Each call resolves both providers anew, assigning the factory first and then the cache.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
    }

    public static void injectViewModelFactory(
            @NonNull OldConfigActivity instance,
            ViewModelFactory<OldConfigViewModel> viewModelFactory
    ) {
        // The static helper lets the factory be set without a provider. It writes straight into a
        // field that must stay package-visible.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoggedInUserCache(
            @NonNull OldConfigActivity instance,
            LoggedInUserCache loggedInUserCache
    ) {
        instance.loggedInUserCache = loggedInUserCache;
    }

}
