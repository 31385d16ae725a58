/*
 * Generic fragment whose view comes from the view binding class passed to create, inflated by
 * reflection through ReflectUtils so no subclass is needed. An optional Callback receives the
 * binding right after inflation, before onCreateView returns its root. Subclasses that set binding
 * themselves override onCreateView and skip both steps.
 */
package com.lornerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.lornerix.utils.ReflectUtils;

public class BaseFragment<T extends ViewBinding> extends Fragment implements View.OnClickListener {
    public interface Callback<T> {
        void onBinding(T t);
    }

    private Callback<T> callback;
    protected T binding;

    public static <T extends ViewBinding> BaseFragment<T> create(Class<T> cls) {
        Bundle args = new Bundle();
        args.putSerializable("bindingClass", cls);
        BaseFragment<T> fragment = new BaseFragment<>();
        fragment.setArguments(args);
        return fragment;
    }

    public static <T extends ViewBinding> BaseFragment<T> create(Class<T> cls, Callback<T> callback) {
        Bundle args = new Bundle();
        args.putSerializable("bindingClass", cls);
        BaseFragment<T> fragment = new BaseFragment<>();
        fragment.setArguments(args);
        // The callback is held only in this field, not in the arguments, so a fragment the system
        // recreates from its arguments has no callback and onBinding is not called.
        fragment.callback  = callback;
        return fragment;
    }

    public BaseFragment() {
        super();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() == null) return null;
        binding = ReflectUtils.create(getArguments().getSerializable("bindingClass"))
                .addMethodParam(LayoutInflater.class, inflater)
                .addMethodParam(ViewGroup.class, container)
                .addMethodParam(boolean.class, false)
                .buildMethod("inflate");
        // The callback runs before the root is returned, so it can fill views before they are
        // attached.
        if (callback != null) callback.onBinding(binding);
        return binding.getRoot();
    }

    public T getBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {

    }
}
