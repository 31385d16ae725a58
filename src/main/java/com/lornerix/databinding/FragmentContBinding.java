/*
 * Typed access to the fragment_cont layout: a ScrollView holding seven text views for category,
 * feature, hint, material, name, spice and step. inflate builds the view tree and bind finds each
 * text view by id. The returned object exposes them as final fields. If any view is absent, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

public final class FragmentContBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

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

  private FragmentContBinding(@NonNull ScrollView rootView, @NonNull TextView categoryTv,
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
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when attachToParent is true; a null parent in
    // that case makes addView fail.
    View root = inflater.inflate(R.layout.fragment_cont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order category_tv, feature_tv, hint_tv, material_tv, name_tv, spice_tv,
    // step_tv. Because id is set before each lookup, a break leaves the id of the first text view
    // that was not found.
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

      // The cast requires the layout's root to be a ScrollView.
      return new FragmentContBinding((ScrollView) rootView, categoryTv, featureTv, hintTv,
          materialTv, nameTv, spiceTv, stepTv);
    }
    // The resource name makes the message readable. For example, if only step_tv is missing, the
    // first six lookups succeed and the message ends in "id/step_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
