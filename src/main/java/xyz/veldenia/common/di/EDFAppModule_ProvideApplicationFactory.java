/*
 * Supplies the Application from EDFAppModule, calling the module again on every get() without
 * caching. If the module returns null, checkNotNullFromProvides throws a NullPointerException
 * instead of passing null to callers.
 */
package xyz.veldenia.common.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EDFAppModule_ProvideApplicationFactory implements Factory<Application> {
  private final EDFAppModule module;

  public EDFAppModule_ProvideApplicationFactory(EDFAppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static EDFAppModule_ProvideApplicationFactory create(EDFAppModule module) {
    return new EDFAppModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(EDFAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
