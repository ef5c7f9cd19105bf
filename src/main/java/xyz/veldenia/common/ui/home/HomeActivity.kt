/*
 * Runs the home screen: a file browser fragment for the selected folder, a title showing that
 * folder, a menu sheet, an upgrade button and, in the free app, banner and interstitial ads.
 * onCreate injects dependencies, builds the view model and binding, then subscribes to view-model
 * states and wires the views. Each folder opened replaces the fragment and pushes a back-stack
 * entry named by its path, and back presses read that name to restore the title. Launching
 * encryption goes through the view model's interstitial ad: the requested mode is stored and the
 * activity starts only when the ad result for this screen arrives.
 */
package xyz.veldenia.common.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import io.reactivex.Observable

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

import xyz.veldenia.common.R
import xyz.veldenia.common.api.ads.model.InterstitialAdIsFrom
import xyz.veldenia.common.api.ads.model.getAdaptiveBannerAdSize
import xyz.veldenia.common.api.authentication.LoggedInUserCache
import xyz.veldenia.common.api.other.model.MainMenuItemState
import xyz.veldenia.common.application.EDFApplication
import xyz.veldenia.common.base.BaseActivity
import xyz.veldenia.common.base.viewmodelprovider.ViewModelFactory
import xyz.veldenia.common.databinding.ActivityHomeBinding
import xyz.veldenia.common.extension.ActivityExtension
import xyz.veldenia.common.extension.LogTag
import xyz.veldenia.common.extension.contactUs
import xyz.veldenia.common.extension.getAppName
import xyz.veldenia.common.extension.isFreeApp
import xyz.veldenia.common.extension.moreApps
import xyz.veldenia.common.extension.showPurchaseDialog
import xyz.veldenia.common.extension.showRateUsDialog
import xyz.veldenia.common.extension.isRootDirectory
import xyz.veldenia.common.extension.rootPath
import xyz.veldenia.common.extension.subscribeAndObserveOnMainThread
import xyz.veldenia.common.extension.throttleClicks
import xyz.veldenia.common.ui.about.AboutAppActivity
import xyz.veldenia.common.ui.encryption.EncryptionActivity
import xyz.veldenia.common.ui.home.files.FilesFragment
import xyz.veldenia.common.ui.home.viewmodel.HomeViewModel
import xyz.veldenia.common.ui.old.home.OldHomeActivity
import xyz.veldenia.common.ui.policy.PrivacyPolicyActivity

class HomeActivity : BaseActivity() {

