/*
 * Binds loading_item, a LinearLayout root holding a hint TextView and a ProgressBar. inflate
 * builds the tree, and bind requires hint_tv and then progress_pb, throwing a NullPointerException
 * that names the first one missing. A binding that comes back therefore has both views set.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

/**
 * Views of loading_item, the list's footer: its progress bar and hint.
 */
public final class LoadingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final ProgressBar progressPb;

  private LoadingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hintTv,
      @NonNull ProgressBar progressPb) {
    this.rootView = rootView;
    this.hintTv = hintTv;
    this.progressPb = progressPb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root take the parent's layout parameters while
    // this method decides whether to add it. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.progress_pb;
      ProgressBar progressPb = rootView.findViewById(id);
      if (progressPb == null) {
        break missingId;
      }

      return new LoadingItemBinding((LinearLayout) rootView, hintTv, progressPb);
    }
    // This line is reached only by a break, so id still holds the lookup that failed.
    // getResourceName turns it into a readable name, such as one ending in id/progress_pb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
