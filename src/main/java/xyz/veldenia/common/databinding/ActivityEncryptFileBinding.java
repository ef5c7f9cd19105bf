/*
 * Wraps the view tree from the activity_encrypt_file layout: a RelativeLayout root plus five
 * children, each held in a final field. inflate builds the tree, attaches it to the parent only
 * when asked, then passes it to bind. bind checks each child in a fixed order and throws on the
 * first absent one, so an instance exists only when all five are present.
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

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import xyz.veldenia.common.R;

public final class ActivityEncryptFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Reachable only from bind, once every child has been found.
   */
  private ActivityEncryptFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressIndicator circularProgress, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.ivBack = ivBack;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; the parent only shapes layout params. With attachToParent
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_encrypt_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; another type throws ClassCastException.
      return new ActivityEncryptFileBinding((RelativeLayout) rootView, circularProgress, ivBack,
          llBannerAd, rlHeader, tvTimer);
    }
    // Reached only by a break, with id set to the first absent view in lookup order. If
    // circularProgress and tvTimer are both absent, the message names circularProgress, as
    // getResourceName's package:id/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
