/*
 * Binds the intro screen layout to typed view references. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind looks up five
 * required children by id and stores them with the root in one immutable holder. bind is the only
 * route to an instance, so a holder always has every field set, and a layout lacking any of these
 * ids makes binding fail with NullPointerException instead of producing a partial holder.
 */
package xyz.veldenia.edfpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import xyz.veldenia.edfpro.R;

@SuppressWarnings("all")
public final class ActivityAppIntroBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private, and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatCheckBox chkConfirmMessage;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llContinue;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAppIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnContinue, @NonNull AppCompatCheckBox chkConfirmMessage,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llContinue,
      @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.chkConfirmMessage = chkConfirmMessage;
    this.ivLogo = ivLogo;
    this.llContinue = llContinue;
    this.rlHeader = rlHeader;
  }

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
    // The parent is passed so the XML root's layout parameters are resolved against it, yet
    // attachment is left false and done by addView below, so the inflater returns the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_app_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.btnContinue;
      AppCompatButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.chkConfirmMessage;
      AppCompatCheckBox chkConfirmMessage = rootView.findViewById(id);
      if (chkConfirmMessage == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llContinue;
      LinearLayout llContinue = rootView.findViewById(id);
      if (llContinue == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root element
      // to be a RelativeLayout.
      return new ActivityAppIntroBinding((RelativeLayout) rootView, btnContinue, chkConfirmMessage,
          ivLogo, llContinue, rlHeader);
    }
    // id still holds the failed lookup, so a missing ivLogo gives a message ending in id/ivLogo,
    // and the views after it go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
