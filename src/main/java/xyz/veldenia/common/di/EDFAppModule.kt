/*
 * Dagger module that supplies the Application given at construction, as a singleton Context and as
 * Application.
 */
package xyz.veldenia.common.di

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EDFAppModule(private val application: Application) {

    @Singleton
    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideApplication(): Application = application
}
