/*
 * Typed access to the fragment_home layout: a banner container, a RecyclerView for the list, and a
 * search field with its icon. inflate builds the tree and bind finds these four views by id,
 * returning them as final fields. A missing view makes bind throw a NullPointerException with that
 * view's resource name.
 */
package com.lornerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornerix.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bannerLl;

  @NonNull
  public final RecyclerView contRv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bannerLl,
      @NonNull RecyclerView contRv, @NonNull EditText searchEt, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.bannerLl = bannerLl;
    this.contRv = contRv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Checks banner_ll, cont_rv, search_et and search_iv in that order and stops at the first one
    // missing, leaving its id in id.
    missingId: {
      id = R.id.banner_ll;
      LinearLayout bannerLl = rootView.findViewById(id);
      if (bannerLl == null) {
        break missingId;
      }

      id = R.id.cont_rv;
      RecyclerView contRv = rootView.findViewById(id);
      if (contRv == null) {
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

      // The cast requires the root to be a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, bannerLl, contRv, searchEt, searchIv);
    }
    // Uses the resource name of the failed id, such as one ending in "id/search_et", so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
