/*
 * Robolectric tests that build the app's activities and assert on what they show or start next. A
 * RecipeApiStub runs around each test so that MainActivity's first requests get answers. main
 * seeds the ISFIRST flag before launch, which decides whether the consent dialog tagged guide
 * appears, and next reads the intent an activity started. Pages opened from Mine and from the
 * consent dialog are told apart by the type extra: 0 for privacy and 1 for the agreement.
 * ContActivity maps those same types to their titles.
 */
package com.lornerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.lornerix.activity.ContActivity;
import com.lornerix.activity.MainActivity;
import com.lornerix.activity.StartActivity;
import com.lornerix.databinding.FragmentProtocolBinding;
import com.lornerix.dialog.DialogFragmentGuide;
import com.lornerix.fragment.BaseDialogFragment;
import com.lornerix.fragment.HomeFragment;
import com.lornerix.fragment.MineFragment;
import com.lornerix.fragment.SearchFragment;
import com.lornerix.fragment.SecondFragment;
import com.lornerix.utils.SPUtils;
import com.lornerix.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import recipeapi.RecipeApiStub;

/**
 * Launch, the main screen's tabs, the consent dialog, Mine, and the privacy and agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * These are granted or denied together to steer StartActivity down each path.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private RecipeApiStub api;

    @Before
    public void startApi() throws Exception {
        api = RecipeApiStub.start();
    }

    @After
    public void stopApi() throws Exception {
        api.stop();
    }

    private MainActivity main(boolean first) throws Exception {
        // Written before the activity is built, so its first-run check reads the wanted value.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "ISFIRST", first);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home list's and the daily dish's first requests end before the test goes on
        TestSupport.waitFor("first recipes", () -> activity.<ViewGroup>findViewById(R.id.cont_rv).getChildCount() > 1
                && activity.<TextView>findViewById(R.id.name_tv).length() > 0);
        return activity;
    }

    private static Intent next(FragmentActivity activity) {
        // Consumes the next recorded started intent, so each call sees a later launch, or null
        // when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchGoesOnToMainWhetherPermissionsAreGrantedOrDenied() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        StartActivity granted = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With every permission granted, StartActivity goes straight to MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), next(granted).getComponent().getClassName());
        assertTrue(granted.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        StartActivity denied = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Robolectric records a permission request as a started intent with this action, so its
        // presence shows that StartActivity asked.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(denied).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // Answering the request with every permission denied must still lead on to MainActivity.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals(MainActivity.class.getName(), next(denied).getComponent().getClassName());
        assertTrue(denied.isFinishing());

        // the system cancels the request and answers with no results
        StartActivity cancelled = Robolectric.buildActivity(StartActivity.class).setup().get();
        request = shadowOf(cancelled).getLastRequestedPermission();
        // Empty arrays, the cancelled case, must also lead on to MainActivity.
        cancelled.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        assertEquals(MainActivity.class.getName(), next(cancelled).getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragmentInContFl() throws Exception {
        MainActivity activity = main(false);
        CommonTabLayout tabs = activity.findViewById(R.id.tab_ctl);
        String[] titles = {"首页", "每日推荐", "搜索", "我的"};
        Class<?>[] pages = {HomeFragment.class, SecondFragment.class, SearchFragment.class, MineFragment.class};
        // The tab count must equal the four titles, so an added tab fails here until both arrays
        // grow.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            TestSupport.waitFor("tab " + i, () -> true);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Every page, hidden or not, sits in cont_fl. ISFIRST false keeps the guide dialog
                // out of this fragment list.
                assertEquals(R.id.cont_fl, ((View) fragment.getView().getParent()).getId());
                // Exactly the page of tab i is shown. For example, at i = 2 only SearchFragment
                // has isHidden false.
                assertEquals(fragment.getClass() != pages[i], fragment.isHidden());
            }
        }
    }

    @Test
    public void consentDialogNeedsTheTickAndIsNotShownAgain() throws Exception {
        MainActivity activity = main(true);
        // With ISFIRST true, the dialog is already present when main returns.
        DialogFragmentGuide guide = (DialogFragmentGuide) activity.getSupportFragmentManager().findFragmentByTag("guide");
        View view = guide.getView();
        view.findViewById(R.id.tv_privacy).performClick();
        // The privacy link inside the dialog opens ContActivity with type 0.
        assertEquals(0, next(activity).getIntExtra("type", -1));

        view.findViewById(R.id.tv_agree).performClick();
        assertEquals("同意前请先勾选", ShadowToast.getTextOfLatestToast());
        // Agreeing without the tick only shows a toast, and the dialog stays open.
        assertTrue(guide.getDialog().isShowing());
        // rl_agree sets the tick, after which the same agree tap closes the dialog.
        view.findViewById(R.id.rl_agree).performClick();
        view.findViewById(R.id.tv_agree).performClick();
        TestSupport.waitFor("dismiss", () -> guide.getDialog() == null);
        // Agreeing stores ISFIRST false. The flag is read with a default of true, so an unwritten
        // flag would fail this check.
        assertFalse(SPUtils.getBoolean(activity, "ISFIRST", true));
        // Launching again with the stored flag shows no guide.
        assertNull(main(SPUtils.getBoolean(activity, "ISFIRST", true)).getSupportFragmentManager().findFragmentByTag("guide"));

        MainActivity declining = main(true);
        ((DialogFragmentGuide) declining.getSupportFragmentManager().findFragmentByTag("guide"))
                .getView().findViewById(R.id.tv_unagree).performClick();
        // Declining finishes MainActivity.
        assertTrue(declining.isFinishing());
    }

    @Test
    public void mineShowsTheVersionAndOpensThePages() throws Exception {
        MainActivity activity = main(false);
        // The version text has two spaces after 版本.
        assertEquals("版本  3.0.2", activity.<TextView>findViewById(R.id.tv_version).getText().toString());
        activity.findViewById(R.id.mine_info).performClick();
        // mine_info shows the version alone as a toast.
        assertEquals("3.0.2", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.privacy_fl).performClick();
        assertEquals(0, next(activity).getIntExtra("type", -1));
        activity.findViewById(R.id.protocol_fl).performClick();
        // privacy_fl and protocol_fl open ContActivity with type 0 and type 1.
        assertEquals(1, next(activity).getIntExtra("type", -1));
    }

    @Test
    public void contActivityShowsPrivacyAndAgreementAndBackCloses() {
        String[] titles = {"隐私声明", "用户协议"};
        for (int type = 0; type < titles.length; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContActivity.class).putExtra("type", type);
            // turned once: the system rebuilds the page
            ContActivity activity = Robolectric.buildActivity(ContActivity.class, intent).setup().recreate().get();
            // The title is read after recreation, so the type must still pick it: 0 gives 隐私声明 and
            // 1 gives 用户协议.
            assertEquals(titles[type], activity.<TextView>findViewById(R.id.title_tv).getText().toString());
            ViewGroup page = activity.findViewById(R.id.cont_fl);
            // cont_fl's first child must be a ScrollView whose first child is the text view. Any
            // other structure fails these casts.
            TextView text = (TextView) ((ScrollView) page.getChildAt(0)).getChildAt(0);
            assertTrue(text.getText().toString().startsWith(titles[type]));
            activity.findViewById(R.id.back_tv).performClick();
            // back_tv finishes the page.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void baseDialogShowsTheBindingAtFourFifthsOfTheScreen() throws Exception {
        // With no type extra, the activity serves only as a host for the dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContActivity.class);
        ActivityController<ContActivity> controller = Robolectric.buildActivity(ContActivity.class, intent).setup();
        ContActivity activity = controller.get();
        BaseDialogFragment<FragmentProtocolBinding> dialog = BaseDialogFragment.create(FragmentProtocolBinding.class);
        dialog.show(activity);
        // Showing goes through a fragment transaction, so the dialog exists only after this wait.
        TestSupport.waitFor("dialog", () -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        Dialog shown = dialog.getDialog();
        assertNotNull(dialog.getBinding());
        // The binding's root is the fragment's view, so the dialog shows that layout itself.
        assertSame(dialog.getBinding().getRoot(), dialog.getView());
        // The width is 80% of the screen, rounded. A 1080-pixel screen, for example, would give
        // 864.
        assertEquals(Math.round(Utils.getScreenW(activity) * 0.8F), shown.getWindow().getAttributes().width);

        // turned while open: the system rebuilds the dialog from its arguments
        controller.recreate();
        // Found under the tag BaseDialogFragment, the rebuilt fragment must again hold a
        // FragmentProtocolBinding, and its dialog must reopen.
        BaseDialogFragment<?> rebuilt = (BaseDialogFragment<?>) controller.get().getSupportFragmentManager()
                .findFragmentByTag("BaseDialogFragment");
        assertTrue(rebuilt.getBinding() instanceof FragmentProtocolBinding);
        assertTrue(rebuilt.getDialog().isShowing());
    }
}
