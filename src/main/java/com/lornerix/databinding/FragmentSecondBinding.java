/*
 * Binds fragment_second, a LinearLayout root with seven required TextViews, into fields a caller
 * fills without its own lookups. inflate builds the tree, and bind resolves category_tv,
 * feature_tv, hint_tv, material_tv, name_tv, spice_tv and step_tv in that order. The first one
 * absent stops binding with a NullPointerException naming it, so a returned binding has all seven
 * views.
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
 * Views of fragment_second: the rows of fragment_cont, included below a title.
 */
public final class FragmentSecondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView featureTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView materialTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView spiceTv;

  @NonNull
  public final TextView stepTv;

  private FragmentSecondBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryTv,
      @NonNull TextView featureTv, @NonNull TextView hintTv, @NonNull TextView materialTv,
      @NonNull TextView nameTv, @NonNull TextView spiceTv, @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.categoryTv = categoryTv;
    this.featureTv = featureTv;
    this.hintTv = hintTv;
    this.materialTv = materialTv;
    this.nameTv = nameTv;
    this.spiceTv = spiceTv;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to the parent only if asked. The returned root is
    // therefore always the layout's own LinearLayout, never the parent.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, sharing one id
    // variable instead of a nested if per view. Reaching the return below means all seven views
    // were found.
    missingId: {
      id = R.id.category_tv;
      TextView categoryTv = rootView.findViewById(id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.feature_tv;
      TextView featureTv = rootView.findViewById(id);
      if (featureTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.material_tv;
      TextView materialTv = rootView.findViewById(id);
      if (materialTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.spice_tv;
      TextView spiceTv = rootView.findViewById(id);
      if (spiceTv == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = rootView.findViewById(id);
      if (stepTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check. The seven views are passed in the order
      // the constructor declares them.
      return new FragmentSecondBinding((LinearLayout) rootView, categoryTv, featureTv, hintTv,
          materialTv, nameTv, spiceTv, stepTv);
    }
    // For example, if hint_tv is missing after category_tv and feature_tv are found, id still
    // holds R.id.hint_tv and the message ends in id/hint_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
