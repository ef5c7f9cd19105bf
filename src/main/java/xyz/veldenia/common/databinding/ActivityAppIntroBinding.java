/*
 * Gives typed access to the app-intro layout's root and three required children: a continue
 * button, a close image and a text view. inflate builds the tree and delegates to bind. bind stops
 * at the first missing id with a NullPointerException naming it; otherwise it casts the root and
 * constructs the holder.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.activity_app_intro. bind builds an instance only when every child view is
 * found, so no field is ever null once constructed.
 */
public final class ActivityAppIntroBinding implements ViewBinding {
  /**
   * Private, reached only through getRoot, and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvClickHere;

  private ActivityAppIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvClickHere) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
    this.tvClickHere = tvClickHere;
  }

  /**
   * Narrows ViewBinding's View return to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so inflate returns the layout's own root rather than parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvClickHere;
      AppCompatTextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a wrong root type throws ClassCastException only
      // when all three children exist.
      return new ActivityAppIntroBinding((RelativeLayout) rootView, btnContinue, ivClose,
          tvClickHere);
    }
    // Example: btnContinue present, ivClose absent; id is R.id.ivClose and tvClickHere is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
