/*
 * Application entry point that builds the EDF Dagger component in onCreate, stores it as
 * appComponent, publishes itself to EDFApplication.app, then injects its own fields.
 */
package xyz.veldenia.common.application

import xyz.veldenia.common.di.BaseAppComponent
import xyz.veldenia.common.di.BaseUiApp
import xyz.veldenia.common.di.DaggerEDFAppComponent
import xyz.veldenia.common.di.EDFAppModule

class EDF : BaseUiApp() {

    override lateinit var appComponent: BaseAppComponent

    override fun onCreate() {
        super.onCreate()
        val edfAppComponent = DaggerEDFAppComponent.builder().eDFAppModule(EDFAppModule(this)).build()
        appComponent = edfAppComponent
        // Until this runs, EDFApplication's accessors throw, because app is lateinit.
        EDFApplication.app = this
        edfAppComponent.inject(this)
    }
}
