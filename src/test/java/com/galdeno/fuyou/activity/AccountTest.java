/*
 * Walks the account screens through the UI against StubServer: registering with an SMS code and a
 * profile, password login, WeChat login, password reset and logout. The static helpers (type,
 * click, until, toast, started, pick, register) are reused across tests. until() settles
 * repeatedly, at most 100 times, because a request may still be on its way. Expected results are
 * checked in three places: on the server's user records in StubServer, on App's logged-in user,
 * and in the "user" shared preferences. SMS codes are read from AccountApi.SMS after the screen
 * asks for one, so the send step must come before typing the code.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.galdeno.fuyou.Flow;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.ui.EditTextWithImage;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 6: log in, WeChat log in, register, reset password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String MAIN = "com.galdeno.fuyou.MainActivity";

    /**
     * The fields are EditTextWithImage wrappers, so the text goes into their inner EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditTextWithImage) a.findViewById(id)).getEditText().setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Flow.settle();
    }

    /** Lets the app run (bounded) until the condition holds: a request may not have reached the server yet. */
    static boolean until(BooleanSupplier condition) {
        // Stops as soon as the condition holds or after 100 settles. The result is re-read, so
        // callers can assert on it.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Flow.settle();
        }
        return condition.getAsBoolean();
    }

    static void toast(String expected) {
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** The activity that a started, once it has started one (e.g. after the WeChat stand-in's thread). */
    static Intent started(Activity a) {
        // peekNextStartedActivity leaves the intent in place, so repeated calls, and later ones,
        // return the same intent.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).peekNextStartedActivity();
    }

    /** Picks a date in the screen's date picker as the user would: a day, then OK. */
    static DatePickerDialog pick(Activity a, String tag, int year, int month, int day) {
        // Idling commits the dialog fragment that the earlier click showed, so it can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog d = (DatePickerDialog) a.getFragmentManager().findFragmentByTag(tag);
        // The month is zero-based: (2027, 2, 5) is stored as "2027-3-5", and (1992, 6, 9) becomes
        // "1992-7-9".
        d.onDayOfMonthSelected(year, month, day);
        // The listener is notified before dismiss, so the chosen date reaches the screen as OK
        // would deliver it.
        d.notifyOnDateListener();
        d.dismiss();
        Flow.settle();
        return d;
    }

    static StubServer.User account(String phone, String pwd) {
        StubServer.User user = StubServer.get().newUser(phone);
        user.fields.put("password", pwd);
        return user;
    }

    static void login(Activity login, String phone, String pwd) {
        type(login, R.id.mEditInputPhone, phone);
        type(login, R.id.mEditInputPwd, pwd);
        click(login, R.id.mBtnLogin);
    }

    /** On the register screen: the phone's SMS code, a password, then the profile; returns the profile step. */
    static Activity register(Activity reg, String phone, String pwd) {
        type(reg, R.id.mEditInputPhone, phone);
        // The send-code button is part of the code field.
        Button send = ((EditTextWithImage) reg.findViewById(R.id.mEditInputValid)).getButton();
        send.performClick();
        toast("请输入收到的验证码");
        // While counting down the button shows the remaining seconds.
        assertTrue(send.getText().toString().endsWith("秒"));
        // The code the server issued for this phone when the button was pressed.
        type(reg, R.id.mEditInputValid, AccountApi.SMS.get(phone));
        type(reg, R.id.mEditInputPwd, pwd);
        click(reg, R.id.mBtnSubmit);
        Activity add = Flow.next(reg);
        ((EditText) add.findViewById(R.id.mTvNickName)).setText("小雨");
        click(add, R.id.mCalendarPick);
        DatePickerDialog due = pick(add, "Datepickerdialog", 2027, 2, 5);
        // The due-date picker must stop 279 days from today, compared by day of year.
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_MONTH, 279);
        assertEquals(max.get(Calendar.DAY_OF_YEAR), due.getMaxDate().get(Calendar.DAY_OF_YEAR));
        click(add, R.id.mBirthday);
        DatePickerDialog birth = pick(add, "Datepickerbirth", 1992, 6, 9);
        // Birthdays may go back 106 years.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 106, birth.getMinDate().get(Calendar.YEAR));
        click(add, R.id.mBtnSubmit);
        return add;
    }

    @Test
    public void registerWithPhoneCodeAndProfileThenLandOnMain() {
        Activity login = Flow.start(LoginActivity.class);
        click(login, R.id.mRegister);
        Activity add = register(Flow.next(login), "13911000001", "pw0001");
        assertEquals(MAIN, started(add).getComponent().getClassName());
        StubServer.User user = StubServer.get().usersByPhone.get("13911000001");
        assertEquals("小雨", user.get("username"));
        assertEquals("2027-3-5", user.get("duedate"));
        assertEquals("1992-7-9", user.get("birthday"));
        assertEquals("1", user.get("relation"));
        assertEquals("pw0001", user.get("password"));
        assertEquals(user.get("token"), App.getInstance().getLoginUser().getToken());
        String saved = add.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "");
        assertTrue(saved.contains("\"phone\":\"13911000001\""));
    }

    @Test
    public void registerScreenChecksItsFieldsAndCodeAndCountsDown() {
        account("13911000002", "pw");
        Activity reg = Flow.start(RegisterActivity.class);
        // Submitting with empty fields only gives the field-check toast.
        click(reg, R.id.mBtnSubmit);
        toast("请检查手机号 验证码 或密码");
        type(reg, R.id.mEditInputPhone, "13911000003");
        // No code was ever sent to this phone, so any code is refused.
        type(reg, R.id.mEditInputValid, "000000");
        type(reg, R.id.mEditInputPwd, "pw");
        click(reg, R.id.mBtnSubmit);
        toast("验证码不正确");
        Button send = ((EditTextWithImage) reg.findViewById(R.id.mEditInputValid)).getButton();
        send.performClick();
        toast("请输入收到的验证码");
        ((android.widget.CheckBox) reg.findViewById(R.id.mCheckBoxProtocol)).setChecked(false);
        click(reg, R.id.mBtnSubmit);
        toast("同意注册服务协议才能进行注册");
        // The earlier send started the countdown, which keeps the button unclickable.
        assertFalse(send.isClickable());
        // After 61 seconds the countdown has ended: the button reads resend and is clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重发", send.getText().toString());
        assertTrue(send.isClickable());
        // a phone that is already registered is sent to log in
        type(reg, R.id.mEditInputPhone, "13911000002");
        // Sending a code to a registered phone redirects to login instead.
        send.performClick();
        toast("该手机号已注册，请直接登录");
        assertEquals(LoginActivity.class.getName(), started(reg).getComponent().getClassName());
    }

    @Test
    public void logInWithPhoneAndPassword() {
        account("13911000004", "right");
        Activity login = Flow.start(LoginActivity.class);
        click(login, R.id.mBtnLogin);
        toast("账号或密码不能为空");
        login(login, "13911000099", "right");
        toast("用户不存在,快去注册吧！");
        login(login, "13911000004", "wrong");
        toast("密码错误");
        // A wrong password leaves nobody logged in.
        assertFalse(App.getInstance().isLogin());
        login(login, "13911000004", "right");
        assertEquals(MAIN, started(login).getComponent().getClassName());
        assertEquals("13911000004", App.getInstance().getLoginUser().getPhone());
        assertTrue(login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", "").contains("13911000004"));
    }

    @Test
    public void weChatUnknownRegistersAndLinksThenKnownLogsStraightIn() {
        // Set before the WeChat button is clicked and cleared in finally, so later tests never see
        // them.
        System.setProperty("wechat.unionid", "wx-account-0005");
        System.setProperty("wechat.headimgurl", "http://wx.example/head/5.png");
        try {
            Activity login = Flow.start(LoginActivity.class);
            click(login, R.id.mWELogin);
            assertEquals(RegisterActivity.class.getName(), started(login).getComponent().getClassName());
            Activity add = register(Flow.next(login), "13911000005", "pw0005");
            assertEquals(MAIN, started(add).getComponent().getClassName());
            StubServer.User user = StubServer.get().usersByPhone.get("13911000005");
            // The new account is linked to the WeChat id and takes its head picture.
            assertEquals("wx-account-0005", user.get("threeparty"));
            assertEquals("http://wx.example/head/5.png", user.get("headpic"));
            assertEquals("http://wx.example/head/5.png", App.getInstance().getLoginUser().getHeadpic());

            // After logout the same WeChat id matches the linked account and goes straight to
            // main.
            App.getInstance().logout();
            login = Flow.start(LoginActivity.class);
            click(login, R.id.mWELogin);
            assertEquals(MAIN, started(login).getComponent().getClassName());
            assertEquals("13911000005", App.getInstance().getLoginUser().getPhone());
        } finally {
            System.clearProperty("wechat.unionid");
            System.clearProperty("wechat.headimgurl");
        }
    }

    @Test
    public void resetPasswordWithCodeThenLogInWithTheNewOne() {
        account("13911000006", "old");
        Activity login = Flow.start(LoginActivity.class);
        click(login, R.id.mForgetPwd);
        Activity forget = Flow.next(login);
        ((EditText) forget.findViewById(R.id.mEtPhone)).setText("13911000006");
        click(forget, R.id.mSendCode);
        toast("请输入收到的验证码");
        ((EditText) forget.findViewById(R.id.mEtValid)).setText(AccountApi.SMS.get("13911000006"));
        ((EditText) forget.findViewById(R.id.mEtNewPwd)).setText("new1");
        ((EditText) forget.findViewById(R.id.mEtNewPwdEnter)).setText("new2");
        click(forget, R.id.mBtnSubmit);
        // Mismatched new passwords are refused before anything reaches the server.
        toast("两次密码不一致");
        ((EditText) forget.findViewById(R.id.mEtNewPwdEnter)).setText("new1");
        click(forget, R.id.mBtnSubmit);
        toast("密码修改成功，请再次登录");
        // The server stores the new password before login is tried with it.
        assertEquals("new1", StubServer.get().usersByPhone.get("13911000006").get("password"));
        login = Flow.next(forget);
        login(login, "13911000006", "new1");
        assertEquals(MAIN, started(login).getComponent().getClassName());
    }

    static String wrongCode(String phone) {
        // Returns a six-digit code that always differs from the issued one.
        return AccountApi.SMS.get(phone).equals("000000") ? "000001" : "000000";
    }

    @Test
    public void theServerRefusesAWrongSmsCodeForResetAndRegister() {
        account("13911000008", "old");
        Activity forget = Flow.start(ForgetPwdActivity.class);
        EditText phone = (EditText) forget.findViewById(R.id.mEtPhone);
        phone.setText("13911000098");
        click(forget, R.id.mSendCode);
        // An unknown phone gets the server's error 102, and the phone field stays editable.
        toast("错误代码：102");
        assertTrue(phone.isFocusable());
        phone.setText("13911000008");
        click(forget, R.id.mSendCode);
        toast("请输入收到的验证码");
        ((EditText) forget.findViewById(R.id.mEtValid)).setText(wrongCode("13911000008"));
        ((EditText) forget.findViewById(R.id.mEtNewPwd)).setText("new");
        ((EditText) forget.findViewById(R.id.mEtNewPwdEnter)).setText("new");
        click(forget, R.id.mBtnSubmit);
        toast("验证码不正确");
        assertEquals("old", StubServer.get().usersByPhone.get("13911000008").get("password"));

        // Clearing the third-party id makes registration take the plain phone path.
        App.getInstance().setThreeparty("");
        Activity reg = Flow.start(RegisterActivity.class);
        type(reg, R.id.mEditInputPhone, "13911000009");
        ((EditTextWithImage) reg.findViewById(R.id.mEditInputValid)).getButton().performClick();
        toast("请输入收到的验证码");
        type(reg, R.id.mEditInputValid, wrongCode("13911000009"));
        type(reg, R.id.mEditInputPwd, "pw");
        click(reg, R.id.mBtnSubmit);
        // The profile step sends the wrong code, and the server refuses it with 105 without
        // creating the user.
        click(Flow.next(reg), R.id.mBtnSubmit);
        toast("105 验证码不正确");
        assertFalse(StubServer.get().usersByPhone.containsKey("13911000009"));
    }

    @Test
    public void registerProfileStepWithoutPhoneClosesItsDialogAndSaysSo() {
        App.getInstance().setThreeparty("");
        // Started with no phone or code entered, so submitting can only fail.
        Activity add = Flow.start(RegisterAddActivity.class); // as Login starts it on status 112
        click(add, R.id.mBtnSubmit);
        toast("网络故障，请检查网络连接");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsTheUserAndGoesToLogin() throws Exception {
        Flow.loggedIn("13911000007", "2027-05-01");
        App app = App.getInstance();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user", "{\"phone\":\"13911000007\"}").commit();
        java.io.File cached = new java.io.File(app.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        Activity pc = Flow.start(PersonCenterActivity.class);
        click(pc, R.id.mBtnLogout);
        assertFalse(app.isLogin());
        // Logout stores an empty string, not a missing key, under "user".
        assertEquals("", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null));
        // Logout also deletes files in the app's cache directory.
        assertFalse(cached.exists());
        assertEquals(LoginActivity.class.getName(), started(pc).getComponent().getClassName());
        assertTrue(pc.isFinishing());
    }
}
