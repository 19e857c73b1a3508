/*
 * Drives the pregnancy-check screens under Robolectric against StubServer. It covers a week's
 * detail page and the pages it opens, and the check-record grid leading through a check's item
 * list to the result screen, where a photo is picked and uploaded. It also covers the health
 * document's expandable list and the doctor list and detail. Each test logs in a new phone number
 * with a due date from dueInWeek, starts a screen through Flow, taps views and takes the next
 * activity from Flow.next. It then checks view texts and the records and files StubServer kept.
 * Failure tests wrap the screen start in Flow.failing for one request URL and expect the
 * network-failure toast.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.ui.AnimatedExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 33-36: week detail, check records with a result photo, health document, doctors. */
@RunWith(RobolectricTestRunner.class)
public class ChecksJobsTest {

    /** A due date that puts today in the given week of pregnancy. */
    private static String dueInWeek(int week) {
        // Pregnancy is counted as 280 days to the due date, so today lies 7 * week + 3 days in.
        // For week 11 the due date is 200 days away and today is day 80, that is 11 full weeks and
        // 3 days, so today sits mid-week and not on a week boundary.
        return LocalDate.now().plusDays(280 - 7 * week - 3).toString();
    }

    /**
     * Collects the text of every TextView (Buttons included) under view, depth first in child
     * order, so rows come out in the order they are attached. Views that are neither a TextView
     * nor a ViewGroup add nothing, and a list yields only the rows it has created.
     */
    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Activity weekDetail(String week) {
        // The week goes in as a string extra, for example "12", not as an int.
        Intent intent = new Intent(App.getInstance(), WeeklyDetailActivity.class).putExtra("whichweek", week);
        return Flow.start(WeeklyDetailActivity.class, intent);
    }

    @Test
    public void weekDetailShowsItsCheckItemsAndNotesAndOpensTheirPages() {
        // Today is 11 weeks and 3 days in, while the detail asked for is week 12, the week whose
        // screen lists the first check.
        Flow.loggedIn("13903300001", dueInWeek(11));
        Activity week = weekDetail("12");
        assertEquals("第12周", text(week, R.id.mTitle));
        assertEquals("第1次产检：建档", text(week, R.id.item_name));
        assertEquals(3, ((ListView) week.findViewById(R.id.lv_check_item)).getAdapter().getCount());
        assertTrue(texts(week.findViewById(R.id.lv_check_item)).contains("血常规"));
        assertEquals("孕早期：补充叶酸，避免剧烈运动", text(week, R.id.tv_attention));

        // Settling after the tap lets the item page's request finish before its WebView URL is
        // read.
        week.findViewById(R.id.rel_check_B_chao).performClick();
        Flow.settle();
        Activity item = Flow.next(week);
        assertTrue(item instanceof CheckItemDetailActivity);
        assertEquals("第1次产检：建档", text(item, R.id.mTitle));
        String page = shadowOf((WebView) item.findViewById(R.id.mWebItem)).getLastLoadedUrl();
        // The URL is built on the stub server's base, so the test knows it is check 1's page.
        assertEquals(StubServer.get().base() + "/page/check/1.html", page);

        // The attention row opens notes page 0, and the stub also holds a file at that path.
        week.findViewById(R.id.rel_week_attention).performClick();
        Activity notes = Flow.next(week);
        assertTrue(notes instanceof AttentionDetailActivity);
        String notesPage = shadowOf((WebView) notes.findViewById(R.id.mWebview)).getLastLoadedUrl();
        assertEquals(StubServer.get().base() + "/page/attention/0.html", notesPage);
        assertTrue(StubServer.get().files.containsKey("/page/attention/0.html"));
    }

