/*
 * Binds the dialog_bs_fragment_enter_password layout, whose LinearLayout root holds a
 * TextInputEditText, a TextInputLayout and two image views. inflate builds the tree and passes it
 * to bind. bind looks up the four children in order and constructs the binding only when all are
 * found; otherwise it throws with the first missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import xyz.veldenia.common.R;

public final class DialogBsFragmentEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDone;

  @NonNull
  public final TextInputLayout tilPassword;

  private DialogBsFragmentEnterPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPassword, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivDone, @NonNull TextInputLayout tilPassword) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.ivClose = ivClose;
    this.ivDone = ivDone;
    this.tilPassword = tilPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsFragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsFragmentEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not parent, and the next
    // step does any attaching, so bind gets the view it expects.
    View root = inflater.inflate(R.layout.dialog_bs_fragment_enter_password, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsFragmentEnterPasswordBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id set to the missing view.
    int id;
    // The lookup order is etPassword, ivClose, ivDone, tilPassword; if both ivClose and
    // tilPassword are absent, the exception names ivClose.
    missingId: {
      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDone;
      AppCompatImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new DialogBsFragmentEnterPasswordBinding((LinearLayout) rootView, etPassword, ivClose,
          ivDone, tilPassword);
    }
    // The numeric id is turned into its resource name so that the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
