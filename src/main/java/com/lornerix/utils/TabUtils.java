/*
 * Builders that connect FlycoTabLayout tab bars to fragments. Each builder starts from a factory
 * that picks either the Activity's support FragmentManager or a Fragment's child FragmentManager.
 * CommonTab collects titles, icon ids, fragments and a container view id, turns the titles into
 * tab entities, and then uses ReflectUtils to put a FragmentChangeManager into the tab layout's
 * private field. SlidingTab puts the fragments into a ViewPager adapter and binds the pager and
 * titles to a SlidingTabLayout. Setters return the builder, and build must come last because it
 * reads everything set before it.
 */
package com.lornerix.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TabLayout 标签工具操作类
 */
public class TabUtils {

    /**
     * Only the nested builders and static factories are meant to be used, so the outer class is
     * never instantiated.
     */
    private TabUtils() {
    }

    public static class CommonTab {

        private FragmentManager fm;
        private ArrayList<Fragment> fragments;
        private String[] titles;
        private int[] selectIcons;
        private int[] unselectIcons;

        /**
         * Id of the container view that receives the fragments; it stays 0 if never set.
         */
        private int contViewId;

        private CommonTab(FragmentManager fragmentManager) {
            fm = fragmentManager;
        }

        /**
         * Appends, so repeated calls add fragments in call order, and that order is passed to the
         * manager.
         */
        public CommonTab setFragments(Fragment... fragments) {
            if (this.fragments == null) this.fragments = new ArrayList<>();
            this.fragments.addAll(Arrays.asList(fragments));
            return this;
        }

        public CommonTab setTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        public CommonTab setSelectIcons(int... selectIcons) {
            this.selectIcons = selectIcons;
            return this;
        }

        public CommonTab setUnselectIcons(int... unselectIcons) {
            this.unselectIcons = unselectIcons;
            return this;
        }

        public CommonTab setContViewId(int contViewId) {
            this.contViewId = contViewId;
            return this;
        }

        public void build(CommonTabLayout tabLayout) {
            ArrayList<CustomTabEntity> tabs = new ArrayList<>();
            // Tabs come only from titles, so without titles the layout gets an empty list. Icon
            // arrays, when set, need at least as many entries as there are titles, because each
            // entry indexes them by its tab position.
            if (titles != null) {
                for (int i = 0; i < titles.length; i++) {
                    // The anonymous entity reads the arrays only when the layout asks for them, so
                    // the loop index is copied into a final local that it can capture.
                    final int index = i;
                    tabs.add(new CustomTabEntity() {
                        @Override
                        public String getTabTitle() {
                            return titles[index];
                        }

                        @Override
                        public int getTabSelectedIcon() {
                            // 0 is returned as the icon id when no icon array was set.
                            if (selectIcons != null) return selectIcons[index];
                            return 0;
                        }

                        @Override
                        public int getTabUnselectedIcon() {
                            if (unselectIcons != null) return unselectIcons[index];
                            return 0;
                        }
                    });
                }
            }
            tabLayout.setTabData(tabs);

            // 通过反射替换 CommonTabLayout 内部的 FragmentChangeManager
            FragmentChangeManager manager = new FragmentChangeManager(fm, contViewId, fragments);
            // The field is looked up with getDeclaredField on the layout's runtime class, so it is
            // found only when that class itself declares mFragmentChangeManager. On failure,
            // ReflectUtils prints the error and the layout keeps its own manager.
            ReflectUtils.create(tabLayout).setFieldValue(manager).buildField("mFragmentChangeManager");
        }

    }

    public static class SlidingTab {

        private FragmentManager fm;
        private ViewPager vp;
        private List<Fragment> fragments;
        private String[] titles;

        private SlidingTab(FragmentManager fragmentManager) {
            fm = fragmentManager;
        }

        public SlidingTab setViewPager(ViewPager vp) {
            this.vp = vp;
            return this;
        }

        public SlidingTab setFragments(Fragment... fragments) {
            // Unlike CommonTab, this replaces the list. Arrays.asList returns a fixed-size list
            // backed by the passed array.
            this.fragments = Arrays.asList(fragments);
            return this;
        }

        public SlidingTab setTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        public void build(SlidingTabLayout tabLayout) {
            // setViewPager must be called before build, because vp is used here. With
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
            vp.setAdapter(new FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    // Position i maps directly to fragments[i], which is shown under titles[i].
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });

            // Bound after the adapter is set, because the layout reads its pages from the pager.
            tabLayout.setViewPager(vp, titles);
        }

    }

    /**
     * 传入 Fragment 时使用该 Fragment 的 childFragmentManager（嵌套 Fragment）
     */
    public static SlidingTab sliding(Fragment fragment) {
        // Fragments nested in a fragment go through its child manager, so their transactions
        // follow the parent fragment's lifecycle.
        return new SlidingTab(fragment.getChildFragmentManager());
    }

    public static SlidingTab sliding(FragmentActivity activity) {
        return new SlidingTab(activity.getSupportFragmentManager());
    }

    /**
     * 传入 Fragment 时使用该 Fragment 的 childFragmentManager（嵌套 Fragment）
     */
    public static CommonTab common(Fragment fragment) {
        return new CommonTab(fragment.getChildFragmentManager());
    }

    public static CommonTab common(FragmentActivity activity) {
        return new CommonTab(activity.getSupportFragmentManager());
    }

}
