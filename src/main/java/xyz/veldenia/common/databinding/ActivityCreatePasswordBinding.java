/*
 * Maps the create-password layout to a holder of seven required views: a save button, two text
 * input fields with their two wrapping layouts, a close image and a segmented group. inflate
 * creates the tree and calls bind, which checks the ids in field order and throws a
 * NullPointerException naming the first one absent. Only when all seven are found is the root cast
 * and the holder built. The returned object is the only link between these views and their typed
 * fields.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import info.hoang8f.android.segmented.SegmentedGroup;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.activity_create_password. bind builds an instance only when every child view is
 * found, so no field is ever null once constructed.
 */
public final class ActivityCreatePasswordBinding implements ViewBinding {
  /**
   * Private, handed out through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etConfirmPINPassword;

  @NonNull
  public final TextInputEditText etNewPINPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * A SegmentedGroup from the segmented-control library, found by id like the platform views.
   */
  @NonNull
  public final SegmentedGroup segmentedGroupPasswordType;

  @NonNull
  public final TextInputLayout tilConfirmPINPassword;

  @NonNull
  public final TextInputLayout tilNewPINPassword;

  /**
   * Private, so an instance always has all seven children; bind is the only caller.
   */
  private ActivityCreatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etConfirmPINPassword,
      @NonNull TextInputEditText etNewPINPassword, @NonNull AppCompatImageView ivClose,
      @NonNull SegmentedGroup segmentedGroupPasswordType,
      @NonNull TextInputLayout tilConfirmPINPassword, @NonNull TextInputLayout tilNewPINPassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etConfirmPINPassword = etConfirmPINPassword;
    this.etNewPINPassword = etNewPINPassword;
    this.ivClose = ivClose;
    this.segmentedGroupPasswordType = segmentedGroupPasswordType;
    this.tilConfirmPINPassword = tilConfirmPINPassword;
    this.tilNewPINPassword = tilNewPINPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.activity_create_password, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatePasswordBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; a break leaves it on the missing view's id.
    int id;
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etConfirmPINPassword;
      // The edit text and its TextInputLayout are looked up separately, so each must carry its own
      // id in the layout.
      TextInputEditText etConfirmPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPINPassword == null) {
        break missingId;
      }

      id = R.id.etNewPINPassword;
      TextInputEditText etNewPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPINPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.segmentedGroupPasswordType;
      SegmentedGroup segmentedGroupPasswordType = ViewBindings.findChildViewById(rootView, id);
      if (segmentedGroupPasswordType == null) {
        break missingId;
      }

      id = R.id.tilConfirmPINPassword;
      TextInputLayout tilConfirmPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPINPassword == null) {
        break missingId;
      }

      id = R.id.tilNewPINPassword;
      TextInputLayout tilNewPINPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilNewPINPassword == null) {
        break missingId;
      }

      // Constructed only after all seven lookups; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new ActivityCreatePasswordBinding((RelativeLayout) rootView, btnSave,
          etConfirmPINPassword, etNewPINPassword, ivClose, segmentedGroupPasswordType,
          tilConfirmPINPassword, tilNewPINPassword);
    }
    // Example: six views found, tilNewPINPassword absent; the chain leaves id at
    // R.id.tilNewPINPassword, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
