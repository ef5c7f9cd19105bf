/*
 * Declares the Singleton-scoped Dagger component, which combines the app, view model, preference,
 * authentication, ads and encryption modules and implements every BaseAppComponent inject method.
 */
package xyz.veldenia.common.di

import dagger.Component
import javax.inject.Singleton
import xyz.veldenia.common.api.ads.AdsModule
import xyz.veldenia.common.api.authentication.AuthenticationModule
import xyz.veldenia.common.api.encryption.EncryptionModule
import xyz.veldenia.common.application.EDF
import xyz.veldenia.common.base.preference.PreferencesModule
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider

@Singleton
@Component(
    modules = [
        EDFAppModule::class,
        EDFViewModelProvider::class,
        PreferencesModule::class,
        AuthenticationModule::class,
        AdsModule::class,
        EncryptionModule::class
    ]
)

interface EDFAppComponent : BaseAppComponent {
    /**
     * This overload lets Dagger fill members that are declared on EDF, which inject(Application)
     * cannot reach.
     */
    fun inject(app: EDF)
}
