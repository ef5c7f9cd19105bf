/*
 * Maps the encryption screen's layout to a holder of nine required views: a close image, two
 * linear containers, a progress bar, a ripple background and four text views. inflate creates the
 * tree and hands the root to bind, which looks each view up by id in field order. bind stops at
 * the first one absent with a NullPointerException naming it; otherwise it casts the root to
 * RelativeLayout and constructs the holder.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skyfishjy.library.RippleBackground;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.activity_encryption. bind builds an instance only when every child view is
 * found, so no field is ever null once constructed.
 */
public final class ActivityEncryptionBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llUpgradeToPro;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * RippleBackground comes from a third-party ripple library and is looked up by id like the
   * platform views.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final AppCompatTextView tvEncryptionStatus;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private: every instance comes from bind with all nine views non-null.
   */
  private ActivityEncryptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llBannerAd,
      @NonNull LinearLayout llUpgradeToPro, @NonNull ProgressBar progressBar,
      @NonNull RippleBackground rippleBackground, @NonNull AppCompatTextView tvEncryptionStatus,
      @NonNull AppCompatTextView tvFileName, @NonNull AppCompatTextView tvTimer,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBannerAd = llBannerAd;
    this.llUpgradeToPro = llUpgradeToPro;
    this.progressBar = progressBar;
    this.rippleBackground = rippleBackground;
    this.tvEncryptionStatus = tvEncryptionStatus;
    this.tvFileName = tvFileName;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned unattached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so inflate returns this layout's root, which bind requires, rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_encryption, parent, false);
    // When true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptionBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break id names the view not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.llUpgradeToPro;
      LinearLayout llUpgradeToPro = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeToPro == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup's result type is inferred from the variable; a view of another class
      // under R.id.progressBar throws ClassCastException here.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      RippleBackground rippleBackground = ViewBindings.findChildViewById(rootView, id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.tvEncryptionStatus;
      AppCompatTextView tvEncryptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEncryptionStatus == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeed; the RelativeLayout cast is the last check.
      return new ActivityEncryptionBinding((RelativeLayout) rootView, ivClose, llBannerAd,
          llUpgradeToPro, progressBar, rippleBackground, tvEncryptionStatus, tvFileName, tvTimer,
          tvTitle);
    }
    // Example: eight views found but tvTitle absent, so id is R.id.tvTitle and the message ends in
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
