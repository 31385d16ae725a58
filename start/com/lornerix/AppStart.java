package com.lornerix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import recipeapi.RecipeApiStub;

/**
 * The README's start command, not a test: starts the app in Robolectric as Android would, with
 * the recipe API stand-in running, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        RecipeApiStub api = RecipeApiStub.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch)
                .setup().get();

        // the user allows what the start screen asks for
        ShadowActivity.PermissionsRequest request = shadowOf(start).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent next;
        do {
            next = shadowOf(start).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        AppCompatActivity main = (AppCompatActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();

        RecyclerView list = main.findViewById(R.id.cont_rv);
        TestSupport.waitFor("the first recipes", () -> list.getChildCount() > 1);
        System.out.println("start screen finished: " + start.isFinishing() + ", now showing " + main.getClass().getSimpleName());
        CommonTabLayout tabs = main.findViewById(R.id.tab_ctl);
        StringBuilder titles = new StringBuilder("tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(" ").append(tabs.getTitleView(i).getText());
        System.out.println(titles);
        System.out.println("consent dialog shown: " + (main.getSupportFragmentManager().findFragmentByTag("guide") != null));
        System.out.println("home list for \"" + main.<TextView>findViewById(R.id.search_et).getText() + "\":");
        for (int i = 0; i < Math.min(list.getChildCount(), 5); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_tv);
            TextView text = list.getChildAt(i).findViewById(title == null ? R.id.hint_tv : R.id.cont_tv);
            System.out.println("  " + (title == null ? "" : title.getText() + ": ") + text.getText());
        }
        api.stop();
    }
}
