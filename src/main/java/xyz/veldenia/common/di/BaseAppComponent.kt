/*
 * Declares the Dagger injection entry points that EDFAppComponent inherits. Each inject method
 * fills the @Inject members of one application, activity or fragment. The interface has no
 * @Component annotation of its own, so Dagger generates these implementations on EDFAppComponent,
 * and that component's modules supply the bindings. BaseUiApp exposes the component under this
 * interface type, so its holders need not know the concrete component.
 */
package xyz.veldenia.common.di

import android.app.Application
import xyz.veldenia.common.ui.algorithm.SelectAlgorithmActivity
import xyz.veldenia.common.ui.decrypt.DecryptFileActivity
import xyz.veldenia.common.ui.decrypt.DecryptSuccessActivity
import xyz.veldenia.common.ui.encrypt.EncryptFileActivity
import xyz.veldenia.common.ui.encrypt.EncryptSuccessActivity
import xyz.veldenia.common.ui.encryption.EncryptionActivity
import xyz.veldenia.common.ui.home.HomeActivity
import xyz.veldenia.common.ui.home.files.FilesFragment
import xyz.veldenia.common.ui.intro.AppIntroActivity
import xyz.veldenia.common.ui.old.config.OldConfigActivity
import xyz.veldenia.common.ui.old.encryption.OldEncryptionActivity
import xyz.veldenia.common.ui.old.home.OldHomeActivity
import xyz.veldenia.common.ui.old.output.OldOutputActivity
import xyz.veldenia.common.ui.password.create.CreatePasswordActivity
import xyz.veldenia.common.ui.password.enter.EnterPasswordActivity
import xyz.veldenia.common.ui.splash.SplashActivity

interface BaseAppComponent {
    /**
     * Dagger injects by the parameter's declared type, so only members declared on Application
     * itself are filled here. EDFAppComponent adds an overload for EDF to reach that subclass's
     * members.
     */
    fun inject(app: Application)

    fun inject(encryptionActivity: EncryptionActivity)
    fun inject(homeActivity: HomeActivity)

    /**
     * This is the only fragment entry point, and it shares the component's singleton bindings with
     * the activities.
     */
    fun inject(filesFragment: FilesFragment)

    fun inject(appIntroActivity: AppIntroActivity)
    fun inject(oldConfigActivity: OldConfigActivity)
    fun inject(oldEncryptionActivity: OldEncryptionActivity)
    fun inject(oldHomeActivity: OldHomeActivity)
    fun inject(oldOutputActivity: OldOutputActivity)
    fun inject(createPasswordActivity: CreatePasswordActivity)
    fun inject(enterPasswordActivity: EnterPasswordActivity)
    fun inject(splashActivity: SplashActivity)

    // The other version's screens
    fun inject(selectAlgorithmActivity: SelectAlgorithmActivity)
    fun inject(encryptFileActivity: EncryptFileActivity)
    fun inject(encryptSuccessActivity: EncryptSuccessActivity)
    fun inject(decryptFileActivity: DecryptFileActivity)
    fun inject(decryptSuccessActivity: DecryptSuccessActivity)
}
