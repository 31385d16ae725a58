/*
 * Launch screen with its own view binding; it does not use BaseActivity. It asks for storage,
 * fine-location and phone-state permissions in one PermissionUtils request. When the callback
 * reports, whatever the result, it opens MainActivity and finishes itself.
 */
package com.lornerix.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornerix.databinding.ActivityStartBinding;
import com.lornerix.utils.PermissionUtils;

/**
 * 启动界面
 */
public class StartActivity extends AppCompatActivity {
    private ActivityStartBinding binding;

    /**
     * 初始化对象
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PermissionUtils.create(this).addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).addPermission(Manifest.permission.ACCESS_FINE_LOCATION).addPermission(Manifest.permission.READ_PHONE_STATE).requestPermission(new PermissionUtils.Callback() {
            @Override
            public void onResult(boolean result) {
                // The app runs without these permissions, so either answer goes on.
                skip();
            }
        });
    }

    /**
     * 跳转主界面
     */
    private void skip() {
        // A callback that arrives after this screen has begun finishing does not start
        // MainActivity.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the launch screen off the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }
}
