/*
 * Turns the about-app layout into typed view references: inflate creates the view tree and passes
 * its root to bind, and bind finds each required child by id, failing on the first one absent,
 * before building the holder. The instance it returns gives the root through getRoot and the three
 * children as public final fields.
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

import xyz.veldenia.common.R;

/**
 * View binding for R.layout.activity_about_app, with a LinearLayout root. Only ivClose, rlHeader
 * and tvClickHere get fields, and all three are required.
 */
public final class ActivityAboutAppBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, typed as the LinearLayout that bind's cast
   * assumes.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final AppCompatTextView tvClickHere;

  /**
   * Private, so bind is the only way to get an instance, and only after every lookup has
   * succeeded.
   */
  private ActivityAboutAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RelativeLayout rlHeader,
      @NonNull AppCompatTextView tvClickHere) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlHeader = rlHeader;
    this.tvClickHere = tvClickHere;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout through a covariant override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root is returned unattached and, lacking a
   * parent, gets no layout params from one.
   */
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root comes back. A true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out with id set to the missing view.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, so a matching id on the root itself does not
      // count.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvClickHere;
      AppCompatTextView tvClickHere = ViewBindings.findChildViewById(rootView, id);
      if (tvClickHere == null) {
        break missingId;
      }

      // Cast after all lookups. A non-LinearLayout root gives ClassCastException, not the
      // missing-view error.
      return new ActivityAboutAppBinding((LinearLayout) rootView, ivClose, rlHeader, tvClickHere);
    }
    // id is whichever lookup broke out, ivClose being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException rather than a null field, so callers never
    // test the fields for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
