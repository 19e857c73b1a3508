/*
 * Tests the daily task screen against StubServer. The day's tasks are split into unfinished and
 * done lists, with a done/total counter. A measuring task starts the body temperature screen, and
 * a plain task's first tap relabels its button while its second tap submits it. The test instance
 * registers itself on EventBus only around the submission, counting RefreshDailyTask posts in
 * refreshes. A second test feeds refreshView a hand-made DailyTaskBean to pin down which task
 * states count as done.
 */
package com.galdeno.fuyou.activity;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.bean.DailyTaskBean;
import com.galdeno.fuyou.eventbus.RefreshDailyTask;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.ui.CustomProgressBar;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import stubserver.StubServer;

import static com.galdeno.fuyou.activity.DailyContentTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: the day's tasks, a measuring task opens its screen, a plain task is done in two taps. */
@RunWith(RobolectricTestRunner.class)
public class DailyTaskTest {
    /**
     * Counted by onEvent only while this instance is registered; JUnit makes a new instance per
     * test, so it starts at 0.
     */
    private int refreshes;

    @Subscribe
    public void onEvent(RefreshDailyTask event) {
        refreshes++;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void measuringTaskOpensItsScreenAndPlainTaskIsDoneInTwoTapsOfItsOwn() {
        Flow.loggedIn("13980000301", LocalDate.now().plusDays(130).toString()); // day 150
        DailyTaskActivity a = Flow.start(DailyTaskActivity.class);
        TextView percent = (TextView) a.findViewById(R.id.percent);
        ListView unfinished = (ListView) a.findViewById(R.id.mListUnfinished);
        ListView done = (ListView) a.findViewById(R.id.mListComplete);
        // Rows exist only after layout, so the looper runs until all three have been created.
        until(() -> unfinished.getChildCount() == 3);
        assertEquals("0/3", percent.getText().toString());
        assertEquals("早上起床前测一次体温\n并记录下来", text(unfinished.getChildAt(0), R.id.mTaskDetail));

        unfinished.getChildAt(0).findViewById(R.id.mTaskSubmit).performClick(); // 测量体温
        // Only the start of the temperature screen is checked; that screen itself is not run.
        assertEquals(BodyTempActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        EventBus.getDefault().register(this);
        // Row 2's first tap only changes its label, so the task stays unfinished and the server
        // holds no state for it.
        unfinished.getChildAt(2).findViewById(R.id.mTaskSubmit).performClick(); // 喝够八杯水: only relabelled
        TextView submit = (TextView) unfinished.getChildAt(1).findViewById(R.id.mTaskSubmit); // 散步半小时
        submit.performClick();
        assertEquals("交任务", submit.getText().toString());
        // The second tap on row 1 submits it; the counter and the done list change only after the
        // server answers.
        submit.performClick();
        until(() -> "1/3".equals(percent.getText().toString()) && done.getChildCount() == 1);
        EventBus.getDefault().unregister(this);

        assertEquals("任务已完成", ShadowToast.getTextOfLatestToast());
        // The walked task's state on the server is "2", the same state the next test counts as
        // done.
        assertEquals("2", ContentStates.of("13980000301").get("150_1"));
        assertEquals(null, ContentStates.of("13980000301").get("150_2"));
        assertEquals("1/3", percent.getText().toString());
        assertEquals(2, unfinished.getAdapter().getCount());
        assertEquals("散步半小时", text(done.getChildAt(0), R.id.mTaskTitle));
        assertTrue(refreshes > 0); // the home tab reloads its tasks on this event
    }

    @Test
    public void progressCountsDoneTasksOfAllAndStatesZeroAndOneAreUnfinished() {
        Flow.loggedIn("13980000302", LocalDate.now().plusDays(130).toString());
        DailyTaskActivity a = Flow.start(DailyTaskActivity.class);
        // Gson's fromJson accepts this lenient JSON with unquoted keys and single-quoted values.
        a.refreshView(new Gson().fromJson("{status:0,data:["
                + "{permissionstate:'0',missiontype:'1'},{permissionstate:'1',missiontype:'1'},"
                + "{permissionstate:'2',missiontype:'1'},{permissionstate:'2',missiontype:'0'},"
                + "{permissionstate:'3',missiontype:'1'}]}", DailyTaskBean.class));
        // Of the five tasks only the two with state '2' count as done, whatever their missiontype.
        // States '0' and '1' fill the unfinished list. The '3' entry appears in neither list but
        // still counts toward the total of 5.
        assertEquals("2/5", ((TextView) a.findViewById(R.id.percent)).getText().toString());
        assertEquals(2, ((ListView) a.findViewById(R.id.mListUnfinished)).getAdapter().getCount());
        assertEquals(2, ((ListView) a.findViewById(R.id.mListComplete)).getAdapter().getCount());
    }

    @Test
    public void aFailedTaskListClosesTheDialogAndSaysSo() {
        Flow.loggedIn("13980000304", LocalDate.now().plusDays(130).toString());
        Flow.failing(getData.URL_DDAILY_TASK, () -> Flow.start(DailyTaskActivity.class));
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aBarMadeInCodeStartsAndStops() {
        // Built in code with the one-argument constructor, not from a layout. The test passes if
        // start, 100 ms of animation and stop throw nothing.
        CustomProgressBar bar = new CustomProgressBar(org.robolectric.RuntimeEnvironment.getApplication());
        bar.setCompleted(1);
        bar.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        bar.stop();
    }

    /** The server's task states of a user. */
    static final class ContentStates {
        @SuppressWarnings("unchecked")
        static Map<String, String> of(String phone) {
            // An unchecked cast of the "missions" record the stub server keeps for that phone's
            // user.
            return (Map<String, String>) StubServer.get().usersByPhone.get(phone).records.get("missions");
        }
    }
}
