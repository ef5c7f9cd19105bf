/*
 * Maps the main-menu sheet layout to a holder of its LinearLayout root and seven row
 * LinearLayouts, one per entry of the menu. inflate creates the tree and hands its root to bind,
 * which looks up every row by id in alphabetical field order and throws a NullPointerException
 * naming the first absent row. Only when all seven exist is the root cast and the holder built.
 * Every row is required, so a layout that drops one fails at bind rather than leaving a null
 * field.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.bottom_sheet_main_menu. bind builds an instance only when every child view is
 * found, so no field is ever null once constructed.
 */
public final class BottomSheetMainMenuBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAboutApp;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llOldEncryption;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  @NonNull
  public final LinearLayout llUpgradeToPro;

  /**
   * Private: bind constructs it only after all seven rows are found.
   */
  private BottomSheetMainMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAboutApp, @NonNull LinearLayout llContactUs,
      @NonNull LinearLayout llMoreApps, @NonNull LinearLayout llOldEncryption,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRateUs,
      @NonNull LinearLayout llUpgradeToPro) {
    this.rootView = rootView;
    this.llAboutApp = llAboutApp;
    this.llContactUs = llContactUs;
    this.llMoreApps = llMoreApps;
    this.llOldEncryption = llOldEncryption;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
    this.llUpgradeToPro = llUpgradeToPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so this layout's root comes back to bind.
    View root = inflater.inflate(R.layout.bottom_sheet_main_menu, parent, false);
    // attachToParent true with a null parent throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMainMenuBinding bind(@NonNull View rootView) {
    // id trails each lookup, so after a break it holds the row that was missing.
    int id;
    missingId: {
      id = R.id.llAboutApp;
      // The result is cast to LinearLayout at this assignment, so a row id placed on a different
      // view class throws ClassCastException here rather than breaking out.
      LinearLayout llAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (llAboutApp == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llMoreApps;
      LinearLayout llMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApps == null) {
        break missingId;
      }

      id = R.id.llOldEncryption;
      LinearLayout llOldEncryption = ViewBindings.findChildViewById(rootView, id);
      if (llOldEncryption == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llRateUs;
      LinearLayout llRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llRateUs == null) {
        break missingId;
      }

      // Checked last: with llRateUs absent, the break happens before this lookup, so only llRateUs
      // is reported.
      id = R.id.llUpgradeToPro;
      LinearLayout llUpgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeToPro == null) {
        break missingId;
      }

      // The root cast comes last; a non-LinearLayout root fails here with ClassCastException.
      return new BottomSheetMainMenuBinding((LinearLayout) rootView, llAboutApp, llContactUs,
          llMoreApps, llOldEncryption, llPrivacyPolicy, llRateUs, llUpgradeToPro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
