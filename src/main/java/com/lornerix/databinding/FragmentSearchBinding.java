/*
 * Binds fragment_search: a LinearLayout root with a banner container, a TextView, an EditText and
 * an ImageView. inflate builds the tree from R.layout.fragment_search and passes it to bind. bind
 * resolves the four ids in order and throws on the first one absent, so every public field of a
 * built binding is non-null.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

/**
 * Views of fragment_search, each required by id.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerLl;

  @NonNull
  public final TextView contTv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLl,
      @NonNull TextView contTv, @NonNull EditText searchEt, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.bannerLl = bannerLl;
    this.contTv = contTv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_ll;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth. A view with the right id but another type fails the cast in the assignment with a
      // ClassCastException.
      LinearLayout bannerLl = rootView.findViewById(id);
      if (bannerLl == null) {
        break missingId;
      }

      id = R.id.cont_tv;
      TextView contTv = rootView.findViewById(id);
      if (contTv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, bannerLl, contTv, searchEt,
          searchIv);
    }
    // getResourceName turns the saved id into its package:type/entry name, so the message names
    // the view. For example, it ends in id/search_et when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
