/*
 * Wraps a layout that exposes no child views, only its LinearLayout root, so the binding serves to
 * inflate that layout and return a typed root.
 */
package xyz.veldenia.edfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.veldenia.edfpro.R;

public final class LayoutAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutAppInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppInfoBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only place a null root is rejected.
    // The cast below then requires the root to be a LinearLayout, or it throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAppInfoBinding((LinearLayout) rootView);
  }
}
