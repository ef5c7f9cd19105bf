/*
 * Binds the activity_enter_password layout to typed, final references for eight required children
 * plus the root, so callers can reach those views without repeated lookups. Both inflate overloads
 * end in bind. bind checks that every child exists beneath the root before the private constructor
 * stores them. Once set, the fields are never reassigned, so one instance stays tied to the view
 * tree it was bound to.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import xyz.veldenia.common.R;

public final class ActivityEnterPasswordBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a RelativeLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnCheck;

  @NonNull
  public final TextInputEditText etEnterPINPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextInputLayout tilEnterPINPassword;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already passed a null check.
   */
  private ActivityEnterPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnCheck, @NonNull TextInputEditText etEnterPINPassword,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLogo,
      @NonNull LinearLayout llFooter, @NonNull RelativeLayout rlHeader,
      @NonNull TextInputLayout tilEnterPINPassword, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.etEnterPINPassword = etEnterPINPassword;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.llFooter = llFooter;
    this.rlHeader = rlHeader;
    this.tilEnterPINPassword = tilEnterPINPassword;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; without a parent, the inflated root's XML layout
    // parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are generated from it, but the inflater
    // never attaches; attachment is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout missing a required child fails
    // here with the exception thrown at the end of bind.
    return bind(root);
  }

  @NonNull
  public static ActivityEnterPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return; id still holds
    // the failing ID because it is reassigned just before each lookup.
    missingId: {
      id = R.id.btnCheck;
      MaterialButton btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.etEnterPINPassword;
      TextInputEditText etEnterPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (etEnterPINPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tilEnterPINPassword;
      TextInputLayout tilEnterPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilEnterPINPassword == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityEnterPasswordBinding((RelativeLayout) rootView, btnCheck,
          etEnterPINPassword, ivClose, ivLogo, llFooter, rlHeader, tilEnterPINPassword, tvTitle);
    }
    // Example: if btnCheck is found but etEnterPINPassword is not, the break happens with id equal
    // to R.id.etEnterPINPassword, and the message ends with the resource name
    // id/etEnterPINPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
