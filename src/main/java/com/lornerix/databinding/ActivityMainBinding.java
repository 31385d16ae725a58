/*
 * Typed access to the views of the activity_main layout. inflate builds the view tree, and bind
 * finds the content frame and the CommonTabLayout tab bar by id. bind stops at the first view that
 * is missing and throws a NullPointerException with that view's resource name.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contFl;

  @NonNull
  public final CommonTabLayout tabCtl;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contFl,
      @NonNull CommonTabLayout tabCtl) {
    this.rootView = rootView;
    this.contFl = contFl;
    this.tabCtl = tabCtl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in order, cont_fl then tab_ctl, and id keeps whichever lookup failed
    // first.
    missingId: {
      id = R.id.cont_fl;
      FrameLayout contFl = rootView.findViewById(id);
      if (contFl == null) {
        break missingId;
      }

      id = R.id.tab_ctl;
      CommonTabLayout tabCtl = rootView.findViewById(id);
      if (tabCtl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new ActivityMainBinding((LinearLayout) rootView, contFl, tabCtl);
    }
    // The id is turned into its resource name, so the error message shows a readable name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
