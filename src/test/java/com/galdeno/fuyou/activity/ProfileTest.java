/*
 * Robolectric tests drive the profile screens (person centre, avatar, settings, about and
 * feedback) against StubServer, which keeps users by phone together with their uploaded files and
 * records. Each test logs in its own phone number through Flow.loggedIn, so no two tests share a
 * server user. It then starts a screen with Flow.start, acts on its views and dialogs, and checks
 * both the screen and the stub server's copy of the user. Flow.settle and until, with the click,
 * pick and toast helpers from AccountTest, let asynchronous requests finish before the assertions
 * read their results.
 */
package com.galdeno.fuyou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.network.getData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.galdeno.fuyou.activity.AccountTest.click;
import static com.galdeno.fuyou.activity.AccountTest.pick;
import static com.galdeno.fuyou.activity.AccountTest.started;
import static com.galdeno.fuyou.activity.AccountTest.toast;
import static com.galdeno.fuyou.activity.AccountTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 to 16: person centre, avatar, settings, about, full-screen avatar, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Casts the view to TextView, so the id must name a TextView or a subclass; an id missing from
     * the layout gives null and then a NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the centre's edit dialog and confirms it. */
    static void edit(Activity pc, int row, int field, String value) {
        // The row click has to open its AlertDialog at once, because getLatestDialog takes
        // whichever dialog was shown last.
        click(pc, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(value);
        // The positive button commits the typed value; settle then lets the save request finish
        // before the caller asserts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Flow.settle();
    }

    static String saved() {
        // Returns the JSON stored under key "user" in the "user" preferences, or "" if nothing is
        // saved yet, so the contains checks below fail rather than throw.
        return App.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "");
    }

    @Test
    public void personCentreEditsEachFieldAndShowsThemAfterRestart() {
        Flow.loggedIn("13911000011", "2027-05-01");
        StubServer.User user = StubServer.get().usersByPhone.get("13911000011");
        Activity pc = Flow.start(PersonCenterActivity.class);
        // Before any edit the nickname shown here matches the phone's last four digits, 0011, and
        // the stage line shows the due date passed to loggedIn.
        assertEquals("妈妈0011", text(pc, R.id.mNickName));
        assertEquals("2027-05-01", text(pc, R.id.mStage));

        edit(pc, R.id.mRelNickName, R.id.mEtNickName, "小满");
        edit(pc, R.id.mRelAddr, R.id.mEtAddr, "中山路1号");
        edit(pc, R.id.mRelMailBox, R.id.mEtMailBox, "xm@example.com");
        click(pc, R.id.mRelStage);
        // The month argument is zero-based, as in DatePicker: 3 becomes April and is stored
        // unpadded as "2027-4-8".
        pick(pc, "Datepickerdialog", 2027, 3, 8);
        click(pc, R.id.mRelBirth);
        // Month 0 is January, so this is stored as "1993-1-2".
        pick(pc, "Datepickerdialog", 1993, 0, 2);
        click(pc, R.id.mRelCiy);
        Activity selector = Flow.next(pc);
        ListView list = (ListView) selector.findViewById(R.id.mCityList);
        // Position 1 is the list's second city; choosing it finishes the selector and hands 上海
        // back to the centre.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(selector.isFinishing());
        assertEquals("上海", text(pc, R.id.mCity));
        // The local save happens asynchronously, so until polls the preferences until all three
        // edited values appear.
        assertTrue(until(() -> saved().contains("上海") && saved().contains("1993-1-2") && saved().contains("小满")));
        assertEquals("小满", user.get("username"));
        assertEquals("中山路1号", user.get("address"));
        assertEquals("xm@example.com", user.get("mailbox"));
        assertEquals("2027-4-8", user.get("duedate"));
        assertEquals("1993-1-2", user.get("birthday"));
        assertEquals("上海", user.get("city"));

        // the next start reads the saved user, as WelcomeActivity does
        App.getInstance().setUser(new Gson().fromJson(saved(), UserBean.DataBean.class));
        // A second start after setUser shows what came back from the saved JSON, so all six fields
        // must survive the round trip.
        Activity again = Flow.start(PersonCenterActivity.class);
        assertEquals("小满", text(again, R.id.mNickName));
        assertEquals("2027-4-8", text(again, R.id.mStage));
        assertEquals("1993-1-2", text(again, R.id.mBirthday));
        assertEquals("上海", text(again, R.id.mCity));
        assertEquals("中山路1号", text(again, R.id.mAddr));
        assertEquals("xm@example.com", text(again, R.id.mMailBox));
    }

    @Test
    public void aProfileChangeThatFailsToSaveSaysSo() {
        Flow.loggedIn("13911000017", "2027-05-01");
        Activity pc = Flow.start(PersonCenterActivity.class);
        // Flow.failing makes only the alter-personal-info request fail, and only during this edit,
        // so the centre must show the network-failure toast.
        Flow.failing(getData.URL_ALTER_PERSONAL_INFO, () -> edit(pc, R.id.mRelNickName, R.id.mEtNickName, "小满"));
        toast("网络故障，请检查网络连接");
    }

    @Test
    public void cameraAskedWithoutPermissionOpensTheCameraOnceGranted() {
        Flow.loggedIn("13911000018", "2027-05-01");
        Activity pc = Flow.start(PersonCenterActivity.class);
        click(pc, R.id.mRelAvatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        // Without permission, the camera option requests permissions instead of opening the
        // camera; the test grants exactly what was asked on the app's shadow.
        ShadowActivity.PermissionsRequest asked = shadowOf(pc).getLastRequestedPermission();
        shadowOf(App.getInstance()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // PERMISSION_GRANTED is 0
        // Robolectric does not answer the request on its own, so the test calls the callback with
        // every result set to granted.
        pc.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // Once permission is granted, the next activity started for a result must be the image
        // capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(pc).getNextStartedActivityForResult().intent.getAction());
    }

    /** The gallery's content provider, as the platform would answer: the picture's file path in _data. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is queried; query reads it without a null check.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row in a single "_data" column carries the file path, the shape in which the
            // media provider answers for a picture.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Inserts are not supported: this returns null, and delete and update below report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndBecomesTheAvatar() throws Exception {
        Flow.loggedIn("13911000012", "2027-05-01");
        // A temporary file with known bytes lets the upload be compared byte for byte with what
        // the server stored.
        Gallery.picture = File.createTempFile("pick", ".jpg");
        byte[] bytes = "picture-13911000012".getBytes("UTF-8");
        Files.write(Gallery.picture.toPath(), bytes);
        // Registers the provider under the authority "media.test", which the content URI returned
        // below points to.
        Robolectric.setupContentProvider(Gallery.class, "media.test");
        // Storage permission is granted up front, so choosing the gallery option goes straight to
        // ACTION_GET_CONTENT without a permission request.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity pc = Flow.start(PersonCenterActivity.class);
        click(pc, R.id.mRelAvatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent pickIntent = shadowOf(pc).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
        // Delivers the picked content URI to the centre as if the gallery had returned it.
        shadowOf(pc).receiveResult(pickIntent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media.test/images/1")));
        toast("上传成功");
        StubServer.User user = StubServer.get().usersByPhone.get("13911000012");
        // The server gives the avatar a path under /upload/avatar/, and the logged-in user must
        // end up holding that same path.
        assertTrue(until(() -> user.get("headpic").startsWith("/upload/avatar/")
                && user.get("headpic").equals(App.getInstance().getLoginUser().getHeadpic())));
        assertArrayEquals(bytes, StubServer.get().files.get(user.get("headpic")));

        // The full-screen avatar loads BASE_WEBVIEW joined with the stored path; one tap on it
        // finishes the screen.
        Activity full = Flow.start(AvatarActivity.class);
        SimpleDraweeView avatar = (SimpleDraweeView) full.findViewById(R.id.mFullAvatar);
        assertTrue(String.valueOf(avatar.getController()).contains(getData.BASE_WEBVIEW + user.get("headpic")));
        avatar.performClick();
        assertTrue(full.isFinishing());
    }

    @Test
    public void settingsShowThePhoneOpenThePasswordResetAndBindAndUnbindWeChat() {
        Flow.loggedIn("13911000013", "2027-05-01");
        // Seeds a WeChat account on the server before the settings screen loads.
        StubServer.get().usersByPhone.get("13911000013").fields.put("threeparty", "wx-account-0013");
        Activity setup = Flow.start(SetupActivity.class);
        assertEquals("13911000013", text(setup, R.id.mPhone));
        click(setup, R.id.mRelAlterPwd);
        Intent reset = shadowOf(setup).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), reset.getComponent().getClassName());
        // The password-reset screen gets a byte-array extra under "key"; only its presence is
        // checked.
        assertNotNull(reset.getByteArrayExtra("key"));

        // The property holds the same id as the seeded threeparty value, and the finally block
        // clears it so later tests never see it.
        System.setProperty("wechat.unionid", "wx-account-0013");
        try {
            SwitchCompat weChat = (SwitchCompat) setup.findViewById(R.id.mWeChat);
            // The switch starts unchecked even though the server already holds a threeparty value.
            assertFalse(weChat.isChecked());
            weChat.setChecked(true);
            // Binding completes asynchronously, so until waits for the app to report the
            // third-party login.
            assertTrue(until(() -> App.getInstance().isThree()));
            weChat.setChecked(false);
            toast("微信授权已解除");
            assertFalse(App.getInstance().isThree());
            // Unbinding leaves an empty threeparty string on the server, not a missing field.
            assertEquals("", StubServer.get().usersByPhone.get("13911000013").get("threeparty"));
        } finally {
            System.clearProperty("wechat.unionid");
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        Flow.loggedIn("13911000014", "2027-05-01");
        Activity about = Flow.start(AboutActivity.class);
        // The about screen puts the version after the "版本号 " label.
        assertEquals("版本号 1.0", text(about, R.id.mVersionCode));
    }

    @Test
    public void feedbackReachesTheServer() {
        Flow.loggedIn("13911000016", "2027-05-01");
        Activity fb = Flow.start(FeedbackActivity.class);
        click(fb, R.id.mBtnSubmit);
        // An empty submission reaches the server, which answers with code 101, and the screen puts
        // that code and message into the toast.
        toast("反馈失败 101 反馈内容不能为空");
        ((EditText) fb.findViewById(R.id.mFeedback)).setText("希望增加胎动记录");
        click(fb, R.id.mBtnSubmit);
        toast("感谢您的反馈");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> list = (List<Map<String, Object>>) StubServer.get().usersByPhone
                .get("13911000016").records.get("feedback");
        assertEquals("希望增加胎动记录", list.get(0).get("feedback"));
        // Each feedback record also carries the device model from Build.MODEL.
        assertEquals(android.os.Build.MODEL, list.get(0).get("model"));
    }
}
