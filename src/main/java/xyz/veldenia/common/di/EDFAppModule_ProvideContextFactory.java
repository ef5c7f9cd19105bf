/*
 * Supplies the Context from EDFAppModule and rejects a null return with a NullPointerException.
 * This factory does not cache, but the component wraps it in DoubleCheck.provider, so
 * provideContext runs once per component.
 */
package xyz.veldenia.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EDFAppModule_ProvideContextFactory implements Factory<Context> {
  private final EDFAppModule module;

  public EDFAppModule_ProvideContextFactory(EDFAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static EDFAppModule_ProvideContextFactory create(EDFAppModule module) {
    return new EDFAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(EDFAppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
