/*
 * Robolectric tests open a recipe page from the recipe list and a wiki article from an expandable
 * category list, then check that a failed wiki list or article request closes the spinner and
 * shows the network toast. The lists load asynchronously, so each test waits with until for the
 * expected row count before clicking anything. page, from DailyContentTest, builds the URL each
 * WebView is expected to load.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.galdeno.fuyou.activity.DailyContentTest.page;
import static com.galdeno.fuyou.activity.DailyContentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 30 and 31: the recipe list opens a recipe's page; the wiki opens a category and an article. */
@RunWith(RobolectricTestRunner.class)
public class RecipeWikiTest {

    /**
     * Both detail screens keep their header in mTitle, so one helper reads either.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.mTitle)).getText().toString();
    }

    @Test
    public void recipesInRowsOfThreeOpenTheirPage() {
        Flow.loggedIn("13980000201", "2027-03-01");
        RecipeActivity a = Flow.start(RecipeActivity.class);
        ListView list = (ListView) a.findViewById(R.id.mRecipeList);
        // Six recipes placed three to a row give two list rows; the wait ends once both are laid
        // out.
        until(() -> list.getChildCount() == 2);
        assertEquals(2, list.getAdapter().getCount()); // six recipes
        assertEquals("番茄炒蛋", ((TextView) list.getChildAt(0).findViewById(R.id.mTvRight)).getText().toString());

        // The left slot of the second row holds the fourth recipe, which is why the detail page
        // expected below is /page/recipe/4.html.
        list.getChildAt(1).findViewById(R.id.mRecipeLeft).performClick();
        Activity detail = Flow.next(a);
        assertEquals("西兰花炒虾仁", title(detail));
        assertEquals(page("/page/recipe/4.html"), shadowOf((WebView) detail.findViewById(R.id.mWebRecipeDetail)).getLastLoadedUrl());
    }

    @Test
    public void wikiCategoryOpensAnArticle() {
        Flow.loggedIn("13980000202", "2027-03-01");
        WikiActivity a = Flow.start(WikiActivity.class);
        ExpandableListView list = (ExpandableListView) a.findViewById(R.id.mExpandWiki);
        // Three category headers are visible before anything is expanded.
        until(() -> list.getChildCount() == 3);
        assertEquals("孕期检查", ((TextView) list.getChildAt(1)).getText().toString());

        // Expanding the header at position 1 inserts its two articles at positions 2 and 3, so
        // five rows are visible afterwards.
        list.performItemClick(list.getChildAt(1), 1, 1); // open 孕期检查
        until(() -> list.getChildCount() == 5);
        assertEquals("四维彩超什么时候做", ((TextView) list.getChildAt(3)).getText().toString());
        list.performItemClick(list.getChildAt(3), 3, 1);
        // peek leaves the intent queued, so Flow.next can still open the article afterwards.
        Intent started = shadowOf(a).peekNextStartedActivity();
        assertEquals("4", started.getStringExtra("wikiID"));

        Activity article = Flow.next(a);
        WebView web = (WebView) article.findViewById(R.id.mWikiWeb);
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("百科详情", title(article));
        assertEquals(page("/page/wiki/4.html"), shadowOf(web).getLastLoadedUrl());
        // The article's WebView is set to a text zoom of exactly 100.
        assertEquals(100, web.getSettings().getTextZoom());
    }

    /**
     * The latest dialog is the loading spinner, which a failed request must dismiss.
     */
    private static void closesSpinnerAndSaysSo() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wikiListAndArticleThatFailCloseTheSpinnerAndSaySo() {
        Flow.loggedIn("13980000203", "2027-03-01");
        Flow.failing(getData.URL_WIKI, () -> Flow.start(WikiActivity.class));
        closesSpinnerAndSaysSo();
        // Clears the first toast so the next check sees only the article's failure.
        ShadowToast.reset();
        // The list failed and offers nothing to click, so the article intent is built by hand with
        // wikiID "4".
        Intent intent = new Intent(App.getInstance(), WikiDetailActivity.class).putExtra("wikiID", "4");
        Flow.failing(getData.URL_WIKI_CONTENT, () -> Flow.start(WikiDetailActivity.class, intent));
        closesSpinnerAndSaysSo();
    }
}
