/*
 * Binds the all-files-access info dialog layout to typed fields: a RelativeLayout root with a
 * settings button, a close image, scrolling content and a header. Inflation leads into bind, which
 * resolves the four children by id in a fixed order. It builds the binding only when every lookup
 * has succeeded.
 */
package xyz.veldenia.edfpro.databinding;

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

import xyz.veldenia.edfpro.R;

public final class DialogFragmentAllFilesAccessInfoBinding implements ViewBinding {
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

  private DialogFragmentAllFilesAccessInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnOpenSettings, @NonNull AppCompatImageView ivClose,
      @NonNull NestedScrollView nsvContent, @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.ivClose = ivClose;
    this.nsvContent = nsvContent;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAllFilesAccessInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAllFilesAccessInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns this layout's root rather than the
    // parent, so bind gets the view it expects. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_fragment_all_files_access_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAllFilesAccessInfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id and reports it below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first of
      // them: the button before the close image, the image before nsvContent.
      id = R.id.btnOpenSettings;
      AppCompatButton btnOpenSettings = rootView.findViewById(id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nsvContent;
      NestedScrollView nsvContent = rootView.findViewById(id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout. Calling bind on
      // any other view type throws ClassCastException, not the NullPointerException used for
      // missing children.
      return new DialogFragmentAllFilesAccessInfoBinding((RelativeLayout) rootView, btnOpenSettings,
          ivClose, nsvContent, rlHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
