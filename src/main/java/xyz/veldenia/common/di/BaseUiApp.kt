/*
 * Application base that holds the component, which subclasses assign and the component extension
 * reads.
 */
package xyz.veldenia.common.di

import android.app.Application

abstract class BaseUiApp : Application() {
    abstract var appComponent: BaseAppComponent
}

val BaseUiApp.component: BaseAppComponent get() = appComponent