    /**
     * Filled by the inject call in onCreate, which has to run before this factory is read.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<HomeViewModel>
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var binding: ActivityHomeBinding

    @Inject
    lateinit var loggedInUserCache: LoggedInUserCache
    /**
     * True only during the 2000 ms window after a first back press at the root, when a second
     * press closes the screen.
     */
    private var doubleTapToExit = false
    /**
     * Stays null in the paid app or when no banner id is configured, so every lifecycle call on it
     * uses a safe call.
     */
    private var adView: AdView? = null
    /**
     * Carries the encrypt/decrypt choice from LaunchEncryptionActivity to the later ad-result
     * state, which does not include it.
     */
    private var isEncrypt = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the next line; reading the lateinit factory before injection throws
        // UninitializedPropertyAccessException.
        EDFApplication.component.inject(this)
        homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        listenToViewModel()
        listenToViewEvents()
        // Runs after setContentView because the banner is added to a view inside the inflated
        // binding.
        loadAds(this)
    }

    companion object {
        fun getIntentClear(context: Context): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                // The two flags are separate bits, so adding them equals or-ing them; together
                // they clear the existing task so this screen becomes its root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }

    private fun listenToViewEvents() {
        binding.tvTitle.text = getAppName()
        binding.ivMenu.throttleClicks().subscribeAndObserveOnMainThread {
            openMenuBottomSheet()
        }.autoDispose()

        binding.ivUpgrade.visibility = if (isFreeApp()) View.VISIBLE else View.GONE
        binding.ivUpgrade.throttleClicks().subscribeAndObserveOnMainThread {
            showPurchaseDialog()
        }.autoDispose()

        // Ask for a rating on the 5th and 25th visit of the home screen
        Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeAndObserveOnMainThread {
            // The stored count is checked before it is raised, so the dialog shows when 5 or 25 is
            // read; the counter grows on every visit, so after 25 it never matches again.
            val rateUsCount = loggedInUserCache.getRateUsCountLocalPref()
            if (rateUsCount == 5 || rateUsCount == 25) {
                showRateUsDialog()
            }
            loggedInUserCache.setRateUsCountLocalPref(loggedInUserCache.getRateUsCountLocalPref() + 1)
        }.autoDispose()

        // This first load pushes the root entry, which is why onBackPressed treats a single entry
        // as being at the root.
        loadFilesFragment(rootPath)
    }

    private fun listenToViewModel() {
        homeViewModel.homeViewState.subscribeAndObserveOnMainThread { mState ->
            when (mState) {
                is HomeViewModel.HomeViewState.LoadSelectedDirFiles -> {
                    loadFilesFragment(mState.mDirPath)
                }
                is HomeViewModel.HomeViewState.LaunchEncryptionActivity -> {
                    isEncrypt = mState.isEncrypt
                    // The encryption screen is not started here; it waits for the
                    // HandleInterstitialAdState result below.
                    homeViewModel.showInterstitialAd(this, InterstitialAdIsFrom.IsFromHomeActivity)
                }

                is HomeViewModel.HomeViewState.HandleInterstitialAdState -> {
                    // Ad results tagged with any other origin are ignored, so only a request made
                    // from this screen starts encryption.
                    if (mState.interstitialAdIsFrom == InterstitialAdIsFrom.IsFromHomeActivity) {
                        Timber.tag(LogTag).e("ShowInterstitialAd :- HomeActivity")
                        startEncryptionActivity()
                    }
                }
                else -> {}
            }
        }.autoDispose()
    }

    private fun loadAds(mContext: Context) {
        loadBannerAd(mContext)
        homeViewModel.loadInterstitialAd()
    }

    private fun loadBannerAd(context: Context) {
        // Paid users never get a banner: the container is hidden and adView stays null.
        if (!isFreeApp()) {
            binding.llBannerAd.visibility = View.GONE
            return
        }

        val bannerId = loggedInUserCache.getAdMobConfig()?.bannerId.orEmpty()
        // With a missing config or id, no ad view is created and the container is left empty.
        if (bannerId.isNotEmpty()) {
            adView = AdView(context).also { mAdView ->
                mAdView.setAdSize(getAdaptiveBannerAdSize(this@HomeActivity))
            }
            adView?.let { mAdView ->
                mAdView.adUnitId = bannerId
                mAdView.loadAd(AdRequest.Builder().build())
                binding.llBannerAd.addView(mAdView)

                mAdView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        val event = "Banner_AdImpression"
                        Timber.tag(LogTag).e(event)
                        homeViewModel.trackAdsEvent(event)
                    }

                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        val event = "Banner_AdFailedToLoad"
                        // Joins the SDK message and response info into one string that is both
                        // logged and sent with the tracking event.
                        val errorMessage = "${adError.message} ${adError.responseInfo}"
                        Timber.tag(LogTag).e("${event} ${errorMessage}")
                        homeViewModel.trackAdsEvent(event, errorMessage)
                    }
                }
            }
        }
    }

    private fun startEncryptionActivity() {
        ActivityExtension.startActivityWithBottomInAnimation(this, EncryptionActivity.getIntent(this, isEncrypt))
    }

    private fun openMenuBottomSheet() {
        val bottomSheet = MainMenuBottomSheet()
        // Every menu choice dismisses the sheet before acting on it.
        bottomSheet.mainMenuItemClick.subscribeAndObserveOnMainThread { mState ->
            bottomSheet.dismissBottomSheet()
            when (mState) {
                MainMenuItemState.UpgradeToPro -> {
                    showPurchaseDialog()
                }
                MainMenuItemState.OldEncryption -> {
                    // In the free app the old encryption screen is blocked while offline and only
                    // a toast is shown; paid users skip the check.
                    if (isFreeApp() && !ActivityExtension.isConnectedToInternet(this)) {
                        ActivityExtension.showToast(this, getString(R.string.msg_no_internet))
                        return@subscribeAndObserveOnMainThread
                    }
                    ActivityExtension.startActivityWithBottomInAnimation(this, OldHomeActivity.getIntent(this))
                }
                MainMenuItemState.AboutApp -> {
                    ActivityExtension.startActivityWithBottomInAnimation(this, AboutAppActivity.getIntent(this))
                }
                MainMenuItemState.MoreApps -> {
                    moreApps()
                }
                MainMenuItemState.RateUs -> {
                    showRateUsDialog()
                }
                MainMenuItemState.PrivacyPolicy -> {
                    ActivityExtension.startActivityWithBottomInAnimation(this, PrivacyPolicyActivity.getIntent(this))
                }
                MainMenuItemState.ContactUs -> {
                    contactUs()
                }
                else -> {}
            }
        }.autoDispose()
        bottomSheet.show(supportFragmentManager, MainMenuBottomSheet::class.java.name)
    }

    private fun loadFilesFragment(mSelectedDirPath: String) {
        // The title is set before the transaction, so it updates even though the fragment swap is
        // committed later.
        updateTitle(mSelectedDirPath)

        val fragment: Fragment = FilesFragment.newInstance(mSelectedDirPath)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.flFilesFragment, fragment)
            // The entry name is the folder path, which onBackPressed reads back to restore the
            // title.
            addToBackStack(mSelectedDirPath)
            // Allows the commit after the activity state is saved, for example when a view-model
            // state arrives late, at the cost of losing this change if the state is restored.
            commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // Example: root plus one subfolder gives a count of 2; the pop leaves 1, entry 0 holds the
        // root path, and the title returns to the internal storage label. With 1 or 0 entries, the
        // back press goes to the exit check instead.
        if (backStackEntryCount > 1) {
            // The immediate pop updates the count right away, so the next read already reflects
            // the pop.
            supportFragmentManager.popBackStackImmediate()
            val previousEntryCount = supportFragmentManager.backStackEntryCount
            if (previousEntryCount >= 1) {
                val previousDirPath =
                    supportFragmentManager.getBackStackEntryAt(previousEntryCount - 1).name
                // A null or empty entry name falls back to the root title.
                if (!previousDirPath.isNullOrEmpty()) {
                    updateTitle(previousDirPath)
                } else {
                    updateTitle(rootPath)
                }
            }
        } else {
            doubleTapBackPress()
        }
    }

    private fun updateTitle(mSelectedDirPath: String) {
        // The root shows a fixed label; any other folder shows its last path segment, so
        // /storage/emulated/0/Docs becomes Docs.
        if (isRootDirectory(mSelectedDirPath)) {
            binding.tvFolderName.text = getString(R.string.label_internal_storage)
        } else {
            binding.tvFolderName.text = File(mSelectedDirPath).name
        }
    }

    private fun doubleTapBackPress() {
        // A second press while the flag is still set closes the screen.
        if (doubleTapToExit) {
            finish()
            return
        }

        doubleTapToExit = true
        ActivityExtension.showToast(this, getString(R.string.msg_press_back_again_to_exit))
        // Resets the flag after 2000 ms, so a press made later counts as a new first press.
        Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeAndObserveOnMainThread {
            doubleTapToExit = false
        }.autoDispose()
    }

    override fun onPause() {
        // Pauses the banner before the activity pauses and resumes it after the activity resumes.
        adView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    override fun onDestroy() {
        adView?.pause()
        // Pauses and then releases the banner before the activity is destroyed.
        adView?.destroy()
        super.onDestroy()
    }
}
