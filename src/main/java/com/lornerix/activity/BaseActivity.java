/*
 * Base for screens built on a typed view binding. onCreate asks the subclass's getBinding for a
 * new binding and makes its root the content view, so the binding field is ready as soon as
 * super.onCreate returns. The empty onClick is a default for subclasses to override.
 */
package com.lornerix.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * 基类
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements View.OnClickListener {
    protected T binding;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding();
        setContentView(binding.getRoot());
    }

    /**
     * 点击事件
     *
     * @param view 控件
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * 获得ViewBinding
     *
     * @return ViewBinding
     */
    protected abstract T getBinding();
}
