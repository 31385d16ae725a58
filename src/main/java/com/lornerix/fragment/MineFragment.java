/*
 * Settings-style screen with links to the privacy text and the user agreement, a row that toasts
 * the version value, and a label that shows the same value. Clicks are routed through this
 * fragment's onClick by view id.
 */
package com.lornerix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornerix.R;
import com.lornerix.activity.ContActivity;
import com.lornerix.databinding.FragmentMineBinding;
import com.lornerix.utils.ToastUtil;
import com.lornerix.utils.VersionInfo;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMineBinding.inflate(inflater, container, false);
        binding.privacyFl.setOnClickListener(this);
        binding.protocolFl.setOnClickListener(this);
        binding.minePhone.setOnClickListener(this);
        binding.mineInfo.setOnClickListener(this);
        // The label and the mine_info toast both show whatever VersionInfo.packageName returns for
        // the host activity.
        binding.tvVersion.setText("版本  "+VersionInfo.packageName(getActivity()));

        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) return;
        if (binding.bannerLl.getChildCount() > 0) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.privacy_fl:{
                // Types 0 and 1 select the privacy text and the agreement in ContActivity,
                // matching the consent dialog's links.
                startActivity(new Intent(getContext(), ContActivity.class).putExtra("type", 0));
            }break;
            case R.id.protocol_fl:{
                startActivity(new Intent(getContext(), ContActivity.class).putExtra("type", 1));
            }break;
            case R.id.mine_info:{
                ToastUtil.showToast(getActivity(), VersionInfo.packageName(getActivity()));
            }break;
        }
    }
}
