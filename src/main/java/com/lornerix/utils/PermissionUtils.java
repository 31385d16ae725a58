/*
 * Requests Android runtime permissions through a builder: create binds an activity, addPermission
 * collects names, and requestPermission filters out those already granted. If none remain, the
 * callback gets true at once. Otherwise a PermissionFragment is added to the activity; it asks for
 * the rest in onCreate and reports the result through the static callback before removing itself.
 * Because callback is static, only the latest request's callback is kept.
 */
package com.lornerix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限请求
 */
public class PermissionUtils {

    public static PermissionUtils create(Fragment fragment) {
        // Uses the fragment's host activity, so the fragment must be attached when this is called.
        return create(fragment.getActivity());
    }

    public static PermissionUtils create(FragmentActivity activity) {
        return new PermissionUtils(activity);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private FragmentActivity activity;
    private List<String> permissions;

    private PermissionUtils(FragmentActivity activity) {
        this.activity = activity;
        this.permissions = new ArrayList<>();
    }

    public PermissionUtils addPermission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void requestPermission() {
        requestPermission(null);
    }

    /**
     * Shared by every instance and by PermissionFragment; set on each request and cleared when the
     * fragment removes itself.
     */
    private static Callback callback;

    public interface Callback {
        void onResult(boolean succeed);
    }

    public void requestPermission(Callback callback) {
        PermissionUtils.callback = callback;
        ArrayList<String> needs = new ArrayList<>();
        for (int i = 0; i < permissions.size(); i++) {
            // Only permissions not yet granted are asked for; with two added and one already
            // granted, a single permission is requested.
            if (ContextCompat.checkSelfPermission(activity, permissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                needs.add(permissions.get(i));
            }
        }
        // With nothing to ask for, the callback runs synchronously and no fragment is added.
        if (needs.size() == 0) {
            if (callback != null)
                callback.onResult(true);
            return;
        }

        // The fragment has no view; it exists so the system can deliver the permission answer to
        // its onRequestPermissionsResult.
        activity.getSupportFragmentManager().beginTransaction().add(PermissionFragment.create(needs), "PermissionFragment").commit();
    }

    public static class PermissionFragment extends Fragment {

        private static final int REQUEST_CODE = 999;

        private static PermissionFragment create(ArrayList<String> needs) {
            Bundle args = new Bundle();
            // The permissions travel in the arguments Bundle, so they survive recreation of the
            // fragment.
            args.putStringArray("requests", needs.toArray(new String[needs.size()]));
            PermissionFragment fragment = new PermissionFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment restored after a rotation waits for the request it already made.
            if (getArguments() != null && savedInstanceState == null)
                requestPermissions(getArguments().getStringArray("requests"), REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for other request codes are left to the superclass.
            if (requestCode == REQUEST_CODE) {
                // An empty result array means the system cancelled the request, which fails it
                // like a denial. A single denial fails the whole request. True is reported only
                // when every permission was granted. The fragment leaves after any answer.
                boolean succeed = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        succeed = false;
                        break;
                    }
                }
                if (callback != null) callback.onResult(succeed);
                remove();
            }
        }

        private void remove() {
            // Clearing the static callback drops the reference to the caller's listener once an
            // answer has been delivered.
            callback = null;
            // A detached fragment cannot reach a fragment manager, so removal is skipped.
            if (getActivity() == null) return;
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
