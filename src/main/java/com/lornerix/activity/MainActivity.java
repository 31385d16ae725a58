/*
 * Main screen. TabUtils builds a four-tab bar in which each fragment, title and pair of selected
 * and unselected icons belong together by position, and the fragments are shown in cont_fl. After
 * the tabs are set up, initGuide reads the stored "ISFIRST" flag and shows the guide dialog while
 * that flag is still true.
 */
package com.lornerix.activity;

import android.os.Bundle;

import com.lornerix.R;
import com.lornerix.databinding.ActivityMainBinding;
import com.lornerix.dialog.DialogFragmentGuide;
import com.lornerix.fragment.HomeFragment;
import com.lornerix.fragment.MineFragment;
import com.lornerix.fragment.SearchFragment;
import com.lornerix.fragment.SecondFragment;
import com.lornerix.utils.SPUtils;
import com.lornerix.utils.TabUtils;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Holds the stored flag read in initGuide. The initial true is replaced there before it is
     * used.
     */
    private boolean isFirst = true;

    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four lists line up by index, so the home fragment, the first title and both
        // icon_home drawables form tab 0, and so on. A list with a different length would pair the
        // wrong items. The result is attached to tabCtl.
        TabUtils.common(this).setFragments(new HomeFragment(), new SecondFragment(), new SearchFragment(), new MineFragment()).setTitles("首页", "每日推荐", "搜索", "我的").setSelectIcons(R.drawable.icon_home1, R.drawable.icon_recommend1, R.drawable.icon_search1, R.drawable.icon_mine1).setUnselectIcons(R.drawable.icon_home2, R.drawable.icon_recommend2, R.drawable.icon_search2, R.drawable.icon_mine2).setContViewId(R.id.cont_fl).build(binding.tabCtl);
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
        initGuide();
    }

    private void initGuide() {
        // Defaults to true when the key has never been written, so a fresh install shows the
        // guide.
        isFirst = SPUtils.getBoolean(this, "ISFIRST", true);
        if (isFirst) {
            // The dialog is shown through the support fragment manager under the tag "guide".
            DialogFragmentGuide.newInstance().show(getSupportFragmentManager(), "guide");
        }
    }

    /**
     * 获得ViewBinding
     *
     * @return ActivityMainBinding
     */
    @Override
    protected ActivityMainBinding getBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }
}
