/*
 * Checks the three day-by-day content screens: the mother and baby change, the joke and the
 * prenatal education page. Each loads a WebView page for the current pregnancy day and has a day
 * strip (a Gallery) that can step to the next day, plus a back button that returns to today.
 * browseDays drives that shared sequence, while until and animate advance Robolectric's main
 * looper and clock so layout, the strip's scroll and the stub server's replies can complete.
 * Expected pages follow day modulo the number of entries: for day 150 and four entries, page 2 is
 * today and page 3 tomorrow.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.TextView;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27-29: the day's change, joke and prenatal education; the day strip moves and comes back. */
@RunWith(RobolectricTestRunner.class)
public class DailyContentTest {

    /**
     * Robolectric's AbsSpinner.setSelection() calls onItemSelected at once, which a device doesn't do when the
     * selection stays put: "回到今天" would ask for the shown day again, and that answer could land after today's.
     */
    @Before
    public void realSpinnerSelection() {
        // Set before any activity is built, so each spinner behaves as on a device from its first
        // layout. It is cleared after the test so later tests in the same JVM get Robolectric's
        // default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinnerSelection() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Runs the looper, moving the clock on (layout and list rows need frames), until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Ten seconds of wall-clock time at most. On timeout the loop just stops and the caller's
        // assertion reports the wrong URL. Being a do-while, it runs at least one round even when
        // the condition already holds.
        long end = System.currentTimeMillis() + 10000;
        do {
            Flow.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Lets the day strip's scroll animation run to its end, a frame's time at each step. */
    static void animate() {
        for (int i = 0; i < 100; i++) {
            // Each step moves the clock one 16 ms frame ahead and runs one queued task, so 100
            // steps give about 1.6 s of animation.
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 16);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    static String page(String path) {
        // Expected URLs use the same base constant the app's network class holds for WebView
        // pages.
        return getData.BASE_WEBVIEW + path;
    }

    /** Shows the day's page, the next day's when the strip moves right, and today's again after "回到今天". */
    private static void browseDays(Activity a, int galleryId, int backId, WebView web, String today, String tomorrow) {
        until(() -> today.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(today, shadowOf(web).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, a.findViewById(backId).getVisibility());

        ((Gallery) a.findViewById(galleryId)).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        animate();
        until(() -> tomorrow.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(tomorrow, shadowOf(web).getLastLoadedUrl());
        // The back button shows only while a day other than today is selected.
        assertEquals(android.view.View.VISIBLE, a.findViewById(backId).getVisibility());

        a.findViewById(backId).performClick();
        animate();
        until(() -> today.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(today, shadowOf(web).getLastLoadedUrl());
        assertEquals(android.view.View.GONE, a.findViewById(backId).getVisibility());
    }

    @Test
    public void todaysChangeOfMotherAndBabyByDay() {
        Flow.loggedIn("13980000101", LocalDate.now().plusDays(130).toString()); // day 150: entry 150 % 4
        DailyChangeActivity a = Flow.start(DailyChangeActivity.class);
        assertEquals("今日变化", ((TextView) a.findViewById(R.id.mTitle)).getText().toString());
        WebView baby = (WebView) a.findViewById(R.id.mBaobaoChange);

        browseDays(a, R.id.mPreGallery, R.id.mMamaBack, (WebView) a.findViewById(R.id.mMamaChange),
                page("/page/change/mama/2.html"), page("/page/change/mama/3.html"));
        // Only the mother's view is browsed; the baby view ends on today's entry 2 as well.
        assertEquals(page("/page/change/baby/2.html"), shadowOf(baby).getLastLoadedUrl());
    }

    @Test
    public void jokeByDay() {
        // For the joke screen, 150 % 3 gives page 0 today and 151 % 3 gives page 1 tomorrow.
        Flow.loggedIn("13980000102", LocalDate.now().plusDays(130).toString()); // day 150: entry 150 % 3
        JokeActivity a = Flow.start(JokeActivity.class);

        browseDays(a, R.id.mJokeGallery, R.id.mJokeBack, (WebView) a.findViewById(R.id.mWebJoke),
                page("/page/fun/0.html"), page("/page/fun/1.html"));
        assertEquals("爸爸的胎教", ((TextView) a.findViewById(R.id.mJokeTitle)).getText().toString());
        assertEquals(100, ((WebView) a.findViewById(R.id.mWebJoke)).getSettings().getTextZoom());
    }

    @Test
    public void prenatalEducationByDayWithItsTitleCutAtTwelve() {
        // For this screen, 148 % 4 gives page 0 today and 149 % 4 gives page 1 tomorrow.
        Flow.loggedIn("13980000103", LocalDate.now().plusDays(132).toString()); // day 148: entry 148 % 4
        PregnantEduActivity a = Flow.start(PregnantEduActivity.class);
        TextView title = (TextView) a.findViewById(R.id.mPreTitle);
        WebView web = (WebView) a.findViewById(R.id.mWebPreEdu);

        // Waits until the WebView has any URL, so the title has been set before it is read.
        until(() -> web.getUrl() != null || shadowOf(web).getLastLoadedUrl() != null);
        // The first twelve characters of the title are kept and "..." is appended.
        assertEquals("音乐胎教：听一首舒缓的摇...", title.getText().toString());
        browseDays(a, R.id.mPreGallery, R.id.mBackToday, web, page("/page/edu/0.html"), page("/page/edu/1.html"));
        assertEquals(100, web.getSettings().getTextZoom());
    }

    @Test
    public void prenatalEducationThatFailsClosesTheSpinnerAndSaysSo() {
        Flow.loggedIn("13980000104", LocalDate.now().plusDays(132).toString());
        // While the education page's URL fails, starting the screen must close its loading dialog
        // and show the network-failure toast.
        Flow.failing(getData.URL_PRE_EDU_WEBVIEW, () -> Flow.start(PregnantEduActivity.class));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}
