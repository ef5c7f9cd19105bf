/*
 * Dagger module that builds a new LocalPreferences from the injected Context on every request.
 */
package xyz.veldenia.common.base.preference

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class PreferencesModule {
    @Provides
    fun provideLocalPrefs(context: Context) = LocalPreferences(context)
}
