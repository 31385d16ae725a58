/*
 * Typed access to the activity_start layout, whose root and only required child are both
 * FrameLayouts. inflate builds the tree and bind checks that cont_fl is present. If it is not,
 * bind throws a NullPointerException carrying the resource name.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contFl;

  private ActivityStartBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contFl) {
    this.rootView = rootView;
    this.contFl = contFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller sets the result as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the root is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cont_fl is the only view checked, so it is the only name the error below can report.
      id = R.id.cont_fl;
      FrameLayout contFl = rootView.findViewById(id);
      if (contFl == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so the layout's top element has to be one.
      return new ActivityStartBinding((FrameLayout) rootView, contFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
