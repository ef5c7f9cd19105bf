/*
 * Binds the activity_encrypt_file layout to typed references for a circular progress indicator, a
 * back image, a banner container, a header and a timer text. Control runs through inflate, then
 * optional attachment to the parent, then bind. bind resolves the five ids in turn and either
 * constructs the holder or throws, naming the first id it could not find. The holder only stores
 * these views and returns the root; it adds no behaviour.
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
public final class ActivityEncryptFileBinding implements ViewBinding {
  /**
   * Root view, the only field that is not public, read through getRoot.
   */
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
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is always the layout's
    // root; addView handles attachment when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_encrypt_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptFileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.circularProgress;
      // CircularProgressIndicator comes from an external library, so the layout must declare that
      // exact class under this id or the assignment throws ClassCastException.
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

      return new ActivityEncryptFileBinding((RelativeLayout) rootView, circularProgress, ivBack,
          llBannerAd, rlHeader, tvTimer);
    }
    // Builds the message from the id of the failed lookup, e.g. ending in id/circularProgress when
    // the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
