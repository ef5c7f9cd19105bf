/*
 * Builds the app's object graph and fills the fields of its screens. A Builder collects module
 * instances. It requires only EDFAppModule and creates the other modules with no-argument
 * constructors. It then hands them to EDFAppComponentImpl, whose constructor wires a chain of
 * providers once: context, then preferences, the user cache, the authentication, ads and
 * encryption repositories, and finally the view-model providers built on them. Each inject call
 * then draws from those providers. A screen gets a view-model factory where it has one, plus the
 * user cache held by the component, so every screen injected by one component sees the same cache
 * instance.
 */
package xyz.veldenia.common.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import xyz.veldenia.common.api.ads.AdsModule;
import xyz.veldenia.common.api.ads.AdsModule_ProvideAdsRepositoryFactory;
import xyz.veldenia.common.api.ads.AdsRepository;
import xyz.veldenia.common.api.authentication.AuthenticationModule;
import xyz.veldenia.common.api.authentication.AuthenticationModule_ProvideAuthenticationRepositoryFactory;
import xyz.veldenia.common.api.authentication.AuthenticationModule_ProvideLoggedInUserCacheFactory;
import xyz.veldenia.common.api.authentication.AuthenticationRepository;
import xyz.veldenia.common.api.authentication.LoggedInUserCache;
import xyz.veldenia.common.api.encryption.EncryptionModule;
import xyz.veldenia.common.api.encryption.EncryptionModule_ProvideEncryptionRepositoryFactory;
import xyz.veldenia.common.api.encryption.EncryptionRepository;
import xyz.veldenia.common.application.EDF;
import xyz.veldenia.common.base.preference.LocalPreferences;
import xyz.veldenia.common.base.preference.PreferencesModule;
import xyz.veldenia.common.base.preference.PreferencesModule_ProvideLocalPrefsFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideEncryptionViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideFilesViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideHomeViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideOldConfigViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideOldEncryptionViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideOldHomeViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideOldOutputViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.EDFViewModelProvider_ProvideSplashViewModelFactory;
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory;
import xyz.veldenia.common.ui.algorithm.SelectAlgorithmActivity;
import xyz.veldenia.common.ui.algorithm.SelectAlgorithmActivity_MembersInjector;
import xyz.veldenia.common.ui.decrypt.DecryptFileActivity;
import xyz.veldenia.common.ui.decrypt.DecryptFileActivity_MembersInjector;
import xyz.veldenia.common.ui.decrypt.DecryptSuccessActivity;
import xyz.veldenia.common.ui.decrypt.DecryptSuccessActivity_MembersInjector;
import xyz.veldenia.common.ui.encrypt.EncryptFileActivity;
import xyz.veldenia.common.ui.encrypt.EncryptFileActivity_MembersInjector;
import xyz.veldenia.common.ui.encrypt.EncryptSuccessActivity;
import xyz.veldenia.common.ui.encrypt.EncryptSuccessActivity_MembersInjector;
import xyz.veldenia.common.ui.encryption.EncryptionActivity;
import xyz.veldenia.common.ui.encryption.EncryptionActivity_MembersInjector;
import xyz.veldenia.common.ui.encryption.viewmodel.EncryptionViewModel;
import xyz.veldenia.common.ui.home.HomeActivity;
import xyz.veldenia.common.ui.home.HomeActivity_MembersInjector;
import xyz.veldenia.common.ui.home.files.FilesFragment;
import xyz.veldenia.common.ui.home.files.FilesFragment_MembersInjector;
import xyz.veldenia.common.ui.home.files.viewmodel.FilesViewModel;
import xyz.veldenia.common.ui.home.viewmodel.HomeViewModel;
import xyz.veldenia.common.ui.intro.AppIntroActivity;
import xyz.veldenia.common.ui.intro.AppIntroActivity_MembersInjector;
import xyz.veldenia.common.ui.old.config.OldConfigActivity;
import xyz.veldenia.common.ui.old.config.OldConfigActivity_MembersInjector;
import xyz.veldenia.common.ui.old.config.viewmodel.OldConfigViewModel;
import xyz.veldenia.common.ui.old.encryption.OldEncryptionActivity;
import xyz.veldenia.common.ui.old.encryption.OldEncryptionActivity_MembersInjector;
import xyz.veldenia.common.ui.old.encryption.viewmodel.OldEncryptionViewModel;
import xyz.veldenia.common.ui.old.home.OldHomeActivity;
import xyz.veldenia.common.ui.old.home.OldHomeActivity_MembersInjector;
import xyz.veldenia.common.ui.old.home.viewmodel.OldHomeViewModel;
import xyz.veldenia.common.ui.old.output.OldOutputActivity;
import xyz.veldenia.common.ui.old.output.OldOutputActivity_MembersInjector;
import xyz.veldenia.common.ui.old.output.viewmodel.OldOutputViewModel;
import xyz.veldenia.common.ui.password.create.CreatePasswordActivity;
import xyz.veldenia.common.ui.password.create.CreatePasswordActivity_MembersInjector;
import xyz.veldenia.common.ui.password.enter.EnterPasswordActivity;
import xyz.veldenia.common.ui.password.enter.EnterPasswordActivity_MembersInjector;
import xyz.veldenia.common.ui.splash.SplashActivity;
import xyz.veldenia.common.ui.splash.SplashActivity_MembersInjector;
import xyz.veldenia.common.ui.splash.viewmodel.SplashViewModel;

