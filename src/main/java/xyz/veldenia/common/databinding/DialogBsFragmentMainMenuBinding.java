/*
 * Binds the dialog_bs_fragment_main_menu layout, whose LinearLayout root holds eight LinearLayout
 * children exposed as public fields. Either inflate overload inflates the layout and passes the
 * root to bind. bind finds the eight children in a fixed order and builds the binding only when
 * all exist; the first missing one aborts with a NullPointerException naming its id. The fields
 * are final and set once, so a binding always refers to the views of the tree it was built from.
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
 * Instances exist only through bind, so every field is non-null for as long as the binding is
 * held.
 */
public final class DialogBsFragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every child field is a LinearLayout, so a view that carries a matching id but has a different
   * class throws ClassCastException at its lookup instead of being reported as missing.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llBuyPremium;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llMoreApps;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llRateUs;

  private DialogBsFragmentMainMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llAboutUs,
      @NonNull LinearLayout llBuyPremium, @NonNull LinearLayout llClose,
      @NonNull LinearLayout llContactUs, @NonNull LinearLayout llMoreApps,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llRateUs) {
    this.rootView = rootView;
    this.llAbout = llAbout;
    this.llAboutUs = llAboutUs;
    this.llBuyPremium = llBuyPremium;
    this.llClose = llClose;
    this.llContactUs = llContactUs;
    this.llMoreApps = llMoreApps;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llRateUs = llRateUs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsFragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams; pass the
    // container to the other overload when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsFragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the menu's own root, which bind needs,
    // while parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.dialog_bs_fragment_main_menu, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child throws only after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogBsFragmentMainMenuBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id set to the missing view.
    int id;
    // The lookups follow the field order; if only llRateUs is missing, the seven earlier lookups
    // succeed and the exception names llRateUs.
    missingId: {
      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llAboutUs;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.llBuyPremium;
      LinearLayout llBuyPremium = ViewBindings.findChildViewById(rootView, id);
      if (llBuyPremium == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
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

      // The cast requires the menu layout's root to be a LinearLayout; another root type throws
      // ClassCastException even when all eight children were found.
      return new DialogBsFragmentMainMenuBinding((LinearLayout) rootView, llAbout, llAboutUs,
          llBuyPremium, llClose, llContactUs, llMoreApps, llPrivacyPolicy, llRateUs);
    }
    // The resource name turns the numeric id into the view's declared name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
