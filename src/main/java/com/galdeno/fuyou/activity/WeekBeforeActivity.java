/*
 * Shows the checkup record screen. It displays the due date, the current pregnancy week worked out
 * from the due date and today's date with the week number colored, and a grid of records fetched
 * from the server for that week. onCreate fills the header texts, then requestWeekBefore posts the
 * token and the week. On status 0 it builds a new adapter for the grid and hands it the returned
 * list.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.adapter.WeekBeforeAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.WeekCheckBefore;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 每周产检记录
 */
public class WeekBeforeActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mDoctor)
    ImageView mDoctor;
    @Bind(R.id.mTvWhichWeek)
    TextView mTvWhichWeek;
    @Bind(R.id.mDueDate)
    TextView mDueDate;
    @Bind(R.id.mGridView)
    GridView mGridView;
    /**
     * Holds the week as text. It is computed in onCreate and again in requestWeekBefore, each time
     * from the same due date and the current date.
     */
    private String whichweek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_before);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mTitle.setText("产检记录");
        mReturn.setVisibility(View.VISIBLE);

        mDueDate.setText(" 预产期为：" + App.getInstance().getLoginUser().getDuedate());
         whichweek= AppUtils.pregnantWhickWeek(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        Log.e("whichweek = ",whichweek+"");
        mTvWhichWeek.setText("你现在处于\n怀孕"+whichweek+"周");

        // The span indices below are taken from the same prefix and suffix used to build this
        // text, so the two must change together.
        SpannableStringBuilder builder = new SpannableStringBuilder(mTvWhichWeek.getText().toString());
// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.pink));
        // The prefix is 8 characters long. For whichweek "12" the text is 11 characters and the
        // span runs from 8 to 10, which covers exactly the digits and leaves the final week
        // character uncolored.
        builder.setSpan(redSpan, "你现在处于\n怀孕".length(), (("你现在处于\n怀孕" + whichweek +"周").length() - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// 使用修改后SpannableStringBuilder 对象
        mTvWhichWeek.setText(builder);

        // The request runs after the header is built, and the grid stays empty until it succeeds.
        requestWeekBefore();
    }

    private void requestWeekBefore(){
        whichweek= AppUtils.pregnantWhickWeek(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        OkHttpUtils.post()
                .url(getData.URL_GET_WEEK_BEFOORE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichweek", whichweek)
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored here, as is any non-zero status below, so in
                    // either case the grid simply shows nothing.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        WeekCheckBefore weekCheckBefore = gson.fromJson(response, WeekCheckBefore.class);

                        int status = weekCheckBefore.getStatus();
                        if (status == 0) {
                            Log.e("before",weekCheckBefore.getData().toString());
                            List<WeekCheckBefore.DataBean> data = weekCheckBefore.getData();
                            // A new adapter is created for each successful response and attached
                            // to the grid before notifyData gives it the list.
                            WeekBeforeAdapter adapter = new WeekBeforeAdapter(WeekBeforeActivity.this);
                            mGridView.setAdapter(adapter);
                            adapter.notifyData(data);
                        }
                    }
                });
    }

    @Override
    public void setStatusHeight(Activity activity) {
        // The view with id layout must be a LinearLayout; on KITKAT and later it takes the status
        // bar height measured in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout mContentView = (LinearLayout) activity.findViewById(R.id.layout);
            mContentView.getLayoutParams().height = statusHeight;
        }
    }

    @OnClick(R.id.mReturn)
    public void onClick() {
        finish();
    }
}
