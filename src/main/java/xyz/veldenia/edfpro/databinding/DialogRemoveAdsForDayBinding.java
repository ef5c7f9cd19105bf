/*
 * Gives typed access to a layout whose LinearLayout root contains a single required
 * RelativeLayout, rlAdFree. The inflate overloads create the views and pass them to bind, which
 * checks for that one child and wraps it together with the root.
 */
package xyz.veldenia.edfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import xyz.veldenia.edfpro.R;

public final class DialogRemoveAdsForDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAdFree;

  private DialogRemoveAdsForDayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAdFree) {
    this.rootView = rootView;
    this.rlAdFree = rlAdFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveAdsForDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveAdsForDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Because attaching is left to addView, the
    // returned root is this layout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_remove_ads_for_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveAdsForDayBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    missingId: {
      id = R.id.rlAdFree;
      RelativeLayout rlAdFree = rootView.findViewById(id);
      if (rlAdFree == null) {
        break missingId;
      }

      return new DialogRemoveAdsForDayBinding((LinearLayout) rootView, rlAdFree);
    }
    // This is reached only when rlAdFree is absent, so id still holds its id. getResourceName
    // turns that id into a package:type/entry name, which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