/**
 * Dagger main component class.
 */
public final class DaggerEDFAppComponent {
  private DaggerEDFAppComponent() {
  }

  /**
   * Entry point for creating a component. The returned Builder holds no modules yet, so
   * eDFAppModule must be set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances until build(). Each setter rejects null with a NullPointerException,
   * so a field can only be null when its setter was never called, and build() detects that case.
   */
  public static final class Builder {
    /**
     * The only module without a default. build() fails if this is still null, because nothing here
     * can construct it.
     */
    private EDFAppModule eDFAppModule;

    private EDFViewModelProvider eDFViewModelProvider;

    private PreferencesModule preferencesModule;

    private AuthenticationModule authenticationModule;

    private AdsModule adsModule;

    private EncryptionModule encryptionModule;

    private Builder() {
    }

    /**
     * Setters return this so calls can be chained. Calling the same setter twice keeps the last
     * module passed.
     */
    public Builder eDFAppModule(EDFAppModule eDFAppModule) {
      this.eDFAppModule = Preconditions.checkNotNull(eDFAppModule);
      return this;
    }

    public Builder eDFViewModelProvider(EDFViewModelProvider eDFViewModelProvider) {
      this.eDFViewModelProvider = Preconditions.checkNotNull(eDFViewModelProvider);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    public Builder encryptionModule(EncryptionModule encryptionModule) {
      this.encryptionModule = Preconditions.checkNotNull(encryptionModule);
      return this;
    }

    /**
     * First checks that eDFAppModule was supplied; checkBuilderRequirement throws
     * IllegalStateException otherwise. It then fills each other unset module with a fresh
     * instance. The defaults are written back into the Builder fields, so calling build() twice on
     * one Builder passes the same module objects to both components. Each component still wires
     * its own providers, however, and so holds its own memoized instances.
     */
    public EDFAppComponent build() {
      Preconditions.checkBuilderRequirement(eDFAppModule, EDFAppModule.class);
      if (eDFViewModelProvider == null) {
        this.eDFViewModelProvider = new EDFViewModelProvider();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (encryptionModule == null) {
        this.encryptionModule = new EncryptionModule();
      }
      return new EDFAppComponentImpl(eDFAppModule, eDFViewModelProvider, preferencesModule, authenticationModule, adsModule, encryptionModule);
    }
  }

  /**
   * Holds the wired providers and performs member injection. Providers wrapped in
   * DoubleCheck.provider keep one instance for the life of this object. The view-model providers
   * are not wrapped, so nothing here caches what they return.
   */
  private static final class EDFAppComponentImpl implements EDFAppComponent {
    private final EDFAppComponentImpl eDFAppComponentImpl = this;

    /**
     * Memoized, so the module's provideContext is called at most once. That one Context feeds
     * preferences and the ads and encryption repositories.
     */
    private Provider<Context> provideContextProvider;

    private Provider<LocalPreferences> provideLocalPrefsProvider;

    /**
     * Shared per component. Every screen injected below receives this same cache, and it is also a
     * dependency of the authentication, ads and encryption repositories.
     */
    private Provider<LoggedInUserCache> provideLoggedInUserCacheProvider;

    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    private Provider<AdsRepository> provideAdsRepositoryProvider;

    private Provider<SplashViewModel> provideSplashViewModelProvider;

    private Provider<EncryptionRepository> provideEncryptionRepositoryProvider;

    private Provider<HomeViewModel> provideHomeViewModelProvider;

    private Provider<FilesViewModel> provideFilesViewModelProvider;

    private Provider<EncryptionViewModel> provideEncryptionViewModelProvider;

    private Provider<OldHomeViewModel> provideOldHomeViewModelProvider;

    private Provider<OldConfigViewModel> provideOldConfigViewModelProvider;

    private Provider<OldEncryptionViewModel> provideOldEncryptionViewModelProvider;

    private Provider<OldOutputViewModel> provideOldOutputViewModelProvider;

    /**
     * Wiring happens inside construction. By the time the constructor returns, every provider
     * field is non-null, and the inject methods rely on that.
     */
    private EDFAppComponentImpl(EDFAppModule eDFAppModuleParam,
        EDFViewModelProvider eDFViewModelProviderParam, PreferencesModule preferencesModuleParam,
        AuthenticationModule authenticationModuleParam, AdsModule adsModuleParam,
        EncryptionModule encryptionModuleParam) {
      initialize(eDFAppModuleParam, eDFViewModelProviderParam, preferencesModuleParam, authenticationModuleParam, adsModuleParam, encryptionModuleParam);

    }

    /**
     * Each call wraps the provider in a new DoubleCheck.lazy, which obtains a view model on its
     * first get() and returns that same object afterwards. Because a new Lazy is made per
     * injection, two injected SplashActivity instances hold separate factories and do not share a
     * view model through them.
     */
    private ViewModelFactory<SplashViewModel> viewModelFactoryOfSplashViewModel() {
      return new ViewModelFactory<SplashViewModel>(DoubleCheck.lazy(provideSplashViewModelProvider));
    }

    /**
     * Follows the same pattern as the splash factory: one fresh Lazy per injected HomeActivity,
     * over a provider that uses the encryption and ads repositories.
     */
    private ViewModelFactory<HomeViewModel> viewModelFactoryOfHomeViewModel() {
      return new ViewModelFactory<HomeViewModel>(DoubleCheck.lazy(provideHomeViewModelProvider));
    }

    private ViewModelFactory<FilesViewModel> viewModelFactoryOfFilesViewModel() {
      return new ViewModelFactory<FilesViewModel>(DoubleCheck.lazy(provideFilesViewModelProvider));
    }

    private ViewModelFactory<EncryptionViewModel> viewModelFactoryOfEncryptionViewModel() {
      return new ViewModelFactory<EncryptionViewModel>(DoubleCheck.lazy(provideEncryptionViewModelProvider));
    }

    private ViewModelFactory<OldHomeViewModel> viewModelFactoryOfOldHomeViewModel() {
      return new ViewModelFactory<OldHomeViewModel>(DoubleCheck.lazy(provideOldHomeViewModelProvider));
    }

    private ViewModelFactory<OldConfigViewModel> viewModelFactoryOfOldConfigViewModel() {
      return new ViewModelFactory<OldConfigViewModel>(DoubleCheck.lazy(provideOldConfigViewModelProvider));
    }

    private ViewModelFactory<OldEncryptionViewModel> viewModelFactoryOfOldEncryptionViewModel() {
      return new ViewModelFactory<OldEncryptionViewModel>(DoubleCheck.lazy(provideOldEncryptionViewModelProvider));
    }

    private ViewModelFactory<OldOutputViewModel> viewModelFactoryOfOldOutputViewModel() {
      return new ViewModelFactory<OldOutputViewModel>(DoubleCheck.lazy(provideOldOutputViewModelProvider));
    }

    /**
     * Order matters here. Each create call captures the provider fields passed to it at that
     * moment, so a provider must be assigned before any line that hands it on. Moving the user
     * cache line below the authentication repository line, for example, would pass a still-null
     * field into that factory. The order follows the dependency chain: context, preferences, user
     * cache, repositories, view models.
     */
    private void initialize(final EDFAppModule eDFAppModuleParam,
        final EDFViewModelProvider eDFViewModelProviderParam,
        final PreferencesModule preferencesModuleParam,
        final AuthenticationModule authenticationModuleParam, AdsModule adsModuleParam,
        final EncryptionModule encryptionModuleParam) {
      // The context comes from the required EDFAppModule and is memoized, so the module is asked
      // for it once per component.
      this.provideContextProvider = DoubleCheck.provider(EDFAppModule_ProvideContextFactory.create(eDFAppModuleParam));
      // Local preferences are not scoped; a new instance is created on each request.
      this.provideLocalPrefsProvider = PreferencesModule_ProvideLocalPrefsFactory.create(preferencesModuleParam, provideContextProvider);
      // Memoized, so one cache is built from the preferences provider. The repositories and every
      // injected screen then share that cache.
      this.provideLoggedInUserCacheProvider = DoubleCheck.provider(AuthenticationModule_ProvideLoggedInUserCacheFactory.create(authenticationModuleParam, provideLocalPrefsProvider));
      // Depends only on the user cache. In this graph its single consumer is the splash view-model
      // provider.
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(AuthenticationModule_ProvideAuthenticationRepositoryFactory.create(authenticationModuleParam, provideLoggedInUserCacheProvider));
      // Takes the shared Context and user cache and is memoized, so every view model that asks for
      // ads gets the same repository.
      this.provideAdsRepositoryProvider = DoubleCheck.provider(AdsModule_ProvideAdsRepositoryFactory.create(adsModuleParam, provideContextProvider, provideLoggedInUserCacheProvider));
      // View-model providers are left unwrapped. How long a view model lives is instead bounded by
      // the Lazy created in the viewModelFactoryOf methods.
      this.provideSplashViewModelProvider = EDFViewModelProvider_ProvideSplashViewModelFactory.create(eDFViewModelProviderParam, provideAuthenticationRepositoryProvider, provideAdsRepositoryProvider);
      // Assigned after the splash provider, which does not need it, but before the home, files and
      // encryption view-model providers, which all receive it.
      this.provideEncryptionRepositoryProvider = DoubleCheck.provider(EncryptionModule_ProvideEncryptionRepositoryFactory.create(encryptionModuleParam, provideContextProvider, provideLoggedInUserCacheProvider));
      this.provideHomeViewModelProvider = EDFViewModelProvider_ProvideHomeViewModelFactory.create(eDFViewModelProviderParam, provideEncryptionRepositoryProvider, provideAdsRepositoryProvider);
      this.provideFilesViewModelProvider = EDFViewModelProvider_ProvideFilesViewModelFactory.create(eDFViewModelProviderParam, provideEncryptionRepositoryProvider);
      this.provideEncryptionViewModelProvider = EDFViewModelProvider_ProvideEncryptionViewModelFactory.create(eDFViewModelProviderParam, provideEncryptionRepositoryProvider, provideAdsRepositoryProvider);
      // The four Old view-model providers receive the ads repository alone.
      this.provideOldHomeViewModelProvider = EDFViewModelProvider_ProvideOldHomeViewModelFactory.create(eDFViewModelProviderParam, provideAdsRepositoryProvider);
      this.provideOldConfigViewModelProvider = EDFViewModelProvider_ProvideOldConfigViewModelFactory.create(eDFViewModelProviderParam, provideAdsRepositoryProvider);
      this.provideOldEncryptionViewModelProvider = EDFViewModelProvider_ProvideOldEncryptionViewModelFactory.create(eDFViewModelProviderParam, provideAdsRepositoryProvider);
      this.provideOldOutputViewModelProvider = EDFViewModelProvider_ProvideOldOutputViewModelFactory.create(eDFViewModelProviderParam, provideAdsRepositoryProvider);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      // Each public inject delegates to a private injector that sets the fields in place. The
      // instance that injector returns is ignored.
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(AppIntroActivity appIntroActivity) {
      injectAppIntroActivity(appIntroActivity);
    }

    @Override
    public void inject(CreatePasswordActivity createPasswordActivity) {
      injectCreatePasswordActivity(createPasswordActivity);
    }

    @Override
    public void inject(EnterPasswordActivity enterPasswordActivity) {
      injectEnterPasswordActivity(enterPasswordActivity);
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    @Override
    public void inject(FilesFragment filesFragment) {
      injectFilesFragment(filesFragment);
    }

    @Override
    public void inject(EncryptionActivity encryptionActivity) {
      injectEncryptionActivity(encryptionActivity);
    }

    @Override
    public void inject(OldHomeActivity oldHomeActivity) {
      injectOldHomeActivity(oldHomeActivity);
    }

    @Override
    public void inject(OldConfigActivity oldConfigActivity) {
      injectOldConfigActivity(oldConfigActivity);
    }

    @Override
    public void inject(OldEncryptionActivity oldEncryptionActivity) {
      injectOldEncryptionActivity(oldEncryptionActivity);
    }

    @Override
    public void inject(OldOutputActivity oldOutputActivity) {
      injectOldOutputActivity(oldOutputActivity);
    }

    /**
     * The other version's screens receive only the shared user cache.
     */
    @Override
    public void inject(SelectAlgorithmActivity selectAlgorithmActivity) {
      // Sets the field directly rather than through a private injector. get() on the memoized
      // provider returns the same cache that every other screen receives.
      SelectAlgorithmActivity_MembersInjector.injectLoggedInUserCache(selectAlgorithmActivity, provideLoggedInUserCacheProvider.get());
    }

    @Override
    public void inject(EncryptFileActivity encryptFileActivity) {
      EncryptFileActivity_MembersInjector.injectLoggedInUserCache(encryptFileActivity, provideLoggedInUserCacheProvider.get());
    }

    @Override
    public void inject(EncryptSuccessActivity encryptSuccessActivity) {
      EncryptSuccessActivity_MembersInjector.injectLoggedInUserCache(encryptSuccessActivity, provideLoggedInUserCacheProvider.get());
    }

    @Override
    public void inject(DecryptFileActivity decryptFileActivity) {
      DecryptFileActivity_MembersInjector.injectLoggedInUserCache(decryptFileActivity, provideLoggedInUserCacheProvider.get());
    }

    @Override
    public void inject(DecryptSuccessActivity decryptSuccessActivity) {
      DecryptSuccessActivity_MembersInjector.injectLoggedInUserCache(decryptSuccessActivity, provideLoggedInUserCacheProvider.get());
    }

    /**
     * Both application-level inject methods set no fields, so calling them leaves the object as it
     * was.
     */
    @Override
    public void inject(EDF edf) {
    }

    @Override
    public void inject(Application application) {
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Each injection creates a fresh view-model factory but passes the component's shared cache.
      SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfSplashViewModel());
      SplashActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private AppIntroActivity injectAppIntroActivity(AppIntroActivity instance) {
      // Screens without a view model receive only the user cache.
      AppIntroActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private CreatePasswordActivity injectCreatePasswordActivity(CreatePasswordActivity instance) {
      CreatePasswordActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private EnterPasswordActivity injectEnterPasswordActivity(EnterPasswordActivity instance) {
      EnterPasswordActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfHomeViewModel());
      HomeActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private FilesFragment injectFilesFragment(FilesFragment instance) {
      // The files factory is backed only by the encryption repository, whereas the home factory's
      // provider also takes the ads repository.
      FilesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfFilesViewModel());
      FilesFragment_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private EncryptionActivity injectEncryptionActivity(EncryptionActivity instance) {
      EncryptionActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfEncryptionViewModel());
      EncryptionActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private OldHomeActivity injectOldHomeActivity(OldHomeActivity instance) {
      // The four Old screens follow the same two-step pattern, each with a factory over a view
      // model built from the ads repository.
      OldHomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfOldHomeViewModel());
      OldHomeActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private OldConfigActivity injectOldConfigActivity(OldConfigActivity instance) {
      OldConfigActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfOldConfigViewModel());
      OldConfigActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private OldEncryptionActivity injectOldEncryptionActivity(OldEncryptionActivity instance) {
      OldEncryptionActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfOldEncryptionViewModel());
      OldEncryptionActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }

    private OldOutputActivity injectOldOutputActivity(OldOutputActivity instance) {
      OldOutputActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfOldOutputViewModel());
      OldOutputActivity_MembersInjector.injectLoggedInUserCache(instance, provideLoggedInUserCacheProvider.get());
      return instance;
    }
  }
}
