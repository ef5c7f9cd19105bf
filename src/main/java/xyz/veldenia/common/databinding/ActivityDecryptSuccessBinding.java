/*
 * Binds the activity_decrypt_success layout: six children under a RelativeLayout root, exposed as
 * final non-null fields. Callers either inflate a new tree or hand an existing root to bind. Each
 * lookup must succeed before the private constructor runs, so a partly filled binding can never be
 * returned; a layout lacking any listed id fails at bind time with a NullPointerException naming
 * that id.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.veldenia.common.R;

public final class ActivityDecryptSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBubbles;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvFilePath;

  @NonNull
  public final AppCompatTextView tvLabelFilePath;

  /**
   * Only bind calls this, after all six lookups have returned non-null views.
   */
  private ActivityDecryptSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBubbles, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvFilePath, @NonNull AppCompatTextView tvLabelFilePath) {
    this.rootView = rootView;
    this.ivBubbles = ivBubbles;
    this.ivClose = ivClose;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.tvFilePath = tvFilePath;
    this.tvLabelFilePath = tvLabelFilePath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root that was passed to bind, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDecryptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecryptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. Attaching is done separately below, so
    // a non-null parent with attachToParent false only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_decrypt_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecryptSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivBubbles;
      AppCompatImageView ivBubbles = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbles == null) {
        break missingId;
      }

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

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvFilePath;
      AppCompatTextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tvLabelFilePath;
      AppCompatTextView tvLabelFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFilePath == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a RelativeLayout.
      return new ActivityDecryptSuccessBinding((RelativeLayout) rootView, ivBubbles, ivClose,
          llBannerAd, rlHeader, tvFilePath, tvLabelFilePath);
    }
    // After a break, id is the first lookup that came back null, in the order above. If tvFilePath
    // and tvLabelFilePath are both absent, the message reports tvFilePath as the entry part of
    // getResourceName's package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
