/*
 * Builds a typed holder for the all-files-access info layout: inflate creates the views and hands
 * the root to bind. bind looks up a button, a close image, a scroll container and a header by id,
 * and constructs the holder only when all four are found. Callers that already have the root view
 * can call bind directly.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.veldenia.common.R;

/**
 * View binding for R.layout.activity_all_files_access_info, whose root must be a
 * RelativeLayout. All four children are required before an instance is built.
 */
public final class ActivityAllFilesAccessInfoBinding implements ViewBinding {
  /**
   * Private, exposed only as getRoot's RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenSettings;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Reached only from bind, which passes views already checked non-null.
   */
  private ActivityAllFilesAccessInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOpenSettings, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView nsvContent, @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.ivClose = ivClose;
    this.nsvContent = nsvContent;
    this.rlHeader = rlHeader;
  }

  /**
   * Covariant override: returns RelativeLayout where ViewBinding declares View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root carries no parent-derived
   * layout params.
   */
  @NonNull
  public static ActivityAllFilesAccessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllFilesAccessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs. Attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_all_files_access_info, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the missing-view check happens with the root already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAllFilesAccessInfoBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id set to the missing view.
    int id;
    missingId: {
      // Order fixes which id the error names when several are missing: btnOpenSettings first,
      // rlHeader last.
      id = R.id.btnOpenSettings;
      // The generic lookup infers AppCompatButton from this assignment; a view of another type
      // under this id throws ClassCastException here instead of breaking out.
      AppCompatButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // Cast only after all lookups succeed. A root of another type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityAllFilesAccessInfoBinding((RelativeLayout) rootView, btnOpenSettings,
          ivClose, nsvContent, rlHeader);
    }
    // Reached only via a break. The message carries the full name, such as
    // "<package>:id/nsvContent".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: btnOpenSettings and ivClose found, nsvContent absent; id was last set to
    // R.id.nsvContent, so the break reports nsvContent and rlHeader is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
