/*
 * Fills an EncryptionActivity with a ViewModelFactory for EncryptionViewModel and a
 * LoggedInUserCache under Dagger's MembersInjector contract. Both providers are captured at
 * construction but queried only inside injectMembers. That method takes one value from each
 * provider and writes it into the activity through the static helpers.
 */
package xyz.veldenia.common.ui.encryption;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.encryption.viewmodel.EncryptionViewModel;

@SuppressWarnings("all")
public final class EncryptionActivity_MembersInjector implements MembersInjector<EncryptionActivity> {

    private final Provider<ViewModelFactory<EncryptionViewModel>> viewModelFactoryProvider;

    private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

    public EncryptionActivity_MembersInjector(
            Provider<ViewModelFactory<EncryptionViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        // Providers are stored as given, without a null check. A null provider fails with a
        // NullPointerException only when injectMembers calls get().
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loggedInUserCacheProvider = loggedInUserCacheProvider;
    }

    @NonNull
    public static MembersInjector<EncryptionActivity> create(
            Provider<ViewModelFactory<EncryptionViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        return new EncryptionActivity_MembersInjector(
                viewModelFactoryProvider,
                loggedInUserCacheProvider
        );
    }

    @Override
    public void injectMembers(@NonNull EncryptionActivity instance) {
        // The factory is assigned before the user cache. Each call asks the providers again rather
        // than reusing earlier values.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
    }

    public static void injectViewModelFactory(
            @NonNull EncryptionActivity instance,
            ViewModelFactory<EncryptionViewModel> viewModelFactory
    ) {
        // This is a direct field write, so viewModelFactory on the activity must stay non-private
        // and visible from this package or this line no longer compiles.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoggedInUserCache(
            @NonNull EncryptionActivity instance,
            LoggedInUserCache loggedInUserCache
    ) {
        instance.loggedInUserCache = loggedInUserCache;
    }

}
