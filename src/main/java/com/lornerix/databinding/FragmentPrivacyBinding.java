/*
 * Wraps the fragment_privacy layout, whose root is a ScrollView, in a binding with no child
 * fields. inflate builds the tree, and bind only casts the root. Binding therefore never searches
 * for ids and never throws the missing-view error.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

/**
 * Views of fragment_privacy: the privacy statement, with no id of its own.
 */
public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentPrivacyBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Any view can be passed here. A root that is not a ScrollView fails this cast with a
    // ClassCastException.
    return new FragmentPrivacyBinding((ScrollView) rootView);
  }
}
