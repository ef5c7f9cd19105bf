/*
 * Binds the activity_main layout to typed references for fifteen children: four image views, two
 * radio buttons, a segmented group, a ripple background, several layout containers and a text
 * view. inflate builds the tree from the layout resource and passes its root to bind. bind
 * resolves the ids one after another in alphabetical order and constructs the holder only when
 * every lookup returns a view. A single missing id ends binding with NullPointerException naming
 * that id, so any change to the layout's ids or view classes must be matched here; callers read
 * the children directly through the public final fields.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.skyfishjy.library.RippleBackground;

import info.hoang8f.android.segmented.SegmentedGroup;

import xyz.veldenia.edfpro.R;

@SuppressWarnings("all")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivBubbles;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llOption;

  @NonNull
  public final AppCompatRadioButton radioBtnDecrypt;

  @NonNull
  public final AppCompatRadioButton radioBtnEncrypt;

  /**
   * RippleBackground comes from an external library; the view under this id must be of that class
   * or binding throws ClassCastException.
   */
  @NonNull
  public final RippleBackground rippleBackground;

  @NonNull
  public final RelativeLayout rlAdFree;

  @NonNull
  public final RelativeLayout rlBubbles;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Typed as the external SegmentedGroup class, so the layout must declare exactly that class
   * under this id.
   */
  @NonNull
  public final SegmentedGroup segmentedGroupCipherMode;

  @NonNull
  public final AppCompatTextView tvCryptoInfo;

  /**
   * Private, taking all fifteen views in declaration order; only bind calls it.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivBubbles, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivSetting, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llOption, @NonNull AppCompatRadioButton radioBtnDecrypt,
      @NonNull AppCompatRadioButton radioBtnEncrypt, @NonNull RippleBackground rippleBackground,
      @NonNull RelativeLayout rlAdFree, @NonNull RelativeLayout rlBubbles,
      @NonNull RelativeLayout rlFooter, @NonNull RelativeLayout rlHeader,
      @NonNull SegmentedGroup segmentedGroupCipherMode, @NonNull AppCompatTextView tvCryptoInfo) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBubbles = ivBubbles;
    this.ivMenu = ivMenu;
    this.ivSetting = ivSetting;
    this.llFooter = llFooter;
    this.llOption = llOption;
    this.radioBtnDecrypt = radioBtnDecrypt;
    this.radioBtnEncrypt = radioBtnEncrypt;
    this.rippleBackground = rippleBackground;
    this.rlAdFree = rlAdFree;
    this.rlBubbles = rlBubbles;
    this.rlFooter = rlFooter;
    this.rlHeader = rlHeader;
    this.segmentedGroupCipherMode = segmentedGroupCipherMode;
    this.tvCryptoInfo = tvCryptoInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the XML root's layout parameters be resolved against it; attaching
    // is left to addView so the inflater returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // Each lookup sets id before searching, so at the break below id names the first absent view;
    // e.g. if ivMenu and rlHeader are both missing, ivMenu is the one reported.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBubbles;
      AppCompatImageView ivBubbles = rootView.findViewById(id);
      if (ivBubbles == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout llOption = rootView.findViewById(id);
      if (llOption == null) {
        break missingId;
      }

      id = R.id.radioBtnDecrypt;
      AppCompatRadioButton radioBtnDecrypt = rootView.findViewById(id);
      if (radioBtnDecrypt == null) {
        break missingId;
      }

      id = R.id.radioBtnEncrypt;
      AppCompatRadioButton radioBtnEncrypt = rootView.findViewById(id);
      if (radioBtnEncrypt == null) {
        break missingId;
      }

      id = R.id.rippleBackground;
      // findViewById infers its return type from this variable, so a different class under this id
      // throws ClassCastException at this assignment rather than returning null.
      RippleBackground rippleBackground = rootView.findViewById(id);
      if (rippleBackground == null) {
        break missingId;
      }

      id = R.id.rlAdFree;
      RelativeLayout rlAdFree = rootView.findViewById(id);
      if (rlAdFree == null) {
        break missingId;
      }

      id = R.id.rlBubbles;
      RelativeLayout rlBubbles = rootView.findViewById(id);
      if (rlBubbles == null) {
        break missingId;
      }

      id = R.id.rlFooter;
      RelativeLayout rlFooter = rootView.findViewById(id);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.segmentedGroupCipherMode;
      SegmentedGroup segmentedGroupCipherMode = rootView.findViewById(id);
      if (segmentedGroupCipherMode == null) {
        break missingId;
      }

      id = R.id.tvCryptoInfo;
      AppCompatTextView tvCryptoInfo = rootView.findViewById(id);
      if (tvCryptoInfo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast needs the layout's top element to
      // be a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, ivArrow, ivBubbles, ivMenu,
          ivSetting, llFooter, llOption, radioBtnDecrypt, radioBtnEncrypt, rippleBackground,
          rlAdFree, rlBubbles, rlFooter, rlHeader, segmentedGroupCipherMode, tvCryptoInfo);
    }
    // getResourceName converts the failed id to its package:id/name form, giving e.g. a message
    // ending in id/tvCryptoInfo when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
