/*
 * Gives a FilesFragment its ViewModelFactory for FilesViewModel and its LoggedInUserCache,
 * following Dagger's MembersInjector contract. The constructor and create only keep the two
 * providers. injectMembers then pulls a value from each and routes it through the static setters
 * into the fragment's fields.
 */
package xyz.veldenia.common.ui.home.files;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.home.files.viewmodel.FilesViewModel;

@SuppressWarnings("all")
public final class FilesFragment_MembersInjector implements MembersInjector<FilesFragment> {

    private final Provider<ViewModelFactory<FilesViewModel>> viewModelFactoryProvider;

    private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

    public FilesFragment_MembersInjector(
            Provider<ViewModelFactory<FilesViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        // Nothing is resolved at this point. The providers are consulted later, once per
        // injectMembers call.
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loggedInUserCacheProvider = loggedInUserCacheProvider;
    }

    @NonNull
    public static MembersInjector<FilesFragment> create(
            Provider<ViewModelFactory<FilesViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        return new FilesFragment_MembersInjector(
                viewModelFactoryProvider,
                loggedInUserCacheProvider
        );
    }

    @Override
    public void injectMembers(@NonNull FilesFragment instance) {
        // The factory goes in before the user cache. Each call fetches fresh provider values
        // instead of caching them in the injector.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
    }

    public static void injectViewModelFactory(
            @NonNull FilesFragment instance,
            ViewModelFactory<FilesViewModel> viewModelFactory
    ) {
        // The fragment's field is written directly, which needs viewModelFactory to be accessible
        // from this package.
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoggedInUserCache(
            @NonNull FilesFragment instance,
            LoggedInUserCache loggedInUserCache
    ) {
        instance.loggedInUserCache = loggedInUserCache;
    }

}
