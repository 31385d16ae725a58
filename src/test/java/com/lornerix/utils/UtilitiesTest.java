package com.lornerix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornerix.databinding.FragmentPrivacyBinding;
import com.lornerix.databinding.FragmentProtocolBinding;
import com.lornerix.fragment.BaseFragment;
import com.lornerix.model.ContItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void spUtilsKeepsEachTypeInConfigOrANamedFile() {
        // as in a new process: no file cached from an earlier test's application
        ReflectUtils.create(SPUtils.class).setFieldValue(null).buildField("sp");
        Set<String> set = new HashSet<>(Arrays.asList("甲", "乙"));
        assertTrue(SPUtils.putInt(context, "i", 1));
        assertTrue(SPUtils.putLong(context, "l", 2L));
        assertTrue(SPUtils.putFloat(context, "f", 1.5F));
        assertTrue(SPUtils.putBoolean(context, "b", true));
        assertTrue(SPUtils.putString(context, "s", "文"));
        assertTrue(SPUtils.putStringSet(context, "set", set));
        assertTrue(SPUtils.putInt(context, "other", "i", 9));
        assertEquals(1, SPUtils.getInt(context, "i"));
        assertEquals(2L, SPUtils.getLong(context, "l"));
        assertEquals(1.5F, SPUtils.getFloat(context, "f"), 0);
        assertTrue(SPUtils.getBoolean(context, "b"));
        assertEquals("文", SPUtils.getString(context, "s"));
        assertEquals(set, SPUtils.getStringSet(context, "set"));
        assertEquals(9, SPUtils.getInt(context, "other", "i"));
        assertEquals(6, SPUtils.getAll(context).size());

        assertTrue(SPUtils.remove(context, "i"));
        assertTrue(SPUtils.remove(context, "config", new String[]{"l", "f"}));
        assertEquals(new HashSet<>(Arrays.asList("b", "s", "set")), SPUtils.getAll(context).keySet());
        assertEquals(9, SPUtils.getInt(context, "other", "i"));

        Map<String, Object> values = new HashMap<>();
        values.put("n", 3);
        values.put("text", "字");
        values.put("skipped", 2.5D);
        assertTrue(SPUtils.putAll(context, "other", values));
        assertEquals(new HashSet<>(Arrays.asList("i", "n", "text")), SPUtils.getAll(context, "other").keySet());
        assertTrue(SPUtils.removeAll(context, "other"));
        assertTrue(SPUtils.getAll(context, "other").isEmpty());
        assertEquals(3, SPUtils.getAll(context).size());
    }

    @Test
    public void reflectUtilsReadsWritesAndCalls() throws Exception {
        ContItem item = new ContItem(new JSONObject().put("cp_name", "红烧肉"));
        assertEquals("红烧肉", ReflectUtils.create(item).buildField("name"));
        assertEquals(Boolean.TRUE, ReflectUtils.create(item).setFieldValue("回锅肉").buildField("name"));
        assertEquals("回锅肉", item.getName());
        assertEquals("回锅肉", ReflectUtils.create(item).buildMethod("getName"));

        assertEquals(Boolean.TRUE, ReflectUtils.create(Utils.class).addMethodParam(String.class, "").buildMethod("isEmpty"));
        assertEquals(Boolean.FALSE, ReflectUtils.create("com.lornerix.utils.Utils")
                .addMethodParam("java.lang.String", "字").buildMethod("isEmpty"));
        assertNull(ReflectUtils.create("com.lornerix.utils.NoSuchClass")
                .addMethodParam(String.class, "").buildMethod("isEmpty"));
    }

    @Test
    public void permissionUtilsCombinesTheAnswers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.hasPermission(activity, Manifest.permission.CAMERA));
        assertFalse(PermissionUtils.hasPermission(activity, Manifest.permission.RECORD_AUDIO));
        List<Boolean> results = new ArrayList<>();
        PermissionUtils.create(activity).addPermission(Manifest.permission.CAMERA).requestPermission(results::add);
        assertEquals(Arrays.asList(true), results);

        PermissionUtils.create(activity).addPermission(Manifest.permission.CAMERA).addPermission(Manifest.permission.RECORD_AUDIO)
                .addPermission(Manifest.permission.READ_CONTACTS).requestPermission(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS),
                Arrays.asList(request.requestedPermissions));
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(true, false), results);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment"));

        // without a callback the headless fragment still leaves once answered
        PermissionUtils.create(activity).addPermission(Manifest.permission.RECORD_AUDIO).requestPermission();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PermissionFragment"));
    }

    @Test
    public void slidingTabsSwitchThePagerAndBaseFragmentHandsItsBinding() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        SlidingTabLayout tabs = new SlidingTabLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_height, "48dp").build());
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        root.addView(tabs, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.setContentView(root);
        List<ViewBinding> handed = new ArrayList<>();
        TabUtils.sliding(activity).setViewPager(pager)
                .setFragments(BaseFragment.create(FragmentPrivacyBinding.class, handed::add), BaseFragment.create(FragmentProtocolBinding.class))
                .setTitles("隐私声明", "用户协议").build(tabs);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("隐私声明", tabs.getTitleView(0).getText().toString());
        assertEquals("用户协议", tabs.getTitleView(1).getText().toString());
        assertEquals(1, handed.size());
        assertTrue(handed.get(0) instanceof FragmentPrivacyBinding);

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void toastUtilReusesOneToast() {
        // as in a new process: no toast made yet
        ReflectUtils.create(ToastUtil.class).setFieldValue(null).buildField("toast");
        ToastUtil.showToast(context, "第一条");
        Toast first = ShadowToast.getLatestToast();
        assertEquals("第一条", ShadowToast.getTextOfLatestToast());
        ToastUtil.showToast(context, "第二条");
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());
    }
}
