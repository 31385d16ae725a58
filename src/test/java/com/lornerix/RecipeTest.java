/*
 * Robolectric tests that run MainActivity and ContActivity against a RecipeApiStub, started before
 * each test and stopped after it. Small helpers turn the screen into values: the list helpers read
 * the RecyclerView cont_rv, whose last adapter position is the loading footer, and search drives a
 * page's search field as a keyboard would. Recipe answers arrive on other threads, so the tests
 * poll with TestSupport.waitFor. They cover home paging and search, opening a recipe, the daily
 * and search tabs, and the timeout toast.
 */
package com.lornerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.lornerix.activity.ContActivity;
import com.lornerix.activity.MainActivity;
import com.lornerix.fragment.SecondFragment;
import com.lornerix.model.ContItem;
import com.lornerix.utils.ReflectUtils;
import com.lornerix.utils.SPUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import recipeapi.RecipeApiStub;

/**
 * The jobs that fetch recipes, through the recipe API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {
    private static final String END = "没有更多内容了(︶︿︶)";
    private RecipeApiStub api;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        api = RecipeApiStub.start();
        // With ISFIRST false, MainActivity shows no consent dialog. No DialogFragment then joins
        // the tab fragments that shownPage filters.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), "ISFIRST", false);
    }

    @After
    public void stop() throws Exception {
        api.stop();
    }

    private MainActivity main() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once name_tv holds text, so the daily dish's first request is no longer
        // running while a test acts.
        TestSupport.waitFor("daily dish", () -> this.<TextView>view(R.id.name_tv).length() > 0);
        return activity;
    }

    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void tab(int index) throws Exception {
        // The tab views are taken as children of the layout's first child, and a click on one
        // selects that tab as a tap would.
        CommonTabLayout tabs = view(R.id.tab_ctl);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        TestSupport.waitFor("tab " + index, () -> true);
    }

    private View shownPage() {
        // Takes the first fragment that is not hidden. The tabs hide every page but the selected
        // one, so this is the view of the page on screen.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden())
                .findFirst().get().getView();
    }

    /** Types the word into the shown page's search field and presses the keyboard's search action. */
    private void search(String word) {
        EditText field = shownPage().findViewById(R.id.search_et);
        field.requestFocus();
        // Robolectric's activity reports only the focus that a test hands it
        shadowOf(activity).setCurrentFocus(field);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private View row(int position) {
        // findViewByPosition returns null for a position that is not laid out. title and footer
        // turn that null into an empty string.
        return ((RecyclerView) view(R.id.cont_rv)).getLayoutManager().findViewByPosition(position);
    }

    private String title(int position) {
        View row = row(position);
        return row == null ? "" : ((TextView) row.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The titles of every row, scrolling the list to each as a user would. */
    private List<String> titles() throws Exception {
        List<String> titles = new ArrayList<>();
        // Each row is scrolled into place first, because a row off screen has no view and title
        // would read it as empty.
        for (int i = 0; i < items(); i++) {
            ((RecyclerView) view(R.id.cont_rv)).scrollToPosition(i);
            TestSupport.waitFor("row " + i, () -> true);
            titles.add(title(i));
        }
        return titles;
    }

    private String footer() {
        View row = row(items());
        return row == null ? "" : ((TextView) row.findViewById(R.id.hint_tv)).getText().toString();
    }

    private int items() {
        // The adapter's count includes the footer row, so one is taken off. An adapter count of 13
        // means 12 recipes, and footer then reads position 12.
        return ((RecyclerView) view(R.id.cont_rv)).getAdapter().getItemCount() - 1;
    }

    @Test
    public void homeListShowsItsWordAndLoadsTheNextPageAtTheFooter() throws Exception {
        main();
        // The home page's search field starts out holding a word, and the first page's first title
        // must contain that word.
        String word = ((EditText) view(R.id.search_et)).getText().toString();
        TestSupport.waitFor("page 1", () -> items() > 0);
        assertTrue(title(0) + " holds " + word, title(0).contains(word));

        search("肉");
        // page 2 may follow at once when the footer is already in view
        TestSupport.waitFor("page 1 of 肉", () -> items() >= 10);
        RecyclerView list = view(R.id.cont_rv);
        // the user keeps scrolling to the footer
        TestSupport.waitFor("page 2 and the end", () -> {
            // Scrolling to position items() brings the footer into view, which is what asks for
            // the next page. The loop repeats until the list holds 12 recipes and the footer shows
            // END; with the footer that makes 13 adapter items.
            list.scrollToPosition(items());
            return items() == 12 && END.equals(footer());
        });
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void homeSearchReplacesTheListAndRefusesAnEmptyWord() throws Exception {
        main();
        search("蛋");
        TestSupport.waitFor("蛋", () -> items() == 5);
        assertEquals(Arrays.asList("皮蛋瘦肉粥", "火腿蛋", "皮蛋鱼片粥", "番茄炒蛋", "蛋炒饭"), titles());

        search("蛋");
        // No wait is needed here: searching the word already shown leaves the five rows as they
        // are, and an empty word only raises the toast.
        assertEquals("the same word keeps the list", 5, items());
        search("");
        assertEquals("搜索关键字不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, items());
    }

    @Test
    public void tappingARowOpensItsRecipe() throws Exception {
        main();
        search("肉");
        // Waiting on row 1's title also waits for that row to be laid out, so row(1) below is not
        // null.
        TestSupport.waitFor("肉", () -> title(1).equals("雪菜肉丝面"));
        row(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Type 2 is the extra a list row sends. The ContActivity built from the same intent then
        // shows the recipe fields asserted below.
        assertEquals(2, intent.getIntExtra("type", -1));

        ContActivity page = Robolectric.buildActivity(ContActivity.class, intent).setup().get();
        assertEquals("雪菜肉丝面", page.<TextView>findViewById(R.id.title_tv).getText().toString());
        assertEquals("面食", page.<TextView>findViewById(R.id.category_tv).getText().toString());
        assertTrue(page.<TextView>findViewById(R.id.step_tv).getText().toString().startsWith("1.猪肉切丝"));
        assertEquals("盐、生抽、淀粉", page.<TextView>findViewById(R.id.spice_tv).getText().toString());
        assertEquals(View.VISIBLE, ((View) page.findViewById(R.id.feature_tv).getParent()).getVisibility());
        // this dish has no tip: the tip's row is hidden with its label
        assertEquals(View.GONE, ((View) page.findViewById(R.id.hint_tv).getParent()).getVisibility());
    }

    @Test
    public void dailyTabShowsADishOfItsList() throws Exception {
        main();
        tab(1);
        // The shown dish name must be one of the strings in SecondFragment's WORDS field, read
        // through ReflectUtils.
        String[] words = ReflectUtils.create(SecondFragment.class).buildField("WORDS");
        assertTrue(Arrays.asList(words).contains(((TextView) view(R.id.name_tv)).getText().toString()));
        assertTrue(((TextView) view(R.id.step_tv)).getText().toString().startsWith("1."));
        // isShown also requires every ancestor to be visible, so this proves the daily page is the
        // one on screen.
        assertTrue(view(R.id.name_tv).isShown());
    }

    @Test
    public void searchTabFindsOneRecipeAndOpensIt() throws Exception {
        main();
        tab(2);
        TextView steps = shownPage().findViewById(R.id.cont_tv);
        search("火腿蛋");
        // The steps for 火腿蛋 begin with 1.火腿切片, so this waits until that answer is shown.
        TestSupport.waitFor("火腿蛋", () -> steps.getText().toString().startsWith("1.火腿切片"));
        search("黄瓜炒火腿");
        // the answer comes on the request's thread; only the main thread may set the steps
        Thread.sleep(1000);
        assertTrue(steps.getText().toString().startsWith("1.火腿切片"));
        TestSupport.waitFor("黄瓜炒火腿", () -> steps.getText().toString().startsWith("1.黄瓜切片"));

        // Clicking the steps opens the found recipe: type 2, with its ContItem as the item extra.
        steps.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", -1));
        assertEquals("黄瓜炒火腿", intent.<ContItem>getParcelableExtra("item").getName());
    }

    @Test
    public void homeListToastsTheTimeoutWhenTheApiIsDownOrAnswersAnErrorPage() throws Exception {
        api.stop();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor("toast", () -> "网络超时，请稍后再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, items());

        // an API that answers every request with an error page instead of JSON
        ServerSocket page = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Reads and drops each request's header lines up to the blank line, then answers 200 with
        // an HTML body. Content-Length 28 matches the 28 bytes of that body, and Connection: close
        // ends each exchange.
        Thread pages = new Thread(() -> {
            while (!page.isClosed()) {
                try (Socket s = page.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    // If a client closes early, readLine returns null. The resulting
                    // NullPointerException is caught below as a RuntimeException, and the loop
                    // takes the next connection.
                    while (!in.readLine().isEmpty()) {
                    }
                    s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 28\r\nConnection: close\r\n\r\n"
                            + "<html>502 Bad Gateway</html>").getBytes(StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    // closed at the test's end
                }
            }
        });
        pages.setDaemon(true);
        pages.start();
        // The JVM's default proxy selector reads these properties, so plain-HTTP requests reach
        // this socket, which answers every one with the error page.
        System.setProperty("http.proxyHost", page.getInetAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(page.getLocalPort()));
        // Clears the first launch's timeout toast, so the assertion below can only be met by the
        // second launch.
        ShadowToast.reset();
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The dialog shown by this launch is captured before the wait, and its closing marks
            // the request as finished.
            TestSupport.waitFor("the loading dialog to close", () -> !loading.isShowing());
            assertEquals("网络超时，请稍后再试！", ShadowToast.getTextOfLatestToast());
            assertEquals(0, items());
        } finally {
            // Closing the socket makes accept throw, which is caught, and isClosed then ends the
            // thread's loop.
            page.close();
        }
    }
}
