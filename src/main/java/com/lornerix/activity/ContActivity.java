/*
 * Screen that shows one content fragment, chosen by the integer extra "type", under a title bar.
 * Type 0 shows the privacy statement and type 1 the user agreement, both as plain binding-only
 * fragments. Type 2 shows a ContFragment built from the parcelable extra "item", with the item's
 * name as the title. The back text view closes the screen.
 */
package com.lornerix.activity;

import android.os.Bundle;
import android.view.View;

import com.lornerix.R;
import com.lornerix.databinding.ActivityContBinding;
import com.lornerix.databinding.FragmentPrivacyBinding;
import com.lornerix.databinding.FragmentProtocolBinding;
import com.lornerix.fragment.BaseFragment;
import com.lornerix.fragment.ContFragment;
import com.lornerix.model.ContItem;

/**
 * 内容界面
 */
public class ContActivity extends BaseActivity<ActivityContBinding> {
    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.backTv.setOnClickListener(this);
        BaseFragment fragment = null;
        // When the extra is absent, getIntExtra returns 0, so the privacy page is the default.
        switch (getIntent().getIntExtra("type", 0)) {
            case 0:
                binding.titleTv.setText("隐私声明");
                fragment = BaseFragment.create(FragmentPrivacyBinding.class);
                break;
            case 1:
                binding.titleTv.setText("用户协议");
                fragment = BaseFragment.create(FragmentProtocolBinding.class);
                break;
            case 2:
                // Case 2 needs the "item" extra. The same object supplies the title and is handed
                // to ContFragment.
                ContItem item = getIntent().getParcelableExtra("item");
                binding.titleTv.setText(item.getName());
                fragment = ContFragment.create(item);
                break;
        }
        // Places the chosen fragment into the cont_fl frame of ActivityContBinding.
        getSupportFragmentManager().beginTransaction().add(R.id.cont_fl, fragment).commit();
    }

    /**
     * 获得ViewBinding
     *
     * @return ActivityContBinding
     */
    @Override
    protected ActivityContBinding getBinding() {
        return ActivityContBinding.inflate(getLayoutInflater());
    }

    /**
     * 点击事件
     *
     * @param view 控件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only back_tv is given this listener in onCreate, so this is the one case handled.
            case R.id.back_tv:
                finish();
                break;
        }
    }
}
