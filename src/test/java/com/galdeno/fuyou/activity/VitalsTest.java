/*
 * Robolectric tests cover the blood oxygen, body temperature and blood sugar screens. Readings go
 * in from the measurement hub, the server's verdict appears on the entry screen, the history
 * screen draws them as achartengine series, and a delete screen removes one. Each test logs in a
 * user whose due date is 100 days away, so every reading lands in week 25. Assertions read the
 * readings back from StubServer's per-user records and read the drawn chart's private fields by
 * reflection. The local click settles after every press, so the requests it triggers have finished
 * before anything is read.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatSpinner;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.eventbus.RefreshEvaculate;
import com.galdeno.fuyou.network.getData;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-26 for blood oxygen, body temperature and blood sugar. */
@RunWith(RobolectricTestRunner.class)
public class VitalsTest {

    /** Stands for the home tab, which reloads its latest records on RefreshEvaculate. */
    public static class HomeTab {
        /**
         * Counts the RefreshEvaculate events received while registered.
         */
        int refreshed;

        @Subscribe
        public void onEventMainThread(RefreshEvaculate event) {
            // The test registers this only around the first upload, so the count proves that one
            // upload posted exactly one refresh.
            refreshed++;
        }
    }

    @After
    public void shadowSpinnerSelection() {
        // Runs after every test and removes the spinner property that the last test sets.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** A user 100 days before her due date: readings are measured at "+25+5", the 6th day of week 25. */
    private static void login(String phone) {
        // With a 280-day term, 100 days before the due date is 180 days along, that is 25 weeks
        // and 5 days, which gives "+25+5".
        Flow.loggedIn(phone, LocalDate.now().plusDays(100).toString());
    }

    /** The entry screen that the measurement hub's tile opens. */
    private static Activity fromHub(int tile) {
        // Tapping the hub's tile starts the entry screen, which Flow.next then opens.
        EvacuateActivity hub = Flow.start(EvacuateActivity.class);
        click(hub, tile);
        return Flow.next(hub);
    }

    /**
     * Returns the server's raw list for one kind of record, or null if that kind was never stored.
     */
    private static List<Map<String, Object>> stored(String phone, String kind) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) StubServer.get().usersByPhone.get(phone).records.get(kind);
        return list;
    }

    private static void enter(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Unlike AccountTest's click, this one settles the looper after every press.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Flow.settle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The drawn chart's series, from the history screen's container. */
    private static XYMultipleSeriesDataset chart(Activity a, int container) {
        // The container must hold exactly one view, the chart, whose private "dataset" field
        // carries the drawn series.
        LinearLayout layout = a.findViewById(container);
        assertEquals(1, layout.getChildCount());
        return ReflectionHelpers.getField(layout.getChildAt(0), "dataset");
    }

    /**
     * From a history screen, chooses the 6th day, opens its delete screen, checks its first row (showing
     * the given text), deletes it and returns.
     */
    private static void deleteFirst(Activity history, int shown, int checkBox, int textView, String firstRow) {
        ((AppCompatSpinner) history.findViewById(R.id.mSpinnerDay)).setSelection(6);
        Flow.settle();
        Activity del = Flow.next(history);
        ListView list = del.findViewById(R.id.mListDel);
        assertEquals(shown, list.getAdapter().getCount());
        // Edit mode shows the row checkboxes; populateItems then lays the rows out, so
        // getChildAt(0) is not null.
        click(del, R.id.mEdit);
        shadowOf(list).populateItems();
        assertEquals(firstRow, ((TextView) list.getChildAt(0).findViewById(textView)).getText().toString());
        ((CheckBox) list.getChildAt(0).findViewById(checkBox)).setChecked(true);
        click(del, R.id.delete);
        // The list shrinks as soon as delete is pressed.
        assertEquals(shown - 1, list.getAdapter().getCount());
        // Returning lets the history screen redraw, so the callers can read its chart again.
        click(del, R.id.mReturn);
    }

    @Test
    public void oxygenIsUploadedAnsweredChartedAndDeleted() {
        login("13970000001");
        Activity oxy = fromHub(R.id.mBLOxygen);
        HomeTab home = new HomeTab();
        EventBus.getDefault().register(home);
        enter(oxy, R.id.mResulOxygen, "98");
        enter(oxy, R.id.mResulRate, "80");
        click(oxy, R.id.mSendDoc);
        assertEquals("血氧正常，心率正常", text(oxy, R.id.mReportOxygen));
        // The upload posted exactly one refresh event for the home tab.
        assertEquals(1, home.refreshed);
        EventBus.getDefault().unregister(home);
        // The rate field still holds 80, so only the oxygen verdict changes.
        enter(oxy, R.id.mResulOxygen, "92");
        click(oxy, R.id.mSendDoc);
        assertEquals("血氧偏低，请注意休息并复测，心率正常", text(oxy, R.id.mReportOxygen));
        assertEquals(2, stored("13970000001", "oxygen").size());
        // Week 25 follows from the due date set in login.
        assertEquals(25, stored("13970000001", "oxygen").get(0).get("week"));

        click(oxy, R.id.mDescribe);
        Activity history = Flow.next(oxy);
        XYMultipleSeriesDataset data = chart(history, R.id.aChart_oxy_history);
        // Oxygen and heart rate are drawn as two series; index 1 in each is the second reading, 92
        // with 80.
        assertEquals(2, data.getSeries().size());
        assertEquals(92, data.getSeries().get(0).getY(1), 0);
        assertEquals(80, data.getSeries().get(1).getY(1), 0);

        // The first row is the 98 reading, so one record remains on the server and one point
        // remains in the chart.
        deleteFirst(history, 2, R.id.cb_oxy, R.id.tv_oxygen, "血氧:98");
        assertEquals(1, stored("13970000001", "oxygen").size());
        assertEquals(1, chart(history, R.id.aChart_oxy_history).getSeries().get(0).getItemCount());
    }

    @Test
    public void temperatureAsksForItsValueThenUploadsChartsAndDeletes() {
        login("13970000002");
        Activity temp = fromHub(R.id.mTemp);
        // Submitting with no value only shows a toast.
        click(temp, R.id.mSendDoc);
        assertEquals("请输入体温", ShadowToast.getTextOfLatestToast());
        enter(temp, R.id.mResulTemp, "36.8");
        click(temp, R.id.mSendDoc);
        assertEquals("体温正常", text(temp, R.id.mReportTemp));
        enter(temp, R.id.mResulTemp, "38.6");
        click(temp, R.id.mSendDoc);
        assertEquals("发热，请及时就医", text(temp, R.id.mReportTemp));

        click(temp, R.id.mDescribe);
        Activity history = Flow.next(temp);
        // The second reading, 38.6, is point 1 of the only series.
        assertEquals(38.6, chart(history, R.id.aChart_temp_history).getSeries().get(0).getY(1), 0);

        deleteFirst(history, 2, R.id.cb_temp, R.id.mBodyTemp, "体温:36.8");
        // The remaining record keeps its temperature as the string "38.6".
        assertEquals("38.6", stored("13970000002", "temp").get(0).get("temp"));
        assertEquals(1, chart(history, R.id.aChart_temp_history).getSeries().get(0).getItemCount());
    }

    @Test
    public void sugarInTwoPhasesIsUploadedChartedByPhaseAndDeleted() {
        login("13970000003");
        Activity sugar = fromHub(R.id.mBlSugar);
        click(sugar, R.id.mSendDoc);
        assertEquals("请输入血糖", ShadowToast.getTextOfLatestToast());
        enter(sugar, R.id.mResulSugar, "5.0");
        click(sugar, R.id.mSendDoc);
        assertEquals("早前血糖正常", text(sugar, R.id.mReportSugar));
        ((AppCompatSpinner) sugar.findViewById(R.id.mSpinnerPhase)).setSelection(1);
        enter(sugar, R.id.mResulSugar, "7.2");
        click(sugar, R.id.mSendDoc);
        assertEquals("早后血糖偏高，请控制饮食并复测", text(sugar, R.id.mReportSugar));
        assertEquals("2", stored("13970000003", "glucose").get(1).get("phase"));

        click(sugar, R.id.mDescribe);
        Activity history = Flow.next(sugar);
        XYMultipleSeriesDataset data = chart(history, R.id.aChart_sugar_history);
        // The chart draws seven series, and each reading here sits at x index 0 of the series for
        // its phase.
        assertEquals(7, data.getSeries().size());
        assertEquals(5.0, data.getSeries().get(0).getY(0), 0);
        assertEquals(7.2, data.getSeries().get(1).getY(0), 0);
        // the Y axis reaches above the highest reading, so the chart doesn't cut it off
        LinearLayout chart = history.findViewById(R.id.aChart_sugar_history);
        // The private "renderer" field of the chart view holds the axis range.
        assertTrue(ReflectionHelpers.<XYMultipleSeriesRenderer>getField(chart.getChildAt(0), "renderer").getYAxisMax() >= 7.2);

        // Deleting the early-morning reading empties the first phase's series and leaves one point
        // in the second.
        deleteFirst(history, 2, R.id.cb_sugar, R.id.tv_phase, "时段:早前");
        assertEquals(1, stored("13970000003", "glucose").size());
        data = chart(history, R.id.aChart_sugar_history);
        assertEquals(0, data.getSeries().get(0).getItemCount());
        assertEquals(1, data.getSeries().get(1).getItemCount());
    }

    @Test
    public void historyScreensWhoseRequestFailsCloseTheirDialogAndSaySo() {
        login("13970000004");
        // Each history request fails in turn, and each screen must close its dialog and show the
        // network toast.
        Flow.failing(getData.URL_OXYGEN, () -> failed(RecordOxyActivity.class));
        Flow.failing(getData.URL_TEMP, () -> failed(RecordTempActivity.class));
        Flow.failing(getData.URL_SUGAR, () -> failed(RecordSugarActivity.class));
    }

    private static void failed(Class<? extends Activity> history) {
        // Clearing old toasts means each check sees only this screen's toast.
        ShadowToast.reset();
        Flow.start(history);
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteScreensKeepTheDayTheyOpenOnAfterTheFirstLayout() {
        // as on a device, each spinner reports its first selection at the first layout, not at setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        login("13970000005");
        // Each kind gets readings on two different days, so a count of 1 shows the screen listing
        // a single day rather than both.
        reading("13970000005", "oxygen", 5, "oxygenID", "9001", "oxygen", "98", "rate", "80");
        reading("13970000005", "oxygen", 2, "oxygenID", "9002", "oxygen", "97", "rate", "81");
        reading("13970000005", "temp", 5, "tempID", "9003", "temp", "36.8");
        reading("13970000005", "temp", 2, "tempID", "9004", "temp", "36.9");
        reading("13970000005", "glucose", 5, "glucoseID", "9005", "glucose", "5.0", "phase", "1");
        reading("13970000005", "glucose", 2, "glucoseID", "9006", "glucose", "5.1", "phase", "1");
        assertEquals(1, rowsOnTheSixthDay(DeleteOxyActivity.class));
        assertEquals(1, rowsOnTheSixthDay(DeleteTempActivity.class));
        assertEquals(1, rowsOnTheSixthDay(DeleteSugarActivity.class));
    }

    /** A reading of week 25 stored on the server as an upload of it would store it (day 0 to 6). */
    private static void reading(String phone, String kind, int day, Object... fields) {
        // StubServer.map turns the alternating key and value arguments into the record, which then
        // gets the same week, day and "+week+day" measure string an upload would store.
        Map<String, Object> r = StubServer.map(fields);
        r.put("measure", "+25+" + day);
        r.put("week", 25);
        r.put("day", day);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) StubServer.get().usersByPhone.get(phone).records
                .computeIfAbsent(kind, k -> new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
        list.add(r);
    }

    /** Opens a delete screen on the 6th day of week 25, lets it be laid out, and counts the rows it lists. */
    private static int rowsOnTheSixthDay(Class<? extends Activity> screen) {
        // The delete screen takes week and day as string extras.
        Activity del = Flow.start(screen, new Intent(App.getInstance(), screen).putExtra("week", "25").putExtra("day", "6"));
        // Idling the main looper for 100 ms lets the first layout run, when a real spinner reports
        // its selection; the assertion below then proves day 6 survived it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Flow.settle();
        assertEquals(6, ((AppCompatSpinner) del.findViewById(R.id.mSpinnerDay)).getSelectedItemPosition());
        return ((ListView) del.findViewById(R.id.mListDel)).getAdapter().getCount();
    }
}
