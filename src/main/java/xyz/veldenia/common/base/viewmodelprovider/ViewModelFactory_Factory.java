/*
 * Creates ViewModelFactory instances that hold a view model provider behind DoubleCheck.lazy, so
 * the view model is not built until the lazy value is first read. Each get call wraps the provider
 * in a fresh Lazy. Each factory it returns therefore stores its own value separately.
 */
package xyz.veldenia.common.base.viewmodelprovider;

import androidx.lifecycle.ViewModel;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for making instances of {@link ViewModelFactory} around a
 * lazily provided view model.
 */
public final class ViewModelFactory_Factory<T extends ViewModel>
    implements Factory<ViewModelFactory<T>> {
  private final Provider<T> viewModelProvider;

  public ViewModelFactory_Factory(Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ViewModelFactory<T> get() {
    // DoubleCheck.lazy calls the provider at most once per Lazy, and locks on first read so that
    // concurrent readers all get the same value.
    return newInstance(DoubleCheck.lazy(viewModelProvider));
  }

  public static <T extends ViewModel> ViewModelFactory_Factory<T> create(Provider<T> viewModelProvider) {
    return new ViewModelFactory_Factory<>(viewModelProvider);
  }

  /**
   * Accepts a Lazy that is already built and skips the DoubleCheck wrapping that get performs.
   */
  public static <T extends ViewModel> ViewModelFactory<T> newInstance(Lazy<T> viewModelProvider) {
    return new ViewModelFactory<>(viewModelProvider);
  }
}
