/*
 * Gives the two text views of the fragment_item layout as fields under its LinearLayout root, so
 * callers need no lookups of their own. Both inflate overloads build the view tree and hand it to
 * bind. bind looks up every required id and builds the binding only when all of them are found.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

/**
 * Views of fragment_item, one row of the home list: the dish's name and its steps.
 */
public final class FragmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contTv;

  @NonNull
  public final TextView titleTv;

  private FragmentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contTv = contTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout parameters apply to the root, and attaching is
    // left to the next step. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves the id of
    // the first view not found for the message below.
    missingId: {
      id = R.id.cont_tv;
      TextView contTv = rootView.findViewById(id);
      if (contTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentItemBinding((LinearLayout) rootView, contTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
