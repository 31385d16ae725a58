/*
 * Generic dialog fragment that inflates whatever view binding class it is given, so a simple
 * dialog needs no subclass. create stores the class in the arguments, onCreateView calls that
 * class's inflate method through ReflectUtils, and onActivityCreated widens the window to 80% of
 * the screen. show picks a fragment manager and always uses the same tag.
 */
package com.lornerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.lornerix.utils.ReflectUtils;
import com.lornerix.utils.Utils;

public class BaseDialogFragment<T extends ViewBinding> extends DialogFragment implements View.OnClickListener {
    protected T binding;

    public static <T extends ViewBinding> BaseDialogFragment<T> create(Class<T> cls) {
        Bundle args = new Bundle();
        // The class is kept in the arguments rather than a field, so the framework restores it
        // when it recreates the fragment.
        args.putSerializable("bindingClass", cls);
        BaseDialogFragment<T> fragment = new BaseDialogFragment<>();
        fragment.setArguments(args);
        return fragment;
    }

    public BaseDialogFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The width is Math.round of 80% of Utils.getScreenW: a width of 1080 gives 864. The
        // height wraps the content.
        getDialog().getWindow().setLayout(Math.round(Utils.getScreenW(getContext()) * 0.8F), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment built with the bare constructor has no arguments and so produces no view.
        if (getArguments() == null) return null;
        binding = ReflectUtils.create(getArguments().getSerializable("bindingClass"))
                .addMethodParam(LayoutInflater.class, inflater)
                .addMethodParam(ViewGroup.class, container)
                .addMethodParam(boolean.class, false)
                .buildMethod("inflate");
        return binding.getRoot();
    }

    public T getBinding() {
        return binding;
    }

    public void show(Fragment fragment) {
        // Using the parent fragment's child manager ties the dialog to that fragment's lifecycle.
        show(fragment.getChildFragmentManager(), "BaseDialogFragment");
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "BaseDialogFragment");
    }

    @Override
    public void onClick(View v) {

    }
}
