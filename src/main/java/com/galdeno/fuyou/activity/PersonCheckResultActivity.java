/*
 * Screen for one pregnancy check item, where the user attaches a photo of the result and uploads
 * it. onCreate reads the item details from the launching intent and shows either an empty capture
 * area or the existing photo. A tap opens a bottom dialog offering gallery or camera, and
 * onActivityResult picks up the chosen file, shrinking it if it is over about 400 KB. It then
 * uploads the file. A successful upload swaps in the photo, and a second request stores the
 * returned server URL against the item. The filePick, dialog and prePicUrl fields carry state
 * between these steps.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.GetPreItemAll;
import com.galdeno.fuyou.bean.UploadPhotoBean;
import com.galdeno.fuyou.ui.LoadingDialog;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.BitmapUtil;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.galdeno.fuyou.utils.Uri2Path;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class PersonCheckResultActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mTvWhichWeek)
    TextView mTvWhichWeek;
    @Bind(R.id.mDueDate)
    TextView mDueDate;
    @Bind(R.id.mPreUpPic)
    SimpleDraweeView mPreUpPic;
    @Bind(R.id.linear_capture)
    LinearLayout linearCapture;
    @Bind(R.id.linear_display)
    LinearLayout linearDisplay;
    @Bind(R.id.mCaptureUpload)
    TextView mCaptureUpload;
    @Bind(R.id.mTvCheckResult)
    TextView mTvCheckResult;
    @Bind(R.id.item_name)
    TextView itemName;
    @Bind(R.id.mUpdatePic)
    TextView mUpdatePic;
    /**
     * Reassigned on every takePhoto call; PhotoChoice closes whichever dialog was created last.
     */
    private AlertDialog dialog;
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_CAPTURE_IMAGE = 2;
    protected static final String IMG_CAPTURE_PATH = "/storage/emulated/0/yjbb_avatars.jpg";
    /**
     * One fixed path serves as the camera output and as the compression target, so each capture or
     * compression overwrites the previous file at this location.
     */
    private static final String IMG_PICK_PATH = "/storage/emulated/0/yjbb_avatars.jpg";
    /**
     * The file that uploadCheckResult sends; set when the camera is chosen, and replaced in
     * onActivityResult by the picked file or its compressed copy.
     */
    private File filePick;
    private String whichprecheck;
    private String birthitem;
    private String itempicture;
    private String whichweek;
    /**
     * Identifies the check item on the server; taken from the intent and sent with the save
     * request.
     */
    private String birthitemID;
    /**
     * Server-side URL of the last successful upload, with separators normalised by asmPicUrl;
     * empty until then.
     */
    private String prePicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before any field use, or the
        // bound views are still null.
        setContentView(R.layout.activity_pre_record);
        ButterKnife.bind(this);
        // statusHeight has to be measured before setStatusHeight, which reads it.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        // Due date comes from the logged-in user held by App, so a user must be logged in before
        // this screen opens.
        mDueDate.setText(" 预产期为：" + App.getInstance().getLoginUser().getDuedate());
        whichprecheck = getIntent().getStringExtra("whichprecheck");
        birthitem = getIntent().getStringExtra("birthitem");
        itempicture = getIntent().getStringExtra("itempicture");
        birthitemID = getIntent().getStringExtra("birthitemID");
        // Week of pregnancy derived from that due date and today's date, shown in the title.
        whichweek = AppUtils.pregnantWhickWeek(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        mTitle.setText("第" + whichweek + "周");
        mTvCheckResult.setText(birthitem + "检查结果");
        itemName.setText(birthitem);
        mTvWhichWeek.setText(whichprecheck);
        // Colours part of the check label pink: characters from index 1 up to, but not including,
        // length minus 3. For a 10-character label, characters 1 to 6 are coloured, leaving the
        // first and last three plain.
        SpannableStringBuilder builder = new SpannableStringBuilder(mTvWhichWeek.getText().toString());
        ForegroundColorSpan pinkSpan = new ForegroundColorSpan(getResources().getColor(R.color.pink));
        builder.setSpan(pinkSpan, 1, whichprecheck.length() - 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvWhichWeek.setText(builder);
        // Runs last because it needs itempicture, which is read from the intent above.
        setIsDisplayPic();
    }

    private void setIsDisplayPic() {
        // An empty picture path means nothing is uploaded yet, so only the capture area shows; any
        // other value, null included, takes the display branch and loads the photo.
        if ("".equals(itempicture)) {
            linearCapture.setVisibility(View.VISIBLE);
        } else {
            linearDisplay.setVisibility(View.VISIBLE);
            mUpdatePic.setVisibility(View.VISIBLE);
            loadPic();
        }
    }

    private void loadPic() {
        // The stored picture path is relative, so it is appended to the web base URL before
        // Fresco's SimpleDraweeView loads it.
        Uri uri = Uri.parse(getData.BASE_WEBVIEW + itempicture);
        mPreUpPic.setImageURI(uri);
        Log.e("pic", getData.BASE_WEBVIEW + itempicture);

    }


    private void takePhoto() {
        // Builds a fresh dialog each call, with one new PhotoChoice listener on each of its three
        // buttons.
        View v = this.getLayoutInflater().inflate(R.layout.dialog_avatar, null);
        v.findViewById(R.id.photo).
                setOnClickListener(new PhotoChoice());
        v.findViewById(R.id.camera).
                setOnClickListener(new PhotoChoice());
        v.findViewById(R.id.cancel).
                setOnClickListener(new PhotoChoice());
        dialog = new AlertDialog.Builder(this).create();
        dialog.setView(v);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Anchored to the bottom of the screen with the custom window animation, so it slides up
        // like a sheet.
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Both the first upload button and the change-photo button lead to the same chooser, and the
     * result handling does not tell them apart.
     */
    @OnClick({R.id.mReturn, R.id.mCaptureUpload, R.id.mUpdatePic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mUpdatePic:
                takePhoto();
                break;

            case R.id.mCaptureUpload:
                takePhoto();
                break;

            case R.id.mReturn:
                finish();
                break;
        }
    }

    class PhotoChoice implements View.OnClickListener {
        Intent intent;

        @Override
        public void onClick(View v) {
            // Closes the chooser before any branch runs, so it is gone before the gallery or
            // camera screen opens.
            dialog.cancel();
            switch (v.getId()) {
                case R.id.photo:
                    Intent intentFromGallery = new Intent();
                    intentFromGallery.setType("image/*"); // 设置文件类型
                    // ACTION_GET_CONTENT with an image MIME type lets any installed picker return
                    // a content URI, which onActivityResult resolves to a file path.
                    intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intentFromGallery,
                            REQUEST_CODE_PICK_IMAGE);
                    break;
                case R.id.camera:
                    Intent intentFromCapture = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // Camera output goes to the fixed path through EXTRA_OUTPUT. filePick is set
                    // here, before launch, because onActivityResult reads it when the camera
                    // returns.
                    filePick = new File(IMG_PICK_PATH);
                    intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(filePick));
                    startActivityForResult(intentFromCapture,
                            REQUEST_CODE_CAPTURE_IMAGE);
                    break;
                case R.id.cancel:
                    dialog.cancel();
                    break;
            }
        }
    }

    //选择图片回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Any exception while resolving the picked URI, compressing or starting the upload is
        // caught here and only logged.
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            try {
                Uri uri = data.getData();
                String path = Uri2Path.getPath(PersonCheckResultActivity.this, uri);
                filePick = new File(path);
                // Size is compared in whole kilobytes using integer division. A 409,600-byte file
                // gives 400 and is left as is; 410,624 bytes gives 401 and is compressed.
                if (filePick.length() / 1024 > 400) {//大于400k
                    MLog.e("zhixle");
                    // If compression fails, filePick stays on the original picked file and that
                    // file is uploaded.
                    if (BitmapUtil.compressPicture(path, IMG_PICK_PATH)) {//压缩图片
                        filePick = new File(IMG_PICK_PATH);//上传压缩后的图片
                    }
                }
                // The loading dialog shown here is dismissed in both the error and the response
                // callbacks of the upload.
                LoadingDialog.show(this, "", "正在上传...");//展示加载框
                uploadCheckResult();
                MLog.e("路径--------" + path);
                MLog.e("size = " + (filePick.length() / 1024) + "kb");
            } catch (Exception e) {
                MLog.e("upload pic " + "Excep=" + e.toString());
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE_IMAGE) {
            // A cancelled camera run returns another result code and nothing is uploaded.
            if (resultCode == Activity.RESULT_OK) {//相机拍摄照片成功后返回的
                Uri fileUri = Uri.fromFile(filePick);
                String path = Uri2Path.getPath(PersonCheckResultActivity.this, fileUri);
                if (filePick.length() / 1024 > 400) {//大于400k
                    MLog.e("zhixle");
                    // Compresses onto the same fixed path the camera wrote to, so filePick already
                    // points at the smaller file afterward.
                    BitmapUtil.compressPicture(path, IMG_PICK_PATH);//压缩图片
                }

                // The upload only starts if the file URI resolved to a path.
                if (!TextUtils.isEmpty(path)) {
                    LoadingDialog.show(this, "", "正在上传...");
                    uploadCheckResult();//上传图片到服务器
                }
            }

        }
    }


    /**
     * 上传检查结果照片
     */

    private void uploadCheckResult() {
        // Multipart POST carrying the image under the form name "file", plus the user token. The
        // callback updates the UI and triggers the save step.
        OkHttpUtils.post()
                .addFile("file", "yjbb_avatars.jpg", filePick)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .url(getData.URL_UPLOAD_PERSON_ITEM_PIC)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LoadingDialog.dismiss(PersonCheckResultActivity.this);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.dismiss(PersonCheckResultActivity.this);
                        Gson gson = new Gson();
                        // Status 0 means success; any other value is shown to the user in the
                        // failure toast.
                        UploadPhotoBean bean = gson.fromJson(response, UploadPhotoBean.class);
                        int status = bean.getStatus();
                        if (status == 0) {
                            ToastUtils.show(PersonCheckResultActivity.this, "上传成功");
                            linearCapture.setVisibility(View.GONE);
                            linearDisplay.setVisibility(View.VISIBLE);
                            // Shows the local file just uploaded rather than fetching it back from
                            // the server.
                            Uri uri = Uri.fromFile(filePick);
                            mPreUpPic.setImageURI(uri);
                            mUpdatePic.setVisibility(View.VISIBLE);
                            String relUrl = bean.getData().getUrl();
                            // prePicUrl must be set before saveCheckPhoto runs, since that request
                            // sends it.
                            prePicUrl = asmPicUrl(relUrl);
                            // Second request: the upload only stores the file, and this call links
                            // the returned URL to birthitemID.
                            saveCheckPhoto();
                        } else {
                            ToastUtils.show(PersonCheckResultActivity.this, "上传失败,错误代码：" + String.valueOf(status));
                        }
                    }
                });
    }

    /**
     * 用户更换检查照片
     */
    private void updateCheckPhoto() {
        OkHttpUtils.post()
                .url(getData.URL_UPDATE_PERSON_ITEM_PIC)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("birthitemID", birthitemID)
                .addParams("url", prePicUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("PersonCheckResult = 换照片" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("res", response.toString());

                        Gson gson = new Gson();
                        GetPreItemAll bean = gson.fromJson(response, GetPreItemAll.class);

                        if (bean.getStatus() == 0) {
                            showToast("更改图片成功");
                        }
                    }
                });
    }

    /**
     * 用户上传检查照片
     */
    private void saveCheckPhoto() {
        // Sends token, birthitemID and the normalised URL. A network error shows a toast, while a
        // non-zero status is not reported to the user.
        OkHttpUtils.post()
                .url(getData.URL_SAVE_PERSON_ITEM_PIC)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("birthitemID", birthitemID)
                .addParams("url", prePicUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("PersonCheckResult = " + e.toString());
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("res", response.toString());

                        Gson gson = new Gson();
                        GetPreItemAll bean = gson.fromJson(response, GetPreItemAll.class);

                        if (bean.getStatus() == 0) {
                            showToast("更新成功");
                        }
                    }
                });
    }

    /**
     * 转换图片url
     */
    private String asmPicUrl(String url) {
        // The regex matches one backslash and replaces each with a forward slash, so
        // upload\img\a.jpg becomes upload/img/a.jpg.
        String newUrl = url.replaceAll("\\\\", "/");
        Log.e("转换后的地址", newUrl);
        return newUrl;
    }
}
