/*
 * Drives start-up from WelcomeActivity under Robolectric and checks where each kind of run lands.
 * A first run goes through the three-page guide to login. A run with the guide flag cleared and no
 * saved user goes straight to login. A saved user reaches MainActivity, whose title shows the
 * pregnancy week and day. welcome() is the shared entry point: it asserts that nothing starts
 * before one second of main-looper time passes and that the screen is finishing afterwards.
 */
package com.galdeno.fuyou;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galdeno.fuyou.activity.GuideActivity;
import com.galdeno.fuyou.activity.LoginActivity;
import com.galdeno.fuyou.activity.WelcomeActivity;
import com.galdeno.fuyou.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launch, from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Builds the welcome screen and lets its one-second delay run. */
    static WelcomeActivity welcome() {
        // setup() takes the activity through create, start and resume.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing has started yet, which shows the jump waits for the delay rather than happening
        // in onCreate.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Advances the main looper's clock by one second so runnables posted with that delay run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    @Test
    public void firstRunGoesThroughTheGuideToLogin() {
        Activity guide = Flow.next(welcome());
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.home_guide_pager);
        // The guide has exactly three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page, then idles so the pager lays out and attaches it.
        pager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View start = null;
        // The pager holds only the pages near the current one as children. The loop therefore
        // checks every attached page and requires exactly one visible start button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.home_guide_start).getVisibility() == View.VISIBLE) {
                assertNull("only the last page goes on", start);
                start = page.findViewById(R.id.home_guide_start);
                assertEquals(guide.getString(R.string.home_guide_3), ((TextView) page.findViewById(R.id.home_guide_text)).getText().toString());
            }
        }
        // If no page showed the button, start is still null and this call fails the test.
        start.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunsGoToLoginWithoutASavedUser() {
        // commit() writes synchronously, so the welcome screen built next already reads isFirst as
        // false.
        App.getInstance().getSharedPreferences("IsGuide", 0).edit().putBoolean("isFirst", false).commit();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedUserGoesStraightToTheMainScreenWhichLogoutCloses() {
        // due(21, 3) makes today week 21, day 3, which the main title must show.
        Flow.savedLogin(Flow.loggedIn("13904040001", MainScreenTest.due(21, 3)));
        Activity main = Flow.next(welcome());
        assertTrue(main instanceof MainActivity);
        assertEquals("21周+3天", ((TextView) main.findViewById(R.id.mTitle)).getText().toString());
        // After removeActi the main screen must be finishing.
        App.getInstance().removeActi();
        assertTrue(main.isFinishing());
    }
}
