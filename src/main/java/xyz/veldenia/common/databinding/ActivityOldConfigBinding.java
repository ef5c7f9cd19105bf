/*
 * Holds typed references to the activity_old_config layout: a root RelativeLayout and twenty-five
 * required children. Among them are a TextInputEditText with a TextInputLayout, three
 * SegmentedGroup containers and twelve radio buttons. Either inflate overload ends in bind, which
 * looks up each child beneath the root in the same order as the fields are declared and aborts on
 * the first absent ID. The private constructor runs only after all twenty-five are found, so code
 * holding an instance can read any field without a null check.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

import xyz.veldenia.common.R;

public final class ActivityOldConfigBinding implements ViewBinding {
  /**
   * Private; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etIV;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivOpenInBrowser;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final ScrollView nsvContent;

  /**
   * Twelve radio buttons follow, each bound on its own; which SegmentedGroup each one sits in is
   * set by the layout, not by this class.
   */
  @NonNull
  public final AppCompatRadioButton radioBtnAES;

  @NonNull
  public final AppCompatRadioButton radioBtnBlowfish;

  @NonNull
  public final AppCompatRadioButton radioBtnCBC;

  @NonNull
  public final AppCompatRadioButton radioBtnCFB;

  @NonNull
  public final AppCompatRadioButton radioBtnCTR;

  @NonNull
  public final AppCompatRadioButton radioBtnCTS;

  @NonNull
  public final AppCompatRadioButton radioBtnDES;

  @NonNull
  public final AppCompatRadioButton radioBtnDFB;

  @NonNull
  public final AppCompatRadioButton radioBtnECB;

  @NonNull
  public final AppCompatRadioButton radioBtnISOPadding;

  @NonNull
  public final AppCompatRadioButton radioBtnNoPadding;

  @NonNull
  public final AppCompatRadioButton radioBtnPKCSPadding;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * SegmentedGroup comes from the info.hoang8f segmented library; like the other fields, it is
   * looked up by ID and never replaced.
   */
  @NonNull
  public final SegmentedGroup segmentedGroupCryptoAlgorithm;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoMode;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoPadding;

  @NonNull
  public final TextInputLayout tilIV;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameter order must match the argument list in bind exactly; with twelve
   * AppCompatRadioButton parameters side by side, swapping two still compiles but binds each field
   * to the wrong button.
   */
  private ActivityOldConfigBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnSave,
      @NonNull TextInputEditText etIV, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivOpenInBrowser, @NonNull LinearLayout llBannerAd,
      @NonNull LinearLayout llFooter, @NonNull ScrollView nsvContent,
      @NonNull AppCompatRadioButton radioBtnAES, @NonNull AppCompatRadioButton radioBtnBlowfish,
      @NonNull AppCompatRadioButton radioBtnCBC, @NonNull AppCompatRadioButton radioBtnCFB,
      @NonNull AppCompatRadioButton radioBtnCTR, @NonNull AppCompatRadioButton radioBtnCTS,
      @NonNull AppCompatRadioButton radioBtnDES, @NonNull AppCompatRadioButton radioBtnDFB,
      @NonNull AppCompatRadioButton radioBtnECB, @NonNull AppCompatRadioButton radioBtnISOPadding,
      @NonNull AppCompatRadioButton radioBtnNoPadding,
      @NonNull AppCompatRadioButton radioBtnPKCSPadding, @NonNull RelativeLayout rlHeader,
      @NonNull SegmentedGroup segmentedGroupCryptoAlgorithm,
      @NonNull SegmentedGroup segmentedGroupCryptoMode,
      @NonNull SegmentedGroup segmentedGroupCryptoPadding, @NonNull TextInputLayout tilIV,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIV = etIV;
    this.ivClose = ivClose;
    this.ivOpenInBrowser = ivOpenInBrowser;
    this.llBannerAd = llBannerAd;
    this.llFooter = llFooter;
    this.nsvContent = nsvContent;
    this.radioBtnAES = radioBtnAES;
    this.radioBtnBlowfish = radioBtnBlowfish;
    this.radioBtnCBC = radioBtnCBC;
    this.radioBtnCFB = radioBtnCFB;
    this.radioBtnCTR = radioBtnCTR;
    this.radioBtnCTS = radioBtnCTS;
    this.radioBtnDES = radioBtnDES;
    this.radioBtnDFB = radioBtnDFB;
    this.radioBtnECB = radioBtnECB;
    this.radioBtnISOPadding = radioBtnISOPadding;
    this.radioBtnNoPadding = radioBtnNoPadding;
    this.radioBtnPKCSPadding = radioBtnPKCSPadding;
    this.rlHeader = rlHeader;
    this.segmentedGroupCryptoAlgorithm = segmentedGroupCryptoAlgorithm;
    this.segmentedGroupCryptoMode = segmentedGroupCryptoMode;
    this.segmentedGroupCryptoPadding = segmentedGroupCryptoPadding;
    this.tilIV = tilIV;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, matching the cast made in bind.
    return rootView;
  }

  @NonNull
  public static ActivityOldConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created unattached, and its XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the flag only decides whether addView is called below, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_old_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding built by inflation still passes through bind's checks.
    return bind(root);
  }

  @NonNull
  public static ActivityOldConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // IDs are checked in the same order as the fields, so when several views are absent, the one
    // reported is the earliest in that order, starting from btnSave.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etIV;
      TextInputEditText etIV = ViewBindings.findChildViewById(rootView, id);
      if (etIV == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOpenInBrowser;
      AppCompatImageView ivOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.llBannerAd;
      LinearLayout llBannerAd = ViewBindings.findChildViewById(rootView, id);
      if (llBannerAd == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      // findChildViewById returns the view cast to the declared type, so a view with this ID that
      // is not a ScrollView throws ClassCastException at this assignment rather than reaching the
      // null check.
      ScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      // The twelve radio-button lookups below differ only in ID; each must resolve, or the block
      // is left with id naming that button.
      id = R.id.radioBtnAES;
      AppCompatRadioButton radioBtnAES = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnAES == null) {
        break missingId;
      }

      id = R.id.radioBtnBlowfish;
      AppCompatRadioButton radioBtnBlowfish = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnBlowfish == null) {
        break missingId;
      }

      id = R.id.radioBtnCBC;
      AppCompatRadioButton radioBtnCBC = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCBC == null) {
        break missingId;
      }

      id = R.id.radioBtnCFB;
      AppCompatRadioButton radioBtnCFB = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCFB == null) {
        break missingId;
      }

      id = R.id.radioBtnCTR;
      AppCompatRadioButton radioBtnCTR = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCTR == null) {
        break missingId;
      }

      id = R.id.radioBtnCTS;
      AppCompatRadioButton radioBtnCTS = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCTS == null) {
        break missingId;
      }

      id = R.id.radioBtnDES;
      AppCompatRadioButton radioBtnDES = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnDES == null) {
        break missingId;
      }

      id = R.id.radioBtnDFB;
      AppCompatRadioButton radioBtnDFB = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnDFB == null) {
        break missingId;
      }

      id = R.id.radioBtnECB;
      AppCompatRadioButton radioBtnECB = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnECB == null) {
        break missingId;
      }

      id = R.id.radioBtnISOPadding;
      AppCompatRadioButton radioBtnISOPadding = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnISOPadding == null) {
        break missingId;
      }

      id = R.id.radioBtnNoPadding;
      AppCompatRadioButton radioBtnNoPadding = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnNoPadding == null) {
        break missingId;
      }

      id = R.id.radioBtnPKCSPadding;
      AppCompatRadioButton radioBtnPKCSPadding = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPKCSPadding == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // The three SegmentedGroup lookups come after the radio buttons; if a group is present but
      // one of its buttons is not, the error names the button, because the buttons are checked
      // earlier.
      id = R.id.segmentedGroupCryptoAlgorithm;
      SegmentedGroup segmentedGroupCryptoAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroupCryptoAlgorithm == null) {
        break missingId;
      }

      id = R.id.segmentedGroupCryptoMode;
      SegmentedGroup segmentedGroupCryptoMode = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroupCryptoMode == null) {
        break missingId;
      }

      id = R.id.segmentedGroupCryptoPadding;
      SegmentedGroup segmentedGroupCryptoPadding = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroupCryptoPadding == null) {
        break missingId;
      }

      id = R.id.tilIV;
      TextInputLayout tilIV = ViewBindings.findChildViewById(rootView, id);
      if (tilIV == null) {
        break missingId;
      }

      // Last lookup: getting past it means all twenty-five IDs resolved.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a RelativeLayout; the arguments are
      // passed in the constructor's parameter order.
      return new ActivityOldConfigBinding((RelativeLayout) rootView, btnSave, etIV, ivClose,
          ivOpenInBrowser, llBannerAd, llFooter, nsvContent, radioBtnAES, radioBtnBlowfish,
          radioBtnCBC, radioBtnCFB, radioBtnCTR, radioBtnCTS, radioBtnDES, radioBtnDFB, radioBtnECB,
          radioBtnISOPadding, radioBtnNoPadding, radioBtnPKCSPadding, rlHeader,
          segmentedGroupCryptoAlgorithm, segmentedGroupCryptoMode, segmentedGroupCryptoPadding,
          tilIV, tvTitle);
    }
    // Example: a layout without radioBtnCTS but with every view checked before it reaches here
    // with id set to R.id.radioBtnCTS, so the message ends in id/radioBtnCTS.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
