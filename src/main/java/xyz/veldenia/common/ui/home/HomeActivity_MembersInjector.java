/*
 * Sets up a HomeActivity by writing a ViewModelFactory for HomeViewModel and a LoggedInUserCache
 * into its fields through Dagger's MembersInjector contract. Construction only records the two
 * providers, and values are drawn from them each time injectMembers runs. The static inject
 * methods perform the actual assignments and can also be called with values obtained elsewhere.
 */
package xyz.veldenia.common.ui.home;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.home.viewmodel.HomeViewModel;

@SuppressWarnings("all")
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {

    private final Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider;

    private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

    public HomeActivity_MembersInjector(
            Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.loggedInUserCacheProvider = loggedInUserCacheProvider;
    }

    /**
     * This factory method builds the same injector the public constructor would.
     */
    @NonNull
    public static MembersInjector<HomeActivity> create(
            Provider<ViewModelFactory<HomeViewModel>> viewModelFactoryProvider,
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        return new HomeActivity_MembersInjector(
                viewModelFactoryProvider,
                loggedInUserCacheProvider
        );
    }

    @Override
    public void injectMembers(@NonNull HomeActivity instance) {
        // Two fields are set one after the other, with nothing returned. A missing provider
        // surfaces here as a NullPointerException on get().
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
    }

    public static void injectViewModelFactory(
            @NonNull HomeActivity instance,
            ViewModelFactory<HomeViewModel> viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectLoggedInUserCache(
            @NonNull HomeActivity instance,
            LoggedInUserCache loggedInUserCache
    ) {
        // loggedInUserCache on HomeActivity is assigned directly, so it must not be private.
        instance.loggedInUserCache = loggedInUserCache;
    }

}
