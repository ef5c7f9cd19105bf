/*
 * Injects only a LoggedInUserCache into an AppIntroActivity through Dagger's MembersInjector
 * contract. The provider is held until injectMembers asks it for a value.
 */
package xyz.veldenia.common.ui.intro;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import xyz.veldenia.common.api.authentication.LoggedInUserCache;

@SuppressWarnings("all")
public final class AppIntroActivity_MembersInjector implements MembersInjector<AppIntroActivity> {

    private final Provider<LoggedInUserCache> loggedInUserCacheProvider;

    public AppIntroActivity_MembersInjector(Provider<LoggedInUserCache> loggedInUserCacheProvider) {
        this.loggedInUserCacheProvider = loggedInUserCacheProvider;
    }

    @NonNull
    public static MembersInjector<AppIntroActivity> create(
            Provider<LoggedInUserCache> loggedInUserCacheProvider
    ) {
        return new AppIntroActivity_MembersInjector(loggedInUserCacheProvider);
    }

    @Override
    public void injectMembers(@NonNull AppIntroActivity instance) {
        // There is one provider lookup per call, with no view model factory involved for this
        // activity.
        injectLoggedInUserCache(instance, loggedInUserCacheProvider.get());
    }

    public static void injectLoggedInUserCache(
            @NonNull AppIntroActivity instance,
            LoggedInUserCache loggedInUserCache
    ) {
        // This requires loggedInUserCache on AppIntroActivity to be non-private.
        instance.loggedInUserCache = loggedInUserCache;
    }

}
