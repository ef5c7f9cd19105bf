/*
 * Wraps the inflated activity_home layout in an object holding typed, final references to eight
 * named children plus the root. Both inflate overloads funnel into bind. bind resolves each child
 * ID beneath the root in a fixed order and stops at the first one that is absent. Only when all
 * eight are found does the private constructor run, so every public field is non-null.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.veldenia.common.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flFilesFragment;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivUpgrade;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvFolderName;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every argument has been checked against null.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flFilesFragment, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivUpgrade, @NonNull LinearLayout llBannerAd,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvFolderName, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flFilesFragment = flFilesFragment;
    this.ivMenu = ivMenu;
    this.ivUpgrade = ivUpgrade;
    this.llBannerAd = llBannerAd;
    this.llHeader = llHeader;
    this.rlHeader = rlHeader;
    this.tvFolderName = tvFolderName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: a null parent means the root's XML layout parameters are dropped and
    // nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView rather than by the inflater, so inflate always returns the
    // layout root itself rather than the parent; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID is reported when several are missing: flFilesFragment
    // is checked first, so a layout lacking both it and tvTitle reports flFilesFragment.
    missingId: {
      id = R.id.flFilesFragment;
      FrameLayout flFilesFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFilesFragment == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivUpgrade;
      AppCompatImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      AppCompatTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root must itself be a RelativeLayout
      // for this cast to pass.
      return new ActivityHomeBinding((RelativeLayout) rootView, flFilesFragment, ivMenu, ivUpgrade,
          llBannerAd, llHeader, rlHeader, tvFolderName, tvTitle);
    }
    // id holds the last ID tried, which is the one that came back null; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
