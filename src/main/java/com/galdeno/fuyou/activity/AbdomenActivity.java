/*
 * Screen where the user enters abdominal girth and fundal height and uploads them, then sees the
 * server's result text. onCreate binds the views, sizes the status-bar spacer, sets labels and the
 * current time, and configures the two animated wave circles. A tap on send checks that both
 * inputs are filled. It then posts them with the login token and a measure string built from the
 * due date and today's date, through the shared NetHelp. abdCallBack parses the reply and fills
 * the report view or shows a toast. The history label opens RecordAbdomenActivity, and return
 * closes the screen.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.UpBloodOxyBean;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.ui.CircleWaveView;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AbdomenActivity extends BaseActivity {
    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mCircleFuwei)
    CircleWaveView mCircleFuwei;
    @Bind(R.id.mCircleGh)
    CircleWaveView mCircleGh;
    @Bind(R.id.tv_task_deatil)
    TextView tvTaskDeatil;
    @Bind(R.id.mSendDoc)
    TextView mSendDoc;
    @Bind(R.id.mDescribe)
    TextView mDescribe;
    @Bind(R.id.mResulAbdomen)
    EditText mResulAbdomen;
    @Bind(R.id.mResulGonggao)
    EditText mResulGonggao;
    @Bind(R.id.mReportAdbomen)
    TextView mReportAdbomen;
    @Bind(R.id.mCurrentTime)
    TextView mCurrentTime;
    /**
     * One helper per activity instance, reused for every upload from the send button.
     */
    NetHelp netHelp = new NetHelp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abdomen);
        ButterKnife.bind(this);
        // statusHeight must be stored before setStatusHeight runs, since that method copies it
        // into the spacer's layout params.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(AbdomenActivity.this);
        mReturn.setVisibility(View.VISIBLE);
        mDescribe.setVisibility(View.VISIBLE);
        mTitle.setText("腹围");
        mDescribe.setText("历史记录");
        mCurrentTime.setText(TimeUtils.getCurrentTimeInString());
        // Both circles start at progress 50 with amplitude 20; the girth wave moves at speed 5 and
        // the height wave at 3, so they animate out of step.
        mCircleFuwei.setProgress(50);
        mCircleFuwei.setBottom_text("");
        mCircleFuwei.setmAmplitude(20);
        mCircleFuwei.setmWaveSpeed(5);
        mCircleGh.setProgress(50);
        mCircleGh.setmAmplitude(20);
        mCircleGh.setmWaveSpeed(3);
        mCircleGh.setBottom_text("");
    }

    /**
     * Shared by every send tap; on a network failure it only shows a toast and leaves the report
     * text unchanged.
     */
    StringCallback abdCallBack = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            showToast("网络故障，请检查网络连接");
        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            // The reply is read with the blood-oxygen bean class, whose status and data.result
            // fields match this endpoint's response.
            UpBloodOxyBean bean = gson.fromJson(response, UpBloodOxyBean.class);

            // Success means status 0 with non-null data; any other status, or a missing data
            // object, falls to the no-data toast.
            if(bean.getStatus()==0&&bean.getData()!=null){
                mReportAdbomen.setText(bean.getData().getResult());
            }else{
                showToast("暂时没有数据");
            }
        }
    };

    @Override
    public void setStatusHeight(Activity activity) {
        // On KITKAT and newer the spacer view with id layout takes the status bar's height; on
        // older versions it keeps its height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.layout);
            ViewGroup.LayoutParams layoutParam = linearLayout.getLayoutParams();
            layoutParam.height = statusHeight;
        }
    }

    @OnClick({R.id.mReturn,R.id.mSendDoc,R.id.mDescribe})
    public void onClick(View view) {
        // Built before the switch from the login user's due date and today's date, so it is
        // computed on every tap, including return and history.
        String daysStr = AppUtils.dueDateToStringPlus(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
            case R.id.mSendDoc:
                // Both fields must hold at least one character; for example, girth filled but
                // height empty sends nothing and shows the prompt toast.
                if(mResulAbdomen.getText().length()>0&&mResulGonggao.getText().length()>0){
                    Map<String,String> params = new HashMap<>();
                    params.put("token", App.getInstance().getLoginUser().getToken());
                    params.put("abdomen", mResulAbdomen.getText().toString());
                    params.put("fundalHeight", mResulGonggao.getText().toString());
                    // measure carries the day string from AppUtils, so the server can file the
                    // reading by pregnancy stage.
                    params.put("measure", daysStr);
                    // The request is asynchronous; its outcome arrives later in abdCallBack on the
                    // activity.
                    netHelp.requestCall(getData.URL_UP_ABDOMEN, params, abdCallBack);
                }else{
                    ToastUtils.show(AbdomenActivity.this, "请输入腹围和宫高");
                }
                break;
            case R.id.mDescribe:
                // startActivity taking a class comes from BaseActivity.
                startActivity(RecordAbdomenActivity.class);
                break;
        }
    }
}
