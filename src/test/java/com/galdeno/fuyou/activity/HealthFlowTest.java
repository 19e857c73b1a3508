/*
 * Runs the weight, blood pressure and abdomen measuring screens, their hub, and their history and
 * delete screens under Robolectric against StubServer. Before each test a new phone number logs in
 * 100 days before its due date. The field user then points at that phone's stored records, which
 * reading fills in directly and records reads back after uploads and deletions. start, click and
 * settle wrap Flow so that taps get past ButterKnife's debounce, and OkHttp calls and main-looper
 * tasks finish before assertions run. The system properties a test may set are cleared after each
 * test.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.eventbus.PostWeight;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.utils.PreferenceUtils;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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

/** Jobs 17-21, 25 and 26 for weight, blood pressure and abdomen, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class HealthFlowTest {
    /**
     * Static, so the counter keeps rising across the class's tests and each test gets a user of
     * its own on the stub server.
     */
    private static int phones;
    private StubServer.User user;

    @Before
    public void logIn() {
        // a test that ended right after a tap leaves ButterKnife's shared debounce switched off
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // 100 days before the due date: pregnancy week 25, day 5, so measure is "+25+5"
        String phone = String.format("1396%07d", ++phones);
        Flow.loggedIn(phone, LocalDate.now().plusDays(100).toString());
        user = StubServer.get().usersByPhone.get(phone);
    }

    @After
    public void clearCuff() {
        // Cleared whether or not the test set them, so neither the cuff reading nor the real
        // spinner mode carries into the next test.
        System.clearProperty("cuff.reading");
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void hubOpensFirstEntryWithoutHeightThenTheWeightScreenAndShowsTheLatestWeight() {
        EvacuateActivity hub = start(EvacuateActivity.class);
        // With no height saved yet, the weight button goes to the first-entry screen.
        click(hub.mWeight);
        assertEquals(WeightPreBeforeActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // A stored reading with height 1.6 makes the next hub start save that height to
        // preferences, and the weight button then goes straight to the measuring screen.
        reading("weight", "+25+5", "bmiID", "1", "height", "1.6", "weight", "60");
        hub = start(EvacuateActivity.class);
        assertEquals("1.6", PreferenceUtils.getPrefString(hub, "height", ""));
        click(hub.mWeight);
        assertEquals(EvaBodyActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Posting PostWeight updates the live hub's weight button text.
        EventBus.getDefault().post(new PostWeight("60.5Kg"));
        assertEquals("体重\n\n60.5Kg", hub.mWeight.getText().toString());
    }

    @Test
    public void firstEntryShowsBmiWhileTypingUploadsAndOpensTheWeightScreen() {
        WeightPreBeforeActivity first = start(WeightPreBeforeActivity.class);
        click(first.mBtnMeasure);
        // Measuring with both fields empty is refused with the height prompt.
        assertEquals("请输入身高", ShadowToast.getTextOfLatestToast());
        // her height before her weight: no BMI yet
        first.mHeightefore.setText("160");
        assertEquals("", first.mBmi.getText().toString());
        first.mWeightBefore.setText("64");
        // Typed again after the weight; with both present, BMI = 64 / 1.6² = 64 / 2.56 = 25.0.
        first.mHeightefore.setText("160");
        assertEquals("25.0", first.mBmi.getText().toString());
        click(first.mBtnMeasure);
        settle();
        assertEquals("BMI 25.0，体重偏重，请控制饮食", ShadowToast.getTextOfLatestToast());
        // The height typed in centimetres is saved as metres, "1.6", both locally and in the
        // uploaded reading, which carries today's measure "+25+5".
        assertEquals("1.6", PreferenceUtils.getPrefString(first, "height", ""));
        assertEquals("1.6", records("weight").get(0).get("height"));
        assertEquals("+25+5", records("weight").get(0).get("measure"));
        assertEquals(EvaBodyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromTheAppsStartTheRulerPicksTheWeightShowsBmiAndUploadGivesTheReport() {
        // her saved login: the welcome screen goes to the main screen, 自测 tab, 自我评测, weight, first entry
        Flow.savedLogin(App.getInstance().getLoginUser());
        // setup runs the welcome screen's lifecycle, and a second of looper time lets it move on
        // to the main screen.
        Activity main = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main = settled(Flow.next(main));
        click(main.findViewById(R.id.mTabAdmin));
        settle();
        click(main.findViewById(R.id.mEvaclute));
        EvacuateActivity hub = (EvacuateActivity) settled(Flow.next(main));
        click(hub.mWeight);
        WeightPreBeforeActivity first = (WeightPreBeforeActivity) settled(Flow.next(hub));
        first.mWeightBefore.setText("64");
        first.mHeightefore.setText("160");
        click(first.mBtnMeasure);
        settle();
        EvaBodyActivity body = (EvaBodyActivity) settled(Flow.next(first));
        // 50 kg is selected; 140 ticks to the right is 64 kg
        drag(body.rulerView, 8 * 140 * body.getResources().getDisplayMetrics().density);
        assertEquals("64Kg", body.mTvWeight.getText().toString());
        assertEquals("BMI:25.0", body.mBmi.getText().toString());
        // The upload goes through a confirmation dialog, and the report then shows the same BMI
        // message as the first-entry toast.
        confirmUpload(body);
        assertEquals("BMI 25.0，体重偏重，请控制饮食", body.mTvWeightReport.getText().toString());
        assertEquals("64", records("weight").get(0).get("weight"));
    }

    @Test
    public void bluetoothScaleReadingShowsAsTheWeight() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is off: the screen turns it on and scans once the system says it is on
        adapter.disable();
        ActivityController<EvaBodyActivity> screen = Robolectric.buildActivity(EvaBodyActivity.class).setup();
        EvaBodyActivity body = screen.get();
        App.getInstance().sendBroadcast(new Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(android.bluetooth.BluetoothAdapter.EXTRA_STATE, android.bluetooth.BluetoothAdapter.STATE_ON));
        settle();
        android.bluetooth.BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        // This device is handed to the screen's single LE scan callback as if just scanned. The
        // screen then connects, which creates the GATT object read back below.
        shadowOf(scale).setName("Scale-04cf4394aa50");
        android.bluetooth.BluetoothGattService service = new android.bluetooth.BluetoothGattService(
                java.util.UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb"), 0);
        android.bluetooth.BluetoothGattCharacteristic weight = new android.bluetooth.BluetoothGattCharacteristic(
                java.util.UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb"), 0x12, 0x01);
        service.addCharacteristic(weight);
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(scale, -40, new byte[0]);
        settle();
        android.bluetooth.BluetoothGatt gatt = shadowOf(scale).getBluetoothGatts().get(0);
        // The service is made discoverable before the connection change, so the screen can find
        // the weight characteristic once connected.
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(scale).simulateGattConnectionChange(android.bluetooth.BluetoothGatt.GATT_SUCCESS,
                android.bluetooth.BluetoothProfile.STATE_CONNECTED);
        settle();
        assertEquals("蓝牙连接成功！", ShadowToast.getTextOfLatestToast());
        // the scale notifies 64.0 kg: 640 = 0x280 in hex digits 11 to 13 of the data
        weight.setValue(new byte[] {0, 0, 0, 0, 0, 0x02, (byte) 0x80, 0});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, weight);
        settle();
        assertEquals("64.0Kg", body.mTvWeight.getText().toString());
        screen.destroy();
        // After destroy the screen's data receiver is gone, so nothing is left registered for that
        // action.
        assertFalse(shadowOf(App.getInstance()).hasReceiverForIntent(new Intent("com.example.bluetooth.le.ACTION_DATA_AVAILABLE")));
    }

    @Test
    public void belowAndroid43TheWeightScreenSaysSoAndCloses() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        // 17 is below Android 4.3's API level 18. The real value is restored in finally, so later
        // tests see it even if setup throws.
        ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 17);
        try {
            Robolectric.buildActivity(EvaBodyActivity.class).setup().destroy();
        } finally {
            ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", sdk);
        }
        assertEquals("手机系统版本与当前设备不兼容，请使用系统版本为4.3以上手机！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWaveViewMadeInCodeDrawsWithoutItsTexts() {
        com.galdeno.fuyou.ui.CircleWaveView wave = new com.galdeno.fuyou.ui.CircleWaveView(App.getInstance());
        // No assertion: layout and drawing into a 300×300 bitmap must simply not throw.
        wave.layout(0, 0, 300, 300);
        wave.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 300, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void cuffMeasuresAndTheReadingIsUploaded() {
        // Read as high/low/rate, matching the three circles checked below.
        System.setProperty("cuff.reading", "150/95/80");
        BloodPressureActivity pressure = start(BloodPressureActivity.class);
        click(pressure.mBtnMeasure);
        // A second of looper time lets the measurement's delayed steps run before the upload is
        // settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals("150", pressure.mCircleHighPre.getBottom_text());
        assertEquals("95", pressure.mCircleLowPre.getBottom_text());
        assertEquals("80", pressure.mCircleRates.getBottom_text());
        assertEquals("血压偏高，请注意休息并咨询医生", pressure.mReportBLpressure.getText().toString());
        assertEquals("150", records("pressure").get(0).get("highpressure"));
    }

    @Test
    public void abdomenAndFundalHeightUploadAndBothAreNeeded() {
        AbdomenActivity abdomen = start(AbdomenActivity.class);
        click(abdomen.mSendDoc);
        // The upload is refused unless both fields are filled; here both are empty.
        assertEquals("请输入腹围和宫高", ShadowToast.getTextOfLatestToast());
        abdomen.mResulAbdomen.setText("88");
        abdomen.mResulGonggao.setText("25");
        click(abdomen.mSendDoc);
        settle();
        assertEquals("宫高与孕周相符", abdomen.mReportAdbomen.getText().toString());
        assertEquals("88", records("abdomen").get(0).get("abdomen"));
    }

    @Test
    public void historyChartsTheWeeksReadingsOfEachKind() {
        // Two weight readings fall in week 25 and one in week 24; the chart keeps only week 25's
        // two, in day order, so point 1 is 61.
        reading("weight", "+25+1", "bmiID", "11", "height", "1.6", "weight", "60");
        reading("weight", "+25+3", "bmiID", "12", "height", "1.6", "weight", "61");
        reading("weight", "+24+3", "bmiID", "13", "height", "1.6", "weight", "59");
        reading("pressure", "+25+1", "pressureID", "14", "highpressure", "110", "lowpressure", "70", "rate", "80");
        reading("pressure", "+25+2", "pressureID", "15", "highpressure", "120", "lowpressure", "75", "rate", "85");
        reading("abdomen", "+25+0", "abdomenID", "16", "abdomen", "86", "fundalHeight", "24");
        reading("abdomen", "+25+6", "abdomenID", "17", "abdomen", "87", "fundalHeight", "25");

        List<XYSeries> weights = chart(start(RecordWeightActivity.class).aChartWeightHistory);
        assertEquals(1, weights.size());
        assertEquals(2, weights.get(0).getItemCount());
        assertEquals(61, weights.get(0).getY(1), 0);
        List<XYSeries> pressures = chart(start(RecordBloodPressure.class).aChartPressureHistory);
        // Pressure has three series; series 1 holds the low values, so its point 1 is the second
        // reading's 75.
        assertEquals(3, pressures.size());
        assertEquals(75, pressures.get(1).getY(1), 0);
        List<XYSeries> abdomens = chart(start(RecordAbdomenActivity.class).aChartAbdHistory);
        // Abdomen has two series; series 1 holds fundal heights, so its point 1 is 25.
        assertEquals(2, abdomens.size());
        assertEquals(25, abdomens.get(1).getY(1), 0);
    }

    @Test
    public void deletingCheckedReadingsRemovesThemAndTheChartRedraws() {
        reading("abdomen", "+25+5", "abdomenID", "21", "abdomen", "86", "fundalHeight", "24");
        reading("abdomen", "+25+5", "abdomenID", "22", "abdomen", "87", "fundalHeight", "25");
        reading("weight", "+25+5", "bmiID", "23", "height", "1.6", "weight", "60");
        reading("pressure", "+25+5", "pressureID", "24", "highpressure", "110", "lowpressure", "70", "rate", "80");

        RecordAbdomenActivity record = start(RecordAbdomenActivity.class);
        // Position 6 lists the readings stored as "+25+5", and selecting it opens the delete
        // screen for that day.
        record.mSpinnerDay.setSelection(6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DeleteAbdActivity delete = (DeleteAbdActivity) settled(Flow.next(record));
        // The first row, ID 21, is removed, leaving ID 22 both on the server and in the list.
        deleteFirst(delete, delete.mEdit, delete.mListDel, delete.delete);
        assertEquals(1, delete.mListDel.getAdapter().getCount());
        assertEquals("22", records("abdomen").get(0).get("abdomenID"));
        // Returning makes the history screen reload, so its chart now has one point.
        click(delete.mReturn);
        settle();
        assertEquals(1, chart(record.aChartAbdHistory).get(0).getItemCount());

        // Opened directly with the same week and day extras; each kind had one reading that day,
        // so nothing is left.
        DeleteWeightActivity weight = start(DeleteWeightActivity.class, day("6", DeleteWeightActivity.class));
        deleteFirst(weight, weight.mEdit, weight.mListDel, weight.delete);
        assertTrue(records("weight").isEmpty());
        DeletePressureActivity pressure = start(DeletePressureActivity.class, day("6", DeletePressureActivity.class));
        deleteFirst(pressure, pressure.mEdit, pressure.mListDel, pressure.delete);
        assertTrue(records("pressure").isEmpty());
    }

    @Test
    public void historyScreensWhoseRequestFailsCloseTheirDialogAndSaySo() {
        // Each history screen's own request URL is made to fail while that screen starts.
        Flow.failing(getData.URL_GET_WEIGHT, () -> failed(RecordWeightActivity.class));
        Flow.failing(getData.URL_PRESSURE, () -> failed(RecordBloodPressure.class));
        Flow.failing(getData.URL_ABDOMEN, () -> failed(RecordAbdomenActivity.class));
    }

    private static void failed(Class<? extends Activity> history) {
        // Reset first, so an earlier screen's toast cannot satisfy the check.
        ShadowToast.reset();
        start(history);
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteScreensKeepTheDayTheyOpenOnAfterTheFirstLayout() {
        // as on a device, each spinner reports its first selection at the first layout, not at setSelection
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        reading("abdomen", "+25+5", "abdomenID", "31", "abdomen", "86", "fundalHeight", "24");
        reading("abdomen", "+25+2", "abdomenID", "32", "abdomen", "85", "fundalHeight", "24");
        reading("weight", "+25+5", "bmiID", "33", "height", "1.6", "weight", "60");
        reading("weight", "+25+2", "bmiID", "34", "height", "1.6", "weight", "59");
        reading("pressure", "+25+5", "pressureID", "35", "highpressure", "110", "lowpressure", "70", "rate", "80");
        reading("pressure", "+25+2", "pressureID", "36", "highpressure", "112", "lowpressure", "72", "rate", "82");

        // Readings sit on two days; each screen opened on day 6 keeps that selection after its
        // first layout and lists only that day's single reading.
        DeleteAbdActivity abdomen = laidOut(start(DeleteAbdActivity.class, day("6", DeleteAbdActivity.class)));
        assertEquals(6, abdomen.mSpinnerDay.getSelectedItemPosition());
        assertEquals(1, abdomen.mListDel.getAdapter().getCount());
        DeleteWeightActivity weight = laidOut(start(DeleteWeightActivity.class, day("6", DeleteWeightActivity.class)));
        assertEquals(6, weight.mSpinnerDay.getSelectedItemPosition());
        assertEquals(1, weight.mListDel.getAdapter().getCount());
        DeletePressureActivity pressure = laidOut(start(DeletePressureActivity.class, day("6", DeletePressureActivity.class)));
        assertEquals(6, pressure.mSpinnerDay.getSelectedItemPosition());
        assertEquals(1, pressure.mListDel.getAdapter().getCount());
    }

    private void deleteFirst(Activity screen, View edit, ListView list, View deleteButton) {
        click(edit);
        // The row is built through the adapter, not taken from the list, so it exists without
        // layout. Checking its CheckBox is what marks the item for deletion.
        View row = list.getAdapter().getView(0, null, list);
        for (int i = 0; i < ((LinearLayout) row).getChildCount(); i++) {
            if (((LinearLayout) row).getChildAt(i) instanceof CheckBox) {
                ((CheckBox) ((LinearLayout) row).getChildAt(i)).setChecked(true);
            }
        }
        // Delete acts on the checked items, and settle waits for the server's answer.
        click(deleteButton);
        settle();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return settled(Flow.start(cls));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return settled(Flow.start(cls, intent));
    }

    /** Runs frames, as a device draws the screen first, and lets the requests that the layout starts finish. */
    private static <T> T laidOut(T activity) {
        // 100 ms of frames first, so the requests the first layout starts have begun before
        // settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return settled(activity);
    }

    private static <T> T settled(T activity) {
        settle();
        return activity;
    }

    /** Flow.settle, again while a call is still on its way back or its answer waits on the main looper. */
    private static void settle() {
        // OkHttpUtils' static client, read by reflection; its dispatcher's running-call count
        // shows whether a request is still out on another thread.
        okhttp3.OkHttpClient client = ReflectionHelpers.getStaticField(com.zhy.http.okhttp.OkHttpUtils.class, "CLIENT");
        do {
            Flow.settle();
        } while (client.dispatcher().runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** A tap, then the main looper runs: ButterKnife takes no other tap until its re-enabling post has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent day(String day, Class<?> screen) {
        // Week 25 is fixed, the week today falls in at login.
        return new Intent(App.getInstance(), screen).putExtra("week", "25").putExtra("day", day);
    }

    private static void drag(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        // Down at distance + 10 px, a move halfway, then up at 10 px: a leftward swipe of exactly
        // distance pixels over 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, distance + 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, distance / 2 + 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void confirmUpload(EvaBodyActivity body) {
        click(body.mUploadWeight);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the upload.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static List<XYSeries> chart(LinearLayout container) {
        // The chart view is the container's first child, and its dataset field is read by
        // reflection.
        XYMultipleSeriesDataset dataset = ReflectionHelpers.getField(container.getChildAt(0), "dataset");
        return dataset.getSeries();
    }

    private List<Map<String, Object>> records(String kind) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) user.records.get(kind);
        return list;
    }

    /** A reading stored on the server as an upload of that measure would store it. */
    private void reading(String kind, String measure, Object... fields) {
        Map<String, Object> r = StubServer.map(fields);
        r.put("measure", measure);
        // Splitting "+25+5" on "+" gives ["", "25", "5"], so week 25 and day 5 are stored as
        // integers beside the raw measure.
        r.put("week", Integer.parseInt(measure.split("\\+")[1]));
        r.put("day", Integer.parseInt(measure.split("\\+")[2]));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) user.records.computeIfAbsent(kind,
                k -> new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
        list.add(r);
    }
}
