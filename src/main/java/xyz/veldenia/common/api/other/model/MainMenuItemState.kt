/*
 * Seven plain constants with no data; their names match the seven row layouts held by
 * BottomSheetMainMenuBinding.
 */
package xyz.veldenia.common.api.other.model

/**
 * The row tapped in the main menu.
 */
enum class MainMenuItemState {
    UpgradeToPro,
    OldEncryption,
    AboutApp,
    MoreApps,
    RateUs,
    PrivacyPolicy,
    ContactUs
}
