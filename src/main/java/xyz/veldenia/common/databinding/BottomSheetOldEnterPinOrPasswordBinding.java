/*
 * Maps the old-PIN-or-password sheet layout to a holder of its LinearLayout root and five required
 * views: a continue button, an input field and its wrapping layout, and two images. inflate builds
 * the tree and calls bind, which checks each id in field order. bind throws a NullPointerException
 * naming the first absent view; otherwise it casts the root and constructs the holder.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.bottom_sheet_old_enter_pin_or_password. bind builds an instance only when every child view is
 * found, so no field is ever null once constructed.
 */
public final class BottomSheetOldEnterPinOrPasswordBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final TextInputEditText etEnterPINPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Same class as ivClose, so the two are told apart only by id.
   */
  @NonNull
  public final AppCompatImageView ivPasswordType;

  @NonNull
  public final TextInputLayout tilEnterPINPassword;

  /**
   * Private: bind is the only caller, with all five views found.
   */
  private BottomSheetOldEnterPinOrPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull TextInputEditText etEnterPINPassword,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPasswordType,
      @NonNull TextInputLayout tilEnterPINPassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etEnterPINPassword = etEnterPINPassword;
    this.ivClose = ivClose;
    this.ivPasswordType = ivPasswordType;
    this.tilEnterPINPassword = tilEnterPINPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOldEnterPinOrPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root is returned unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOldEnterPinOrPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root for bind instead of parent.
    View root = inflater.inflate(R.layout.bottom_sheet_old_enter_pin_or_password, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOldEnterPinOrPasswordBinding bind(@NonNull View rootView) {
    // Holds the id being searched; a break leaves it on the missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.etEnterPINPassword;
      // The edit text is looked up apart from tilEnterPINPassword, so both ids are required.
      TextInputEditText etEnterPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPINPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPasswordType;
      AppCompatImageView ivPasswordType = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordType == null) {
        break missingId;
      }

      id = R.id.tilEnterPINPassword;
      TextInputLayout tilEnterPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterPINPassword == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a non-LinearLayout root fails here with
      // ClassCastException.
      return new BottomSheetOldEnterPinOrPasswordBinding((LinearLayout) rootView, btnContinue,
          etEnterPINPassword, ivClose, ivPasswordType, tilEnterPINPassword);
    }
    // Example: btnContinue found, etEnterPINPassword absent; id is R.id.etEnterPINPassword, whose
    // full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
