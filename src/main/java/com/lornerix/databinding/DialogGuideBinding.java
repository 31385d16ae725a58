/*
 * Typed access to the dialog_guide layout: an agree image, an agree row, and agree, deal, privacy
 * and disagree text views. inflate builds the tree detached and adds it to the parent only on
 * request. bind then finds the six views in a fixed order and returns them as final fields. The
 * first view not found stops the search and is named in a NullPointerException.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUnagree;

  private DialogGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgree,
      @NonNull RelativeLayout rlAgree, @NonNull TextView tvAgree, @NonNull TextView tvDeal,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUnagree) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.rlAgree = rlAgree;
    this.tvAgree = tvAgree;
    this.tvDeal = tvDeal;
    this.tvPrivacy = tvPrivacy;
    this.tvUnagree = tvUnagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent, so the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_agree, rl_agree, tv_agree, tv_deal, tv_privacy, tv_unagree. id holds
    // the current one, so after a break it names the first view that was missing, even if later
    // ones are missing too.
    missingId: {
      id = R.id.iv_agree;
      ImageView ivAgree = rootView.findViewById(id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.rl_agree;
      RelativeLayout rlAgree = rootView.findViewById(id);
      if (rlAgree == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_deal;
      TextView tvDeal = rootView.findViewById(id);
      if (tvDeal == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_unagree;
      TextView tvUnagree = rootView.findViewById(id);
      if (tvUnagree == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new DialogGuideBinding((LinearLayout) rootView, ivAgree, rlAgree, tvAgree, tvDeal,
          tvPrivacy, tvUnagree);
    }
    // The resource name replaces the numeric id, for example a message ending in "id/tv_unagree"
    // when only the disagree text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
