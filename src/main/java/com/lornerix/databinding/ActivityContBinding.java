/*
 * Typed access to the views of the activity_cont layout. inflate builds the view tree, and bind
 * then finds the back text, content frame and title text by id and exposes them as final fields.
 * bind fails at once, naming the missing id, if any of the three views is absent.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

public final class ActivityContBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final FrameLayout contFl;

  @NonNull
  public final TextView titleTv;

  private ActivityContBinding(@NonNull LinearLayout rootView, @NonNull TextView backTv,
      @NonNull FrameLayout contFl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backTv = backTv;
    this.contFl = contFl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which only works when attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and its root is added only when asked. Attaching needs a
    // non-null parent, otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_cont, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so breaking out of the labelled block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.back_tv;
      TextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.cont_fl;
      FrameLayout contFl = rootView.findViewById(id);
      if (contFl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityContBinding((LinearLayout) rootView, backTv, contFl, titleTv);
    }
    // For example, a missing title gives a message ending in "id/title_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
