/*
 * Exercises MainActivity's four tabs (home, calendar, self-test and me) for a user whose due date
 * makes today week 21, day 3. main() prepares a logged-in user with an avatar, sets it on App,
 * starts the screen, clicks a tab and settles. The tests then read views through tab(), text() and
 * the fragment adapters. Expected content is fetched from the stub server with post(), so the
 * screen is compared with the server's own answer. Clicks that open screens are checked through
 * Robolectric's record of started activities, which opens() and started() consume one intent at a
 * time.
 */
package com.galdeno.fuyou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.fuyou.activity.AbdomenActivity;
import com.galdeno.fuyou.activity.AvatarActivity;
import com.galdeno.fuyou.activity.BloodOxygenActivity;
import com.galdeno.fuyou.activity.BloodPressureActivity;
import com.galdeno.fuyou.activity.BloodSugarActivity;
import com.galdeno.fuyou.activity.BodyTempActivity;
import com.galdeno.fuyou.activity.DailyChangeActivity;
import com.galdeno.fuyou.activity.DailyTaskActivity;
import com.galdeno.fuyou.activity.EvacuateActivity;
import com.galdeno.fuyou.activity.FeedbackActivity;
import com.galdeno.fuyou.activity.HealthDocActivity;
import com.galdeno.fuyou.activity.JokeActivity;
import com.galdeno.fuyou.activity.PersonCenterActivity;
import com.galdeno.fuyou.activity.PregnantEduActivity;
import com.galdeno.fuyou.activity.RecipeActivity;
import com.galdeno.fuyou.activity.WeekBeforeActivity;
import com.galdeno.fuyou.activity.WeeklyDetailActivity;
import com.galdeno.fuyou.activity.WikiActivity;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.eventbus.RefreshDailyTask;
import com.galdeno.fuyou.fragment.FragmentAdmin;
import com.galdeno.fuyou.fragment.FragmentCalendar;
import com.galdeno.fuyou.fragment.FragmentHome;
import com.galdeno.fuyou.fragment.FragmentMe;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.ui.Kanner;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7 to 10: the main screen's four tabs, for a user in week 21, day 3 (day 150).
 * The home tab's change line, tasks and latest records and the calendar's next check come from
 * other areas' endpoints (pregGetChange, pregGetDailyMission, pregGetUserProfile,
 * pregGetNextBirthRecord): those assertions compare the screen with the server's own answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The due date that puts today in the given week and day. */
    static String due(int week, int day) {
        // A full term is 280 days and day number = week * 7 + day. For week 21, day 3 that is 150,
        // so the due date is 280 - 150 = 130 days from today.
        return LocalDate.now().plusDays(280 - week * 7 - day).toString();
    }

    /** Asks the stand-in server directly, as the app does, and returns its JSON answer. */
    static JsonObject post(String path, String... params) throws Exception {
        // params alternate name, value, name, value. An odd count makes params[i + 1] run past the
        // end and throw.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // The form is posted synchronously on the test thread to the same base URL the app uses.
        Request request = new Request.Builder().url(getData.BASE_URL_FINAL + path).post(form.build()).build();
        // The body is parsed as a JSON object; a body that is not an object makes Gson throw.
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    /**
     * Set by main() and read by the tests for the token, the username and the expected avatar.
     */
    private UserBean.DataBean user;

    /** A logged-in user with an avatar, on the main screen with the given tab chosen. */
    private MainActivity main(String phone, int tab) throws Exception {
        // ButterKnife ignores clicks until a runnable posted by the last click runs; a looper reset
        // between tests can drop it
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is static, so setting it once re-enables clicks for every ButterKnife listener.
        enabled.setAccessible(true);
        enabled.set(null, true);
        user = Flow.loggedIn(phone, due(21, 3));
        // Gives the server-side record an avatar path, so the user has a picture.
        StubServer.get().usersByToken.get(user.getToken()).fields.put("headpic", "/upload/avatar/" + phone + ".jpg");
        Gson gson = new Gson();
        // Round-trips the server's field map through JSON so the bean carries the new headpic
        // along with every other stored field.
        user = gson.fromJson(gson.toJson(StubServer.get().usersByToken.get(user.getToken()).fields), UserBean.DataBean.class);
        // Set before MainActivity is built, so the screen and its fragments see this user.
        App.getInstance().setUser(user);
        MainActivity main = Flow.start(MainActivity.class);
        // Clicks the tab button whose id was given, then settles so the fragment and its requests
        // finish.
        main.findViewById(tab).performClick();
        Flow.settle();
        return main;
    }

    /**
     * Returns the view of the first fragment of the given class and asserts that it is the visible
     * tab. If no such fragment is attached, the test fails with an AssertionError.
     */
    private static View tab(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertFalse(f.isHidden());
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String started(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Returns null when nothing has been started since the last check.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks each view and checks the screen that it starts. */
    private static void opens(Activity main, View root, Object... idsAndClasses) {
        // Arguments come in pairs, a view id and then the activity class it should start. The
        // looper is idled after each click so the start is recorded before it is checked.
        for (int i = 0; i < idsAndClasses.length; i += 2) {
            root.findViewById((Integer) idsAndClasses[i]).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(((Class<?>) idsAndClasses[i + 1]).getName(), started(main));
        }
    }

    /**
     * Wraps one map, built by StubServer.map from alternating keys and values, in a one-element
     * list, the shape that is stored under a user's records.
     */
    private static List<Map<String, Object>> reading(Object... keyValues) {
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(StubServer.map(keyValues));
        return list;
    }

    @Test
    public void homeShowsTheDayItsChangeTasksAndLatestRecords() throws Exception {
        MainActivity main = main("13904040011", R.id.mTabHome);
        View home = tab(main, FragmentHome.class);
        assertEquals("21周+3天", text(home, R.id.mTitle));
        JsonObject change = post("pregContentController/pregGetChange", "token", user.getToken(), "whichday", "150");
        // The screen shows the server's mother-change title after two leading spaces.
        assertEquals("  " + change.getAsJsonObject("data").getAsJsonObject("changemama").get("mamatitle").getAsString(),
                text(home, R.id.mDailyChange));
        JsonArray tasks = post("pregDailyController/pregGetDailyMission", "token", user.getToken(), "whichday", "150").getAsJsonArray("data");
        ListView list = (ListView) home.findViewById(R.id.mListTask);
        assertEquals(tasks.size(), list.getAdapter().getCount());
        assertEquals(tasks.get(0).getAsJsonObject().get("missiontitle").getAsString(),
                text(list.getAdapter().getView(0, null, list), R.id.mTaskDes));
        // A task counts as done when its permissionstate is "2". The progress text is done/total,
        // e.g. 1 of 3 done gives "1/3".
        int done = 0;
        for (int i = 0; i < tasks.size(); i++) {
            done += tasks.get(i).getAsJsonObject().get("permissionstate").getAsString().equals("2") ? 1 : 0;
        }
        assertEquals(done + "/" + tasks.size(), text(home, R.id.mTvProgress));
        ListView records = (ListView) home.findViewById(R.id.mLatestRecord);
        // Eight record rows. Row 1 holds the weight and shows the empty-data text until a weight
        // exists.
        assertEquals(8, records.getAdapter().getCount());
        assertEquals("暂时没有数据", text(records.getAdapter().getView(1, null, records), R.id.mValue));

        // a weight recorded elsewhere shows once the measuring screens say so
        StubServer.get().usersByToken.get(user.getToken()).records.put("weight", reading("weight", "55.5", "week", 21, "day", 3));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.galdeno.fuyou.eventbus.RefreshEvaculate());
        Flow.settle();
        assertEquals("55.5 kg", text(records.getAdapter().getView(1, null, records), R.id.mValue));
    }

    @Test
    public void homeTaskRowsKeepTheLayoutOfTheirOwnStateWhenTheListScrolls() throws Exception {
        MainActivity main = main("13904040017", R.id.mTabHome);
        Map<String, String> states = new HashMap<>();
        // Keys are day number, underscore, task index, so this marks task 0 of day 150 as done.
        states.put("150_0", "2"); // the first task is done, the others are not
        StubServer.get().usersByToken.get(user.getToken()).records.put("missions", states);
        EventBus.getDefault().post(new RefreshDailyTask());
        Flow.settle();
        // The new list is given a 40 px viewport. Each step down therefore reuses the view that
        // scrolled off, and the adapter must reset the done marker on the recycled row.
        ListView list = new ListView(main); // one row high, so each step down reuses the row that left
        list.setAdapter(((ListView) tab(main, FragmentHome.class).findViewById(R.id.mListTask)).getAdapter());
        for (int i = 0; i < 3; i++) {
            // Selecting row i and then measuring and laying out makes row i the first visible
            // child. Subtracting getFirstVisiblePosition maps it back to a child index.
            list.setSelection(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 40);
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            // Only the done task, row 0, may show the finished marker.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.mHasFinished).getVisibility());
        }
    }

    /** A failed request closes the dialog and says so; the tasks come once they are asked for again. */
    @Test
    public void homeSaysSoWhenARequestFails() {
        // Each round makes a different one of the home tab's three requests fail.
        String[] urls = {getData.URL_DDAILY_CHANGE, getData.URL_DDAILY_TASK, getData.URL_LATEST_RECORD};
        for (int i = 0; i < urls.length; i++) {
            // A different phone each round keeps the rounds from sharing a server user.
            String phone = "1390404003" + i;
            // A one-element array lets the lambda hand the view back, since captured locals must
            // be effectively final.
            View[] home = new View[1];
            // Clears earlier toasts so the check below sees this round's toast.
            ShadowToast.reset();
            Flow.failing(urls[i], () -> {
                try {
                    home[0] = tab(main(phone, R.id.mTabHome), FragmentHome.class);
                } catch (Exception e) {
                    // The runnable cannot throw checked exceptions, so they are rethrown
                    // unchecked.
                    throw new AssertionError(e);
                }
            });
            assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            EventBus.getDefault().post(new RefreshDailyTask()); // as the daily task screen does on its way back
            Flow.settle();
            // The new user has three tasks and none done, so the refreshed progress reads 0 of 3.
            assertEquals("0/3", text(home[0], R.id.mTvProgress));
        }
    }

    /** Leaving the main screen before the home tab's and calendar's answers arrive. */
    @Test
    public void answersAfterTheMainScreenIsGoneAreDropped() {
        // The test asserts nothing: it passes as long as answers arriving after destroy cause no
        // exception while settling.
        Flow.loggedIn("13904040018", due(21, 3));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.mTabCalendar).performClick();
        // Runs the tab switch now, so the calendar fragment exists and its request starts before
        // the activity is torn down.
        c.get().getSupportFragmentManager().executePendingTransactions();
        c.pause().stop().destroy();
        Flow.settle();
    }

    @Test
    public void homeArrowsBrowseDaysAndBackReturnsToToday() throws Exception {
        MainActivity main = main("13904040012", R.id.mTabHome);
        View home = tab(main, FragmentHome.class);
        home.findViewById(R.id.mArrowLeft).performClick();
        Flow.settle();
        // Two steps back from day 150 reach day 148, shown as week 21, day 1.
        home.findViewById(R.id.mArrowLeft).performClick();
        Flow.settle();
        assertEquals("21周+1天", text(home, R.id.mTitle));
        assertEquals(View.VISIBLE, home.findViewById(R.id.mHomeBack).getVisibility());
        // Day 148 is the day the two left clicks reached, so the task list must match that day's
        // missions.
        JsonArray tasks = post("pregDailyController/pregGetDailyMission", "token", user.getToken(), "whichday", "148").getAsJsonArray("data");
        assertEquals(tasks.size(), ((ListView) home.findViewById(R.id.mListTask)).getAdapter().getCount());
        // One step forward gives day 149, week 21, day 2.
        home.findViewById(R.id.mArrowRight).performClick();
        Flow.settle();
        assertEquals("21周+2天", text(home, R.id.mTitle));
        // Back jumps to today, whatever day is being browsed, and hides itself.
        home.findViewById(R.id.mHomeBack).performClick();
        Flow.settle();
        assertEquals("21周+3天", text(home, R.id.mTitle));
        assertEquals(View.GONE, home.findViewById(R.id.mHomeBack).getVisibility());
    }

    @Test
    public void homeButtonsAndRowsOpenTheirScreens() throws Exception {
        MainActivity main = main("13904040013", R.id.mTabHome);
        View home = tab(main, FragmentHome.class);
        opens(main, home, R.id.mBtnPreEdu, PregnantEduActivity.class, R.id.mBtnRecipe, RecipeActivity.class,
                R.id.mBtnWiki, WikiActivity.class, R.id.mBtnJoker, JokeActivity.class,
                R.id.mDailyChange, DailyChangeActivity.class, R.id.mDailyMission, DailyTaskActivity.class,
                R.id.mAvatar, PersonCenterActivity.class);
        ListView tasks = (ListView) home.findViewById(R.id.mListTask);
        tasks.performItemClick(null, 0, 0);
        assertEquals(DailyTaskActivity.class.getName(), started(main));
        ListView records = (ListView) home.findViewById(R.id.mLatestRecord);
        // Record row 0 opens no screen.
        records.performItemClick(null, 0, 0);
        assertNull(started(main));
        // Indexed by record row. Index 0 is null because that row opens nothing, and rows 6 and 7
        // both open the blood pressure screen.
        Class<?>[] rows = {null, EvacuateActivity.class, BloodOxygenActivity.class, BodyTempActivity.class,
                BloodSugarActivity.class, AbdomenActivity.class, BloodPressureActivity.class, BloodPressureActivity.class};
        for (int i = 1; i < rows.length; i++) {
            records.performItemClick(null, i, i);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(rows[i].getName(), intent.getComponent().getClassName());
            // Only row 3, body temperature, passes the "home" flag extra.
            assertEquals(i == 3 ? "home" : null, intent.getStringExtra("flag"));
        }
    }

    @Test
    public void calendarMarksThisWeekAndTheNextCheck() throws Exception {
        MainActivity main = main("13904040014", R.id.mTabCalendar);
        View calendar = tab(main, FragmentCalendar.class);
        assertEquals("产检日历", text(calendar, R.id.mTitle));
        // due() yields LocalDate's yyyy-MM-dd text, which the screen shows after its label.
        assertEquals(" 预产期为：" + due(21, 3), text(calendar, R.id.mDueDate));
        assertEquals("你现在处于\n怀孕21周", text(calendar, R.id.mTvWhichWeek));
        assertEquals(View.GONE, calendar.findViewById(R.id.progress_bar).getVisibility());
        JsonObject next = post("pregBirthRecordController/pregGetNextBirthRecord", "token", user.getToken(), "whichweek", "21").getAsJsonObject("data");
        // recordmin, parsed as a number, is the week of the next check, used to find the marked
        // cell.
        int check = Integer.parseInt(next.get("recordmin").getAsString());
        GridView grid = (GridView) calendar.findViewById(R.id.mGridView);
        assertEquals(40, grid.getAdapter().getCount());
        int pink = main.getResources().getColor(R.color.pink);
        int marked = main.getResources().getColor(R.color.home_week_check);
        // Cell n shows week n. Week 21 is pink, the check week has the check colour and every
        // other week is white. If the check week were 21, pink would win.
        for (int week = 1; week <= 40; week++) {
            View cell = grid.getAdapter().getView(week - 1, null, grid).findViewById(R.id.mBtnItem);
            assertEquals(String.valueOf(week), ((TextView) cell).getText().toString());
            int color = ((ColorDrawable) cell.getBackground()).getColor();
            assertEquals(week == 21 ? pink : week == check ? marked : main.getResources().getColor(R.color.white), color);
        }
        // Clicking the check week's cell opens the weekly detail with that week and the record id
        // from the server's answer.
        grid.getAdapter().getView(check - 1, null, grid).findViewById(R.id.mBtnItem).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeeklyDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(String.valueOf(check), intent.getStringExtra("whichweek"));
        assertEquals(next.get("birthrecordID").getAsString(), intent.getStringExtra("birthrecordID"));
        opens(main, calendar, R.id.mPreCheck, WeekBeforeActivity.class);
    }

    @Test
    public void calendarSaysSoWhenItsRequestFails() {
        // Only the next-check request fails, and the spinner must still be hidden afterwards.
        Flow.failing(getData.URL_GET_NEXT_PREGNANT_DATE, () -> {
            try {
                View calendar = tab(main("13904040019", R.id.mTabCalendar), FragmentCalendar.class);
                assertEquals(View.GONE, calendar.findViewById(R.id.progress_bar).getVisibility());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selfTestShowsTheBannerAndItsTilesOpenTheirScreens() throws Exception {
        MainActivity main = main("13904040015", R.id.mTabAdmin);
        View admin = tab(main, FragmentAdmin.class);
        assertEquals("自测管理", text(admin, R.id.mTitle));
        Kanner kanner = (Kanner) admin.findViewById(R.id.kanner);
        // The banner holds two pictures; the first one's Fresco controller must point at the first
        // advertisement's URL.
        assertEquals(2, kanner.getChildCount());
        assertTrue(kanner.getChildAt(0).toString(), ((com.facebook.drawee.view.SimpleDraweeView) kanner.getChildAt(0))
                .getController().toString().contains(getData.BASE_WEBVIEW + "/upload/advertise/1.png"));
        assertEquals(View.VISIBLE, kanner.getChildAt(0).getVisibility());
        // After three seconds the banner has moved on: the first picture is hidden and the second
        // is shown.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, kanner.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, kanner.getChildAt(1).getVisibility());
        opens(main, admin, R.id.mEvaclute, EvacuateActivity.class, R.id.mHealthDoc, HealthDocActivity.class,
                R.id.mDailyTask, DailyTaskActivity.class);
    }

    @Test
    public void meShowsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity main = main("13904040016", R.id.mTabMe);
        View me = tab(main, FragmentMe.class);
        assertEquals(user.getUsername(), text(me, R.id.mUserName));
        opens(main, me, R.id.rel_self_test, EvacuateActivity.class, R.id.rel_check, WeekBeforeActivity.class,
                R.id.mMyFeedback, FeedbackActivity.class, R.id.mMySetup, PersonCenterActivity.class,
                R.id.mAvatar, AvatarActivity.class);
        // My-messages starts no screen and only shows a toast.
        me.findViewById(R.id.rel_my_msg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("即将开放", ShadowToast.getTextOfLatestToast());
        // the home tab was only hidden: going back shows it as it was
        main.findViewById(R.id.mTabHome).performClick();
        Flow.settle();
        // The home title is unchanged after switching back.
        assertEquals("21周+3天", text(tab(main, FragmentHome.class), R.id.mTitle));
    }
}
