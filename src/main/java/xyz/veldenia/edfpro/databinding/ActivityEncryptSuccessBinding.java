/*
 * Binds the activity_encrypt_success layout to typed references for eight children: two images, a
 * banner container, a header and four text views. inflate creates the tree and delegates to bind,
 * which checks the eight ids in a fixed order. bind constructs the holder only when all are found;
 * otherwise it throws with the first missing id's resource name. All fields are final, so the
 * references stay tied to the tree they were read from.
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
public final class ActivityEncryptSuccessBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a RelativeLayout.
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
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvLabelFilePath;

  @NonNull
  public final AppCompatTextView tvLabelKey;

  /**
   * The constructor only stores references; it runs solely from bind after every lookup has found
   * its view.
   */
  private ActivityEncryptSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBubbles, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llBannerAd, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvFilePath, @NonNull AppCompatTextView tvKey,
      @NonNull AppCompatTextView tvLabelFilePath, @NonNull AppCompatTextView tvLabelKey) {
    this.rootView = rootView;
    this.ivBubbles = ivBubbles;
    this.ivClose = ivClose;
    this.llBannerAd = llBannerAd;
    this.rlHeader = rlHeader;
    this.tvFilePath = tvFilePath;
    this.tvKey = tvKey;
    this.tvLabelFilePath = tvLabelFilePath;
    this.tvLabelKey = tvLabelKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEncryptSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEncryptSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while declining attachment lets the XML root's layout parameters be
    // resolved against it while the inflater still returns the root itself; addView below performs
    // the attachment on request.
    View root = inflater.inflate(R.layout.activity_encrypt_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEncryptSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Lookups run from ivBubbles through tvLabelKey in alphabetical order, so with tvKey and
    // tvLabelKey both missing, only tvKey is reported.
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

      id = R.id.tvKey;
      AppCompatTextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tvLabelFilePath;
      AppCompatTextView tvLabelFilePath = rootView.findViewById(id);
      if (tvLabelFilePath == null) {
        break missingId;
      }

      id = R.id.tvLabelKey;
      AppCompatTextView tvLabelKey = rootView.findViewById(id);
      if (tvLabelKey == null) {
        break missingId;
      }

      // The cast to RelativeLayout requires that the layout's top element be a RelativeLayout.
      return new ActivityEncryptSuccessBinding((RelativeLayout) rootView, ivBubbles, ivClose,
          llBannerAd, rlHeader, tvFilePath, tvKey, tvLabelFilePath, tvLabelKey);
    }
    // getResourceName yields a package:id/name string, so a missing tvKey produces a message
    // ending in id/tvKey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
