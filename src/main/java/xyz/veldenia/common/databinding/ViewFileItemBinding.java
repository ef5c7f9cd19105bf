/*
 * Binds the four views of a file list entry that a merge layout places straight into a caller's
 * container. inflate adds the layout's children to parent and binds the parent itself, so getRoot
 * returns that container rather than a view of the layout's own. bind fails with the missing
 * view's resource name, in the same way as the files screen binding.
 */
package xyz.veldenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.veldenia.common.R;

/**
 * Holds the views of R.layout.view_file_item, a merge layout: its views belong to the parent
 * that it is inflated into, which bind takes as its root.
 */
public final class ViewFileItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox chkFile;

  @NonNull
  public final AppCompatImageView ivFolderLock;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final AppCompatTextView tvFileName;

  private ViewFileItemBinding(@NonNull View rootView, @NonNull AppCompatCheckBox chkFile,
      @NonNull AppCompatImageView ivFolderLock, @NonNull LinearLayout llFile,
      @NonNull AppCompatTextView tvFileName) {
    this.rootView = rootView;
    this.chkFile = chkFile;
    this.ivFolderLock = ivFolderLock;
    this.llFile = llFile;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFileItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout has no root of its own, so it must attach while inflating. The two-argument
    // inflate attaches to the non-null parent and returns it, and the parent is then bound.
    inflater.inflate(R.layout.view_file_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFileItemBinding bind(@NonNull View rootView) {
    // The same labelled-block lookup is used here: id holds the last id tried, which is the
    // missing one after a break.
    int id;
    missingId: {
      id = R.id.chkFile;
      // Ids are searched under rootView, so it must already hold the merged views, as the parent
      // does after inflate.
      AppCompatCheckBox chkFile = ViewBindings.findChildViewById(rootView, id);
      if (chkFile == null) {
        break missingId;
      }

      id = R.id.ivFolderLock;
      AppCompatImageView ivFolderLock = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderLock == null) {
        break missingId;
      }

      id = R.id.llFile;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // rootView is kept as given, without a cast, since any container can host the merged
      // children.
      return new ViewFileItemBinding(rootView, chkFile, ivFolderLock, llFile, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