    @Test
    public void aWeekWithoutACheckShowsTheServersTip() {
        // Week 13 has no check of its own: the tip row shows a text pointing to week 16 and the
        // check row is gone.
        Flow.loggedIn("13903300002", dueInWeek(13));
        Activity week = weekDetail("13");
        assertEquals(View.VISIBLE, week.findViewById(R.id.rel_tip).getVisibility());
        assertTrue(text(week, R.id.mTips).contains("第16周"));
        assertEquals(View.GONE, week.findViewById(R.id.rel_check_B_chao).getVisibility());
    }

    /** Picks a photo in the result screen's dialog, as the gallery would hand it back. */
    private static void pickPhoto(Activity result, int button, byte[] bytes) throws Exception {
        // The byte count names the file, so the 11-byte first photo and the 19-byte replacement
        // are written to different cache files with different Uris.
        File photo = new File(result.getCacheDir(), "check_" + bytes.length + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        // The button opens a chooser dialog, and its photo entry starts a GET_CONTENT pick for
        // result.
        result.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent pick = shadowOf(result).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick is answered with RESULT_OK and the file's Uri, as a gallery would. Settling
        // lets the upload finish before the caller asserts.
        shadowOf(result).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Flow.settle();
    }

    @Test
    public void checkRecordsOpenAnItemWhoseResultPhotoIsUploadedShownAgainAndReplaced() throws Exception {
        Flow.loggedIn("13903400001", dueInWeek(25));
        Activity records = Flow.start(WeekBeforeActivity.class);
        GridView grid = (GridView) records.findViewById(R.id.mGridView);
        assertEquals(4, grid.getAdapter().getCount());
        // Grid position 1 is the second check, and its button opens that check's item list.
        grid.getChildAt(1).findViewById(R.id.mBtnBefore).performClick();
        Activity check = Flow.next(records);
        assertEquals("第2次产检", text(check, R.id.mTitle));
        ListView items = (ListView) check.findViewById(R.id.lv_check_item_result);
        assertEquals(2, items.getAdapter().getCount());
        items.getChildAt(0).performClick();
        Activity result = Flow.next(check);
        assertEquals("唐氏筛查", text(result, R.id.item_name));
        // The item has no photo yet, so the capture area is the one shown.
        assertEquals(View.VISIBLE, result.findViewById(R.id.linear_capture).getVisibility());

        byte[] first = "first photo".getBytes(StandardCharsets.UTF_8);
        pickPhoto(result, R.id.mCaptureUpload, first);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The server keeps result photos under "checkpics" in a map keyed by item ID, here "201".
        // Each value is the key into StubServer.files where the uploaded bytes sit.
        Map<?, ?> pictures = (Map<?, ?>) StubServer.get().usersByPhone.get("13903400001").records.get("checkpics");
        assertArrayEquals(first, StubServer.get().files.get((String) pictures.get("201")));

        // Reopening from the same records screen reloads the item list, which now marks the item
        // as uploaded.
        grid.getChildAt(1).findViewById(R.id.mBtnBefore).performClick();
        Activity again = Flow.next(records);
        ListView itemsAgain = (ListView) again.findViewById(R.id.lv_check_item_result);
        assertEquals("已上传", ((TextView) itemsAgain.getChildAt(0).findViewById(R.id.mItemState)).getText().toString());
        itemsAgain.getChildAt(0).performClick();
        Activity shown = Flow.next(again);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.linear_display).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.mUpdatePic).getVisibility());

        byte[] second = "the replacing photo".getBytes(StandardCharsets.UTF_8);
        pickPhoto(shown, R.id.mUpdatePic, second);
        // The same pictures map object is read again, so it must be updated in place. Its path for
        // "201" now holds the replacement bytes.
        assertArrayEquals(second, StubServer.get().files.get((String) pictures.get("201")));
    }

    @Test
    public void aResultPhotoWhoseSavingFailsSaysSo() throws Exception {
        Flow.loggedIn("13903400002", dueInWeek(25));
        // The result screen is started directly with the extras an item list would pass: an empty
        // picture and item ID 201.
        Intent intent = new Intent(App.getInstance(), PersonCheckResultActivity.class).putExtra("whichprecheck", "第2次产检")
                .putExtra("birthitem", "唐氏筛查").putExtra("itempicture", "").putExtra("birthitemID", "201");
        Activity result = Flow.start(PersonCheckResultActivity.class, intent);
        // Flow.failing takes a plain action, so pickPhoto's checked exception is rethrown
        // unchecked.
        Flow.failing(getData.URL_SAVE_PERSON_ITEM_PIC, () -> {
            try {
                pickPhoto(result, R.id.mCaptureUpload, "a photo".getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void healthDocumentShowsProfileAndPhysiologyGroupsExpandingWithAnimation() {
        Flow.loggedIn("13903500001", dueInWeek(20));
        Activity doc = Flow.start(HealthDocActivity.class);
        AnimatedExpandableListView list = (AnimatedExpandableListView) doc.findViewById(R.id.mExpandList);
        // There are two groups, and the second TextView in the tree is the physiology header,
        // trailing space included.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("生理资料 ", texts(list).get(1));

        // Clicking group 0's row starts its expand animation.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));
        // while the children open they are one animated view
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
        // A second of main-looper time lets the animation end, after which the five profile rows,
        // the phone number among them, are real children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(0));
        assertTrue(texts(list).contains("13903500001"));

        // Collapsing also animates: the group still reads as expanded until that animation
        // finishes.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(list.isGroupExpanded(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(list.isGroupExpanded(0));
        assertFalse(texts(list).contains("13903500001"));
    }

    @Test
    public void doctorListOpensADoctorsDetailWithSkillsAndSchedule() {
        Flow.loggedIn("13903600001", dueInWeek(20));
        Activity doctors = Flow.start(DoctorApplyActivity.class);
        ListView list = (ListView) doctors.findViewById(R.id.mDocApplyList);
        assertEquals(2, list.getAdapter().getCount());
        // 王芳 is one of the two rows, while position 0, opened next, is 李静.
        assertTrue(texts(list).contains("王芳  副主任医师"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity detail = Flow.next(doctors);
        assertEquals("李静  主任医师", text(detail, R.id.mNameTake));
        assertEquals("产科  市妇幼保健院", text(detail, R.id.mDepartHospital));
        assertEquals("高危妊娠、妊娠糖尿病", text(detail, R.id.mSkill));
        GridView schedule = (GridView) detail.findViewById(R.id.mCureTime);
        assertEquals(3, schedule.getAdapter().getCount());
        // The schedule adapter's items are plain strings, and index 1 is the second of three
        // slots.
        assertEquals("周三下午", schedule.getAdapter().getItem(1));
    }

    @Test
    public void doctorsAndCheckItemsThatFailCloseTheSpinnerAndSaySo() {
        Flow.loggedIn("13903600002", dueInWeek(20));
        // The doctor-list URL is passed with its "pregnant//" made into "pregnant/".
        Flow.failing(getData.URL_GET_ALL_DOCTOR.replace("pregnant//", "pregnant/"), () -> Flow.start(DoctorApplyActivity.class));
        // After the failure the loading dialog is closed and not left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());

        // Resetting between cases makes each toast assertion see only its own screen's toast.
        ShadowToast.reset();
        Intent doctor = new Intent(App.getInstance(), DoctorDetailActivity.class).putExtra("doctorID", "1");
        Flow.failing(getData.URL_GET_DOCTOR_DETAIL, () -> Flow.start(DoctorDetailActivity.class, doctor));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        Intent items = new Intent(App.getInstance(), PreCheckInfoAcitvity.class).putExtra("whichprecheck", "第2次产检").putExtra("birthrecordID", "2");
        // For the item-list screen only the toast is checked, not the dialog.
        Flow.failing(getData.URL_GET_PREG_ITEMS, () -> Flow.start(PreCheckInfoAcitvity.class, items));
        assertEquals("网络故障，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }
}
