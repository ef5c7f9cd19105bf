/*
 * Dagger module that constructs the screens' view models directly and passes each one the
 * repositories it needs. Dagger resolves those repositories from the other modules listed on
 * EDFAppComponent. None of these methods carries a scope, so each injection builds a fresh view
 * model rather than sharing one.
 */
package xyz.veldenia.common.base.viewmodelprovider

import dagger.Module
import dagger.Provides
import xyz.veldenia.common.api.ads.AdsRepository
import xyz.veldenia.common.api.authentication.AuthenticationRepository
import xyz.veldenia.common.api.encryption.EncryptionRepository
import xyz.veldenia.common.ui.encryption.viewmodel.EncryptionViewModel
import xyz.veldenia.common.ui.home.files.viewmodel.FilesViewModel
import xyz.veldenia.common.ui.home.viewmodel.HomeViewModel
import xyz.veldenia.common.ui.old.config.viewmodel.OldConfigViewModel
import xyz.veldenia.common.ui.old.encryption.viewmodel.OldEncryptionViewModel
import xyz.veldenia.common.ui.old.home.viewmodel.OldHomeViewModel
import xyz.veldenia.common.ui.old.output.viewmodel.OldOutputViewModel
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel

@Module
class EDFViewModelProvider {
    /**
     * Splash is the only view model here that needs AuthenticationRepository.
     */
    @Provides
    fun provideSplashViewModel(
        authenticationRepository: AuthenticationRepository,
        adsRepository: AdsRepository
    ) = SplashViewModel(authenticationRepository, adsRepository)

    @Provides
    fun provideHomeViewModel(
        encryptionRepository: EncryptionRepository,
        adsRepository: AdsRepository
    ) = HomeViewModel(encryptionRepository, adsRepository)

    /**
     * Files is the only provider here that takes no AdsRepository.
     */
    @Provides
    fun provideFilesViewModel(
        encryptionRepository: EncryptionRepository
    ) = FilesViewModel(encryptionRepository)

    @Provides
    fun provideEncryptionViewModel(
        encryptionRepository: EncryptionRepository,
        adsRepository: AdsRepository
    ) = EncryptionViewModel(encryptionRepository, adsRepository)

    /**
     * Each Old-prefixed view model depends on AdsRepository alone.
     */
    @Provides
    fun provideOldHomeViewModel(
        adsRepository: AdsRepository
    ) = OldHomeViewModel(adsRepository)


    @Provides
    fun provideOldConfigViewModel(
        adsRepository: AdsRepository
    ) = OldConfigViewModel(adsRepository)

    @Provides
    fun provideOldEncryptionViewModel(
        adsRepository: AdsRepository
    ) = OldEncryptionViewModel(adsRepository)

    @Provides
    fun provideOldOutputViewModel(
        adsRepository: AdsRepository
    ) = OldOutputViewModel(adsRepository)
}
