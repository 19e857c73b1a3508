/*
 * Shows the logged-in user's profile and lets each field be edited in place: avatar, nickname, due
 * date, city, birthday, address and mailbox, with links to about, setup and logout. Every edit
 * updates its view at once and posts through updatePersonInfo, whose response triggers
 * updateAppUser to re-fetch the user by token and cache it in App and in the "user" preferences
 * entry. Avatar changes pass through permission checks, a gallery or camera activity result,
 * optional compression and uploadAvatar, whose returned URL is fed back into updatePersonInfo.
 * City changes arrive as an EventBus event, so registration in onCreate and unregistration in
 * onDestroy bracket that path.
 */
package com.galdeno.fuyou.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.SendSmsBean;
import com.galdeno.fuyou.bean.UploadPhotoBean;
import com.galdeno.fuyou.bean.UserBean;
import com.galdeno.fuyou.eventbus.AddrCallback;
import com.galdeno.fuyou.ui.LoadingDialog;
import com.galdeno.fuyou.utils.BitmapUtil;
import com.galdeno.fuyou.utils.DataCleanManager;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.galdeno.fuyou.utils.Uri2Path;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Calendar;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonCenterActivity extends BaseActivity {

    /**
     * All three path constants hold the same string, so the camera output, the gallery compression
     * target and the compressed camera image all land on one file, and each new capture or
     * compression overwrites it.
     */
    protected static final String SAVED_IMAGE_DIR_PATH = "/storage/emulated/0/yjbb_avatars.jpg";

    protected static final String IMG_CAPTURE_PATH = "/storage/emulated/0/yjbb_avatars.jpg";

    private static final String IMG_PICK_PATH = "/storage/emulated/0/yjbb_avatars.jpg";

    /**
     * These fields are filled by PersonCenterActivity$$ViewBinder during ButterKnife.bind in
     * onCreate and cleared by its unbind; they are package-visible so that the binder can assign
     * them.
     */
    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mRelAvatar)
    RelativeLayout mRelAvatar;
    @Bind(R.id.mNickName)
    TextView mNickName;
    @Bind(R.id.mRelNickName)
    RelativeLayout mRelNickName;
    @Bind(R.id.mStage)
    TextView mStage;
    @Bind(R.id.mRelStage)
    RelativeLayout mRelStage;
    @Bind(R.id.mCity)
    TextView mCity;
    @Bind(R.id.mRelCiy)
    RelativeLayout mRelCiy;
    @Bind(R.id.mBirthday)
    TextView mBirthday;
    @Bind(R.id.mRelBirth)
    RelativeLayout mRelBirth;
    @Bind(R.id.mRelAboutUs)
    RelativeLayout mRelAboutUs;
    @Bind(R.id.mSysSetup)
    RelativeLayout mSysSetup;
    @Bind(R.id.mBtnLogout)
    Button mBtnLogout;
    @Bind(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @Bind(R.id.mRelMailBox)
    RelativeLayout mRelMailBox;
    @Bind(R.id.mRelAddr)
    RelativeLayout mRelAddr;
    @Bind(R.id.mAddr)
    TextView mAddr;
    @Bind(R.id.mMailBox)
    TextView mMailBox;

    /**
     * The image file that uploadAvatar sends. It is set before the camera launches, and it is
     * replaced by the gallery file or its compressed copy when a pick result arrives.
     */
    private File filePick;
    /**
     * Set only in uploadAvatar's success branch, after asmPicUrl has normalized the slashes, and
     * sent on as the headurl parameter.
     */
    private String headUrl;  //上传用户头像返回的url
    /**
     * Shared by every dialog this screen opens, and each opener overwrites it before showing.
     * PhotoChoice's cancel reaches the avatar dialog only because takePhoto assigned it last.
     */
    private AlertDialog dialog;

    /**
     * Request codes 1 and 2 let onActivityResult tell a gallery pick from a camera capture.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1; // 相册
    private static final int REQUEST_CODE_CAPTURE_IMAGE = 2; // 相机
    /**
     * Permission request codes, matched in onRequestPermissionsResult to relaunch the gallery or
     * camera once access is granted.
     */
    private static final int REQ_PERMISSON_PHOTO = 111;
    private static final int REQ_PERMISSON_CAMERA = 222;

    private int y;
    private int m;
    private int d;
    /**
     * Last text confirmed in the nickname, address and mailbox dialogs; each is set right before
     * its updatePersonInfo call.
     */
    private String alterNickName;
    private String alterAddr;
    private String alterMailBox;

    private Bitmap bitmap;

    /**
     * Set from the due-date picker with the month already converted to 1-based, so a callback
     * month of 0 is stored as 1.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        // ButterKnife.bind must follow setContentView so that the layout's views exist for the
        // required lookups. The EventBus registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        //初始化界面
        mTitle.setText("设置");
        mReturn.setVisibility(View.VISIBLE);


        if (App.getInstance().getLoginUser().getHeadpic() != null) {
            if (App.getInstance().isThree()) {
                Uri uri = Uri.parse(App.getInstance().getLoginUser().getHeadpic());
                Log.e("PersonCentera three= ", App.getInstance().getLoginUser().getHeadpic());
                mAvatar.setImageURI(uri);
            } else {
                Uri uri = Uri.parse(getData.BASE_WEBVIEW + App.getInstance().getLoginUser().getHeadpic());
                Log.e("PersonCenter avatar= ", getData.BASE_WEBVIEW + App.getInstance().getLoginUser().getHeadpic());
                mAvatar.setImageURI(uri);
            }
        } else {
            Uri uri = Uri.parse("res:///" + R.drawable.default_avatar);
            mAvatar.setImageURI(uri);
        }
        // The username is shown only when non-null. Address, mailbox and city below fall back to
        // an empty string, while birthday and due date are set as returned.
        if (App.getInstance().getLoginUser().getUsername() != null) {
            String nickname = App.getInstance().getLoginUser().getUsername();
            mNickName.setText(nickname);
        }
        String birthday = App.getInstance().getLoginUser().getBirthday();
        mBirthday.setText(birthday);
        mStage.setText(App.getInstance().getLoginUser().getDuedate());
        String birth = App.getInstance().getLoginUser().getBirthday();
        mBirthday.setText(birth);
        mAddr.setText(App.getInstance().getLoginUser().getAddress() != null ? App.getInstance().getLoginUser().getAddress() : "");
        mMailBox.setText(App.getInstance().getLoginUser().getMailbox() != null ? App.getInstance().getLoginUser().getMailbox() : "");
        mCity.setText(App.getInstance().getLoginUser().getCity() != null ? App.getInstance().getLoginUser().getCity() : "");
    }

    /**
     * Handles all eleven clickable views bound by the ViewBinder, dispatching on view id. Rows
     * that open a dialog or picker send their change to the server only from that dialog's confirm
     * or date-set callback.
     */
    @OnClick({R.id.mRelAvatar, R.id.mRelNickName, R.id.mRelStage, R.id.mRelCiy, R.id.mRelBirth, R.id.mRelAddr, R.id.mRelMailBox, R.id.mRelAboutUs, R.id.mSysSetup, R.id.mBtnLogout, R.id.mReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mRelAvatar:
                takePhoto();
                break;
            case R.id.mRelNickName:
                setNickName();
                break;
            case R.id.mRelStage:

                // Two separate Calendar instances are needed. nowStart supplies today as both the
                // initial selection and the minimum, while nowEnd is moved 279 days ahead as the
                // maximum, so the picker allows only today through 279 days later.
                final Calendar nowEnd = Calendar.getInstance();
                final Calendar nowStart = Calendar.getInstance();
                final DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                PersonCenterActivity.this.year = year;
                                PersonCenterActivity.this.month = monthOfYear + 1;
                                PersonCenterActivity.this.day = dayOfMonth;

                                // DatePickerDialog counts months from 0, hence the +1. The parts
                                // are joined without zero padding, so year Y, month 4, day 7
                                // becomes "Y-5-7".
                                String duedate = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                mStage.setText(duedate);
                                // Only the duedate argument, the third, carries a value; the other
                                // seven are passed as "", and each edit path here fills just its
                                // own slot.
                                updatePersonInfo("", "", duedate, "", "", "", "", "");
                            }
                        },
                        nowStart.get(Calendar.YEAR),
                        nowStart.get(Calendar.MONTH),
                        nowStart.get(Calendar.DATE)
                );
                dpd.vibrate(false);
                nowEnd.add(Calendar.DATE, 279);
                nowStart.add(Calendar.DAY_OF_MONTH, 0);
                dpd.setMaxDate(nowEnd);
                dpd.setMinDate(nowStart);
                dpd.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.mRelCiy:
                startActivity(AddressSelectorActivity.class);
                break;
            case R.id.mRelBirth:
                //用的第三方日历选择器
                final Calendar calendar = Calendar.getInstance();
                // Unlike the due-date picker, this one sets no minimum or maximum, so any date can
                // be chosen; the initial selection is today.
                final DatePickerDialog birthdayDpd = DatePickerDialog.newInstance(
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                // Uses the same unpadded year-month-day format as the due date,
                                // with the value sent in the birthday slot, the fourth argument.
                                String birthday = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);
                                mBirthday.setText(birthday);
                                updatePersonInfo("", "", "", birthday, "", "", "", "");
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE)
                );
                birthdayDpd.vibrate(false);
                birthdayDpd.show(getFragmentManager(), "Datepickerdialog");
                break;
            case R.id.mRelAddr: {
                LayoutInflater inflater = getLayoutInflater();
                View v = inflater.inflate(R.layout.dialog_addr, null);
                final EditText et = (EditText) v.findViewById(R.id.mEtAddr);
                // The address is read only when the positive button is pressed. The negative
                // button has no listener, so cancelling changes neither the view nor the server.
                // The value goes in the last argument, which is sent as "address".
                dialog = new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersonCenterActivity.this.alterAddr = et.getText().toString();
                        mAddr.setText(alterAddr);
                        updatePersonInfo("", "", "", "", "", "", "", alterAddr);
                    }
                }).setNegativeButton("取消", null).create();
                dialog.setView(v);
                dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                dialog.show();
                break;
            }

            // Same confirm-only flow as the address dialog, but the text goes into the mailbox
            // slot, the seventh argument.
            case R.id.mRelMailBox: {
                LayoutInflater inflater = getLayoutInflater();
                View v = inflater.inflate(R.layout.dialog_mailbox, null);
                final EditText et = (EditText) v.findViewById(R.id.mEtMailBox);
                dialog = new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PersonCenterActivity.this.alterMailBox = et.getText().toString();
                        mMailBox.setText(alterMailBox);
                        updatePersonInfo("", "", "", "", "", "", alterMailBox, "");
                    }
                }).setNegativeButton("取消", null).create();
                dialog.setView(v);
                Window win = dialog.getWindow();
                win.setWindowAnimations(R.style.dialogWindowAnim);
                dialog.show();
                break;
            }
            case R.id.mRelAboutUs:
                startActivity(AboutActivity.class);
                break;
            case R.id.mSysSetup:
                startActivity(SetupActivity.class);
                break;
            // App.logout, clearing the internal cache and blanking the same "user" preferences
            // entry that updateAppUser writes all happen before LoginActivity starts. After that,
            // this activity is passed to addActi and then removeActi runs.
            case R.id.mBtnLogout:
                App.getInstance().logout();
                DataCleanManager.cleanInternalCache(this);
                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                editor.putString("user", "");
                editor.commit();
                startActivity(LoginActivity.class);
                App.getInstance().addActi(this);
                App.getInstance().removeActi();
                break;
            case R.id.mReturn:
                finish();
                break;
        }
    }

    //修改昵称
    private void setNickName() {
        // Same confirm-only flow as the address dialog; the nickname goes in the first argument
        // and is shown before the server replies.
        View v = getLayoutInflater().inflate(R.layout.dialog_nickname, null);
        final EditText et = (EditText) v.findViewById(R.id.mEtNickName);
        dialog = new AlertDialog.Builder(this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PersonCenterActivity.this.alterNickName = et.getText().toString();
                mNickName.setText(alterNickName);
                updatePersonInfo(alterNickName, "", "", "", "", "", "", "");
            }
        }).setNegativeButton("取消", null).create();
        dialog.setView(v);
        dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        dialog.show();
    }

    //修改用户基本信息
    private void updatePersonInfo(String nickname, String relation, String duedate, String birthday, String headUrl,
                                  String location, String mailbox, String addr) {
        // Sends all eight profile fields plus the login token in one POST, mapping location to the
        // "city" parameter and addr to "address". The response is parsed as SendSmsBean, and
        // whatever its status, updateAppUser is then called to refresh the cached user. A network
        // error only logs and shows a toast, and the view keeps the edited value.
        OkHttpUtils.post().url(getData.URL_ALTER_PERSONAL_INFO)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("nickname", nickname)
                .addParams("relation", relation)
                .addParams("duedate", duedate)
                .addParams("birthday", birthday)
                .addParams("headurl", headUrl)
                .addParams("city", location)
                .addParams("mailbox", mailbox)
                .addParams("address", addr)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("PersonCenter update Bean" + e.toString());
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        SendSmsBean bean = gson.fromJson(response, SendSmsBean.class);
                        updateAppUser();
                        Log.e("alter", bean.getMsg());
                    }
                });
    }

    //更新AppUser里的的用户信息
    private void updateAppUser() {
        // Fetches the current user by token. On status 0 the data object replaces App's user and
        // is serialized back to JSON under the "user" key that logout blanks; any other status is
        // shown as a numeric toast.
        OkHttpUtils.post().url(getData.URL_USER_TOKEN)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("PersonCenter updateAppUser" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        UserBean userBean = gson.fromJson(response, UserBean.class);
                        int status = userBean.getStatus();
                        if (status == 0) {
                            UserBean.DataBean data = userBean.getData();
                            App.getInstance().setUser(data);
                            Gson g = new Gson();
                            String userInfo = g.toJson(data);
                            getSharedPreferences("user", MODE_PRIVATE).edit().putString("user", userInfo).commit();
                        } else {
                            ToastUtils.show(PersonCenterActivity.this, String.valueOf(status));
                        }
                    }
                });
    }

    //拍摄更换个人头像
    private void takePhoto() {
        // Each of the three buttons gets its own PhotoChoice instance, and the dialog window is
        // placed at the bottom of the screen.
        View v = getLayoutInflater().inflate(R.layout.dialog_avatar, null);
        v.findViewById(R.id.photo).setOnClickListener(new PhotoChoice());
        v.findViewById(R.id.camera).setOnClickListener(new PhotoChoice());
        v.findViewById(R.id.cancel).setOnClickListener(new PhotoChoice());
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(v);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Handles the avatar dialog's gallery, camera and cancel buttons. It cancels the shared dialog
     * first, then either launches the picker when permission is already held or requests
     * permission. In the second case onRequestPermissionsResult performs the same launch, so a
     * change to either launch must be made in both places.
     */
    class PhotoChoice implements View.OnClickListener {
        Intent intent;

        @Override
        public void onClick(View v) {
            dialog.cancel();
            switch (v.getId()) {
                case R.id.photo:
                    //从相册选取
                    if (ContextCompat.checkSelfPermission(PersonCenterActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        // The gallery needs only READ_EXTERNAL_STORAGE, and the answer comes back
                        // under REQ_PERMISSON_PHOTO.
                        ActivityCompat.requestPermissions(PersonCenterActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_PERMISSON_PHOTO);
                    } else {
                        intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                    }
                    break;
                case R.id.camera:
                    // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE because the
                    // photo is written to a file on external storage; if either is missing, both
                    // are requested together.
                    if (ContextCompat.checkSelfPermission(PersonCenterActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(PersonCenterActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(PersonCenterActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSON_CAMERA);
                    } else {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        filePick = new File(IMG_CAPTURE_PATH);
                        // EXTRA_OUTPUT makes the camera app write the full image to filePick
                        // rather than return a thumbnail, which is why the capture result reads
                        // filePick and not the returned Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filePick));
                        startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
                    }
                    break;
                case R.id.cancel:
                    dialog.cancel();
                    break;
            }
        }

    }

    //修改url
    private String asmPicUrl(String url) {
        // The regex "\\\\" matches a single backslash, so a returned path like "img\a\b.jpg"
        // becomes "img/a/b.jpg".
        String s = url.replaceAll("\\\\", "/");
        Log.e("转换后的地址", s);
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked content Uri is turned into a file path by Uri2Path. Files over 400 after
        // integer division by 1024 are compressed to SAVED_IMAGE_DIR_PATH, and filePick switches
        // to that copy only if compressPicture returns true. For example, 409,600 bytes gives 400
        // and is sent as is, while 410,624 bytes gives 401 and is compressed. An exception thrown
        // before uploadAvatar is logged and no upload starts.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            try {
                Uri uri = data.getData();     //图库的uri
                String path = Uri2Path.getPath(this, uri);        //获得图库的路径
                filePick = new File(path);
                if (filePick.length() / 1024 > 400) {
                    MLog.e("zhixle");
                    if (BitmapUtil.compressPicture(path, SAVED_IMAGE_DIR_PATH)) { //压缩
                        filePick = new File(SAVED_IMAGE_DIR_PATH);
                    }
                }
                // This loading dialog is dismissed in both of uploadAvatar's callbacks.
                LoadingDialog.show(this, "", "正在上传...");
                uploadAvatar();  //上传头像
                MLog.e("路径--------" + path);
                MLog.e("size = " + filePick.length() / 1024 + "kb");
            } catch (Exception e) {
                MLog.e("upload pic Excep=" + e.toString());
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_IMAGE && resultCode == RESULT_OK) {
            //照片用的uri，file
            Uri fileUri = Uri.fromFile(filePick);
            // The capture branch runs only on RESULT_OK, and filePick already names the capture
            // path. Compression writes to that same path, so filePick is not reassigned. The
            // upload starts only if Uri2Path yields a non-empty path.
            String path = Uri2Path.getPath(this, fileUri);        //获得照片的路径
            if (filePick.length() / 1024 > 400) {
                MLog.e("zhixle");
                BitmapUtil.compressPicture(path, SAVED_IMAGE_DIR_PATH);
            }
            if (!TextUtils.isEmpty(path)) {
                LoadingDialog.show(this, "", "正在上传...");
                uploadAvatar();
            }
        }
    }

    //上传头像改变头像
    private void uploadAvatar() {
        // Posts filePick as multipart field "file" under a fixed file name, together with the
        // token. On status 0 the local file is shown in mAvatar straight away. The server URL,
        // after asmPicUrl, is then saved to headUrl and sent as headurl through updatePersonInfo,
        // which in turn refreshes the cached user. Any other status appears in a failure toast.
        OkHttpUtils.post()
                .addFile("file", "yjbb_avatars.jpg", filePick)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .url(getData.URL_UPLOAD_AVATAR)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingDialog.dismiss(PersonCenterActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.dismiss(PersonCenterActivity.this);
                        Gson gson = new Gson();
                        UploadPhotoBean bean = gson.fromJson(response, UploadPhotoBean.class);
                        int status = bean.getStatus();
                        if (status == 0) {
                            ToastUtils.show(PersonCenterActivity.this, "上传成功");
                            Uri uri = Uri.fromFile(filePick);
                            mAvatar.setImageURI(uri);
                            String relUrl = bean.getData().getUrl();
                            headUrl = asmPicUrl(relUrl);
                            updatePersonInfo("", "", "", "", headUrl, "", "", "");
                            Log.e("upload", bean.getData().getUrl());
                        } else {
                            ToastUtils.show(PersonCenterActivity.this, "上传失败,错误代码：" + String.valueOf(status));
                        }

                    }
                });
    }

    //获取当前选择的城市
    @Subscribe
    public void onEventMainThread(AddrCallback addr) {
        // Receives the chosen city from an AddrCallback posted on the default bus, shows it and
        // sends it as the location argument, which becomes the "city" parameter. With @Subscribe's
        // default thread mode this runs on the posting thread.
        mCity.setText(addr.getAddr());
        updatePersonInfo("", "", "", "", "", addr.getAddr(), "", "");
    }

    @Override
    protected void onDestroy() {
        // Unregistering here matches the register in onCreate, so the bus stops delivering
        // AddrCallback to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Once access is granted, this repeats the launch PhotoChoice would have made; any other
        // request code goes to the superclass.
        if (requestCode == REQ_PERMISSON_PHOTO) {
            // Received permission result for storage permission.
            // Check if the only required permission has been granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intentFromGallery = new Intent();
                intentFromGallery.setType("image/*");
                intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intentFromGallery, REQUEST_CODE_PICK_IMAGE);
            } else {
                Toast.makeText(PersonCenterActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQ_PERMISSON_CAMERA) {
            // Both permissions were requested together, so both results must be present, hence
            // length > 1, and both must be granted before the camera launches.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                Intent intentFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                filePick = new File(IMG_CAPTURE_PATH);
                intentFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filePick));
                startActivityForResult(intentFromCamera, REQUEST_CODE_CAPTURE_IMAGE);
            } else {
                Toast.makeText(PersonCenterActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
