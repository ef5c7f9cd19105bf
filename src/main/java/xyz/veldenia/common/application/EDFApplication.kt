/*
 * Singleton holding the running BaseUiApp; component and getSharedPreferences read through it on
 * every call.
 */
package xyz.veldenia.common.application

import android.content.SharedPreferences
import xyz.veldenia.common.base.preference.LocalPreferences
import xyz.veldenia.common.di.BaseAppComponent
import xyz.veldenia.common.di.BaseUiApp
import xyz.veldenia.common.di.component

/**
 * The running app's component and preferences, for the screens that reach them by name. EDF sets
 * it up when the app starts.
 */
object EDFApplication {

    /**
     * Reading this before EDF.onCreate assigns it throws UninitializedPropertyAccessException.
     */
    internal lateinit var app: BaseUiApp

    /**
     * Without this JvmName the property getter would compile to getComponent(), the same JVM
     * signature as the function below, and the two would clash.
     */
    @get:JvmName("component")
    val component: BaseAppComponent
        get() = app.component

    fun getComponent(): BaseAppComponent = component

    fun getSharedPreferences(): SharedPreferences = LocalPreferences.getSharedPreferences(app)
}
