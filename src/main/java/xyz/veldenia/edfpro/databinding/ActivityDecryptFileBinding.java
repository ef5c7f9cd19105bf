/*
 * Binds the activity_decrypt_file layout to typed references for its progress indicator, back
 * image, banner container, header and timer text. The two-argument inflate does the work: it
 * inflates the layout, attaches the result to the parent when asked, and delegates to bind. bind's
 * lookups run in a fixed order and stop at the first absent id. Fields are final and assigned
 * once, so a holder stays tied to the one view tree it was built from.
 */
package xyz.veldenia.edfpro.databinding;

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

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import xyz.veldenia.edfpro.R;

@SuppressWarnings("all")
public final class ActivityDecryptFileBinding implements ViewBinding {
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

  private ActivityDecryptFileBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityDecryptFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root has no layout parent until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecryptFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's own root; the explicit addView then
    // attaches it when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_decrypt_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecryptFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.circularProgress;
      // findViewById searches rootView and its descendants, and its result type is inferred from
      // the variable, so a view of another class under this id would throw ClassCastException here
      // rather than return null.
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = rootView.findViewById(id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      return new ActivityDecryptFileBinding((RelativeLayout) rootView, circularProgress, ivBack,
          llBannerAd, rlHeader, tvTimer);
    }
    // Only reached through a break; getResourceName turns the failed id into a package:id/name
    // string, e.g. ending in id/tvTimer when the timer text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
