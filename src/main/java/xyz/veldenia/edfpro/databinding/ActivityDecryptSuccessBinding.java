/*
 * Binds the activity_decrypt_success layout to typed references for two image views, a banner
 * container, a header and two text views. Callers obtain a holder from inflate or, for a tree
 * inflated elsewhere, directly from bind. Both paths end in the same six ordered lookups, and the
 * constructor runs only after all of them return a view. The holder exposes the children as public
 * final fields and the root through getRoot.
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

import xyz.veldenia.edfpro.R;

@SuppressWarnings("all")
public final class ActivityDecryptSuccessBinding implements ViewBinding {
  /**
   * Kept private so the root is obtained via getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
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
    return rootView;
  }

  @NonNull
  public static ActivityDecryptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecryptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept apart from inflation: passing false keeps the returned view the layout's
    // root, and addView adds it to the parent only when requested.
    View root = inflater.inflate(R.layout.activity_decrypt_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecryptSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Six lookups follow in alphabetical order of id name, which also decides which view is named
    // when several are missing.
    missingId: {
      id = R.id.ivBubbles;
      AppCompatImageView ivBubbles = rootView.findViewById(id);
      if (ivBubbles == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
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

      id = R.id.tvFilePath;
      AppCompatTextView tvFilePath = rootView.findViewById(id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tvLabelFilePath;
      AppCompatTextView tvLabelFilePath = rootView.findViewById(id);
      if (tvLabelFilePath == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityDecryptSuccessBinding((RelativeLayout) rootView, ivBubbles, ivClose,
          llBannerAd, rlHeader, tvFilePath, tvLabelFilePath);
    }
    // If ivClose and tvFilePath were both absent, id would hold ivClose's id here, so only ivClose
    // appears in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
