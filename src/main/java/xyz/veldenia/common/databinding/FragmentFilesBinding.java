/*
 * Gives typed access to the views of the files screen layout. inflate loads the layout and hands
 * its root to bind, which looks up each child by id and builds the binding only when all of them
 * are present. getRoot returns that root as a RelativeLayout, ready to be a fragment's view. A
 * missing view fails at once with the resource name of the first id that was not found.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.fragment_files. bind builds an instance only when every child view is
 * found, so no field is ever null once constructed.
 */
public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDecrypt;

  @NonNull
  public final MaterialButton btnEncrypt;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llNoRecord;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFilesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so every instance comes from bind after all the lookups have passed.
   */
  private FragmentFilesBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnDecrypt,
      @NonNull MaterialButton btnEncrypt, @NonNull LinearLayout llFooter,
      @NonNull LinearLayout llNoRecord, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvFilesList, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnDecrypt = btnDecrypt;
    this.btnEncrypt = btnEncrypt;
    this.llFooter = llFooter;
    this.llNoRecord = llNoRecord;
    this.progressBar = progressBar;
    this.rvFilesList = rvFilesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout's own root. With true it would
    // return the parent, and bind would search the wrong view. The parent is still used for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // The labelled block lets any failed lookup jump to the single error path below with one
    // break.
    missingId: {
      id = R.id.btnDecrypt;
      MaterialButton btnDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrypt == null) {
        break missingId;
      }

      id = R.id.btnEncrypt;
      MaterialButton btnEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (btnEncrypt == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llNoRecord;
      LinearLayout llNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFilesList;
      RecyclerView rvFilesList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, for example
      // when bind is called on a child view.
      return new FragmentFilesBinding((RelativeLayout) rootView, btnDecrypt, btnEncrypt, llFooter,
          llNoRecord, progressBar, rvFilesList, swipeRefreshLayout);
    }
    // Example: if btnDecrypt and btnEncrypt are found but llFooter is not, id still holds
    // R.id.llFooter. The message then ends with that id's full resource name, in the form
    // package:id/llFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
