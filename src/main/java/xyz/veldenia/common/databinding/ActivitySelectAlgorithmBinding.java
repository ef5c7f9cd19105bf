/*
 * Wraps the activity_select_algorithm layout so callers reach its header, scrolling content, radio
 * buttons, segmented groups, IV field, save button and footer through typed fields instead of
 * repeated id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind looks up every child in a fixed order and only then calls the private constructor, so any
 * instance that exists holds all twenty-three children. If a child is absent, bind throws before
 * any instance is made and names the first missing id in lookup order.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.hoang8f.android.segmented.SegmentedGroup;

import xyz.veldenia.common.R;

/**
 * Instances come only from bind, so code holding one can use every field without a null check.
 */
public final class ActivitySelectAlgorithmBinding implements ViewBinding {
  /**
   * The top view of the bound tree, exposed through getRoot. bind casts it to RelativeLayout, so a
   * layout whose top view has another type fails with ClassCastException instead of binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText etIV;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOpenInBrowser;

  @NonNull
  public final LinearLayout llBannerAd;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Each radio button is bound by its own id, separately from the segmented group fields below,
   * and nothing here links a button to a group.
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

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoAlgorithm;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoMode;

  @NonNull
  public final SegmentedGroup segmentedGroupCryptoPadding;

  /**
   * Private, so the all-non-null guarantee from bind cannot be bypassed; the arguments are stored
   * unchecked, in the order bind passes them.
   */
  private ActivitySelectAlgorithmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatEditText etIV,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivOpenInBrowser,
      @NonNull LinearLayout llBannerAd, @NonNull LinearLayout llFooter,
      @NonNull NestedScrollView nsvContent, @NonNull AppCompatRadioButton radioBtnAES,
      @NonNull AppCompatRadioButton radioBtnBlowfish, @NonNull AppCompatRadioButton radioBtnCBC,
      @NonNull AppCompatRadioButton radioBtnCFB, @NonNull AppCompatRadioButton radioBtnCTR,
      @NonNull AppCompatRadioButton radioBtnCTS, @NonNull AppCompatRadioButton radioBtnDES,
      @NonNull AppCompatRadioButton radioBtnDFB, @NonNull AppCompatRadioButton radioBtnECB,
      @NonNull AppCompatRadioButton radioBtnISOPadding,
      @NonNull AppCompatRadioButton radioBtnNoPadding,
      @NonNull AppCompatRadioButton radioBtnPKCSPadding, @NonNull RelativeLayout rlHeader,
      @NonNull SegmentedGroup segmentedGroupCryptoAlgorithm,
      @NonNull SegmentedGroup segmentedGroupCryptoMode,
      @NonNull SegmentedGroup segmentedGroupCryptoPadding) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etIV = etIV;
    this.ivBack = ivBack;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes from the XML;
   * use the three-argument form when the view will sit in a known ViewGroup.
   */
  @NonNull
  public static ActivitySelectAlgorithmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAlgorithmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the parent's
    // type while still returning the layout's own root, not parent, so bind always receives the
    // right view.
    View root = inflater.inflate(R.layout.activity_select_algorithm, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each call returns a new binding, so binding the same view twice gives two objects that point
   * at the same children.
   */
  @NonNull
  public static ActivitySelectAlgorithmBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id set to the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it, while a full
    // run returns from inside and never reaches that code.
    missingId: {
      // For example, if only etIV is absent, btnSave is found, id becomes R.id.etIV, the lookup
      // returns null, and the exception names etIV.
      id = R.id.btnSave;
      // findChildViewById searches below rootView; a view that carries the id but has another
      // class makes this assignment throw ClassCastException rather than yield null.
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etIV;
      AppCompatEditText etIV = ViewBindings.findChildViewById(rootView, id);
      if (etIV == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      // The lookups follow the field order, so when several views are missing only the earliest is
      // reported, for example radioBtnAES before radioBtnPKCSPadding.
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

      // Reached only after all twenty-three lookups succeed; the cast of rootView is the one check
      // that the missing-id path does not cover.
      return new ActivitySelectAlgorithmBinding((RelativeLayout) rootView, btnSave, etIV, ivBack,
          ivOpenInBrowser, llBannerAd, llFooter, nsvContent, radioBtnAES, radioBtnBlowfish,
          radioBtnCBC, radioBtnCFB, radioBtnCTR, radioBtnCTS, radioBtnDES, radioBtnDFB, radioBtnECB,
          radioBtnISOPadding, radioBtnNoPadding, radioBtnPKCSPadding, rlHeader,
          segmentedGroupCryptoAlgorithm, segmentedGroupCryptoMode, segmentedGroupCryptoPadding);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException that carries the resource name points at the absent view rather than
    // at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
