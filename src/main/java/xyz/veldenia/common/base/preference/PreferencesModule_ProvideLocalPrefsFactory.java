/*
 * Turns a Context into LocalPreferences through the module's provideLocalPrefs method. The result
 * is what the LoggedInUserCache factory takes as its input. create stores the module and the
 * context provider, and each get call resolves the context and delegates.
 */
package xyz.veldenia.common.base.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A creation functor for {@link LocalPreferences}.
 */
public final class PreferencesModule_ProvideLocalPrefsFactory implements Factory<LocalPreferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvideLocalPrefsFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalPreferences get() {
    // Nothing is cached here, so two get calls reach the module twice.
    return provideLocalPrefs(module, contextProvider.get());
  }

  public static PreferencesModule_ProvideLocalPrefsFactory create(PreferencesModule module,
      Provider<Context> contextProvider) {
    return new PreferencesModule_ProvideLocalPrefsFactory(module, contextProvider);
  }

  public static LocalPreferences provideLocalPrefs(PreferencesModule instance, Context context) {
    // A null result from provideLocalPrefs becomes an exception at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPrefs(context));
  }
}
