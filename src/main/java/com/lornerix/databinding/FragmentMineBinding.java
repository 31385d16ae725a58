/*
 * Binds the fragment_mine layout: a LinearLayout root holding a banner LinearLayout, four
 * FrameLayout rows and the version TextView. inflate builds the tree from R.layout.fragment_mine,
 * and bind resolves the six required ids in a fixed order. A binding therefore exists only when
 * every field is non-null.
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

/**
 * Views of fragment_mine: the clickable rows and the version text.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerLl;

  @NonNull
  public final FrameLayout mineInfo;

  @NonNull
  public final FrameLayout minePhone;

  @NonNull
  public final FrameLayout privacyFl;

  @NonNull
  public final FrameLayout protocolFl;

  @NonNull
  public final TextView tvVersion;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLl,
      @NonNull FrameLayout mineInfo, @NonNull FrameLayout minePhone, @NonNull FrameLayout privacyFl,
      @NonNull FrameLayout protocolFl, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.bannerLl = bannerLl;
    this.mineInfo = mineInfo;
    this.minePhone = minePhone;
    this.privacyFl = privacyFl;
    this.protocolFl = protocolFl;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout's own root rather than the parent. bind
    // needs that root both as the tree to search and as the binding's root.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first miss breaks out with id still naming it. For
    // example, if mine_phone is absent, banner_ll and mine_info are found, id is left as
    // R.id.mine_phone, and the message ends in id/mine_phone.
    missingId: {
      id = R.id.banner_ll;
      LinearLayout bannerLl = rootView.findViewById(id);
      if (bannerLl == null) {
        break missingId;
      }

      id = R.id.mine_info;
      FrameLayout mineInfo = rootView.findViewById(id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.mine_phone;
      FrameLayout minePhone = rootView.findViewById(id);
      if (minePhone == null) {
        break missingId;
      }

      id = R.id.privacy_fl;
      FrameLayout privacyFl = rootView.findViewById(id);
      if (privacyFl == null) {
        break missingId;
      }

      id = R.id.protocol_fl;
      FrameLayout protocolFl = rootView.findViewById(id);
      if (protocolFl == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type fails here with
      // a ClassCastException instead of the missing-view message.
      return new FragmentMineBinding((LinearLayout) rootView, bannerLl, mineInfo, minePhone,
          privacyFl, protocolFl, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
