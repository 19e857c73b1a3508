/*
 * Shows one joke per day position. A Gallery filled by PreEduDailyAdapter lists the days, and
 * selecting or clicking a position posts that position as whichday, along with the user's token,
 * to the joke endpoint. Gson parses the reply. Its first data entry gives the title text and a
 * path that is appended to BASE_WEBVIEW and loaded in the WebView. sinceWhichDay holds today's
 * position, worked out from the due date, and decides whether mJokeBack is shown. shownDay makes
 * sure only the reply to the newest request is drawn.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.adapter.PreEduDailyAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.JokeBean;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 产前笑话
 */
public class JokeActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;

    @Bind(R.id.mTitle)
    TextView mTitle;

    @Bind(R.id.mJokeGallery)
    Gallery mGallery;

    @Bind(R.id.mJokeTitle)
    TextView mJokeTitle;

    @Bind(R.id.mWebJoke)
    WebView mWebJoke;

    @Bind(R.id.mJokeBack)
    Button mJokeBack;

    /**
     * Today's gallery position, set once in initSelection.
     */
    private long sinceWhichDay;
    private String shownDay;//最后选中的日子，只显示它的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joke);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mTitle.setText("轻松一刻");
        mReturn.setVisibility(View.VISIBLE);

        mGallery = (Gallery) findViewById(R.id.mJokeGallery);
        PreEduDailyAdapter mAdapter = new PreEduDailyAdapter(this);
        mGallery.setAdapter(mAdapter);
        // Selection callbacks fire only after a fling settles, so swiping past many days does not
        // send a request for each one.
        mGallery.setCallbackDuringFling(false);
        // This runs after setAdapter so the gallery has items to select.
        initSelection();
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking an item that is already selected still sends a new request for it.
                String whichday = String.valueOf(position);
                requestPreUrl(whichday);
            }
        });

        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String whichday = String.valueOf(position);
                // Example: with sinceWhichDay 120, selecting 118 shows mJokeBack and selecting 120
                // hides it.
                if (position != (int) sinceWhichDay) {
                    mJokeBack.setVisibility(View.VISIBLE);
                } else {
                    mJokeBack.setVisibility(View.GONE);
                }
                requestPreUrl(whichday);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void requestPreUrl(String whichday) {
        // Recording the day before sending lets onResponse tell which request is newest.
        shownDay = whichday;
        OkHttpUtils.post()
                .url(getData.URL_DAILY_JOKE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", whichday)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure only a log line is written, and the title and WebView keep
                        // their previous content.
                        MLog.e("JokeActivity  = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Example: select day 5, then day 6 before 5's reply arrives. shownDay is
                        // now "6", so day 5's late reply is discarded.
                        if (!whichday.equals(shownDay)) {
                            return;
                        }
                        Gson gson = new Gson();
                        JokeBean bean = gson.fromJson(response, JokeBean.class);
                        // Status 0 is treated as success. Any other status is shown to the user as
                        // a toast with its code and message.
                        if (bean.getStatus() == 0) {
                            String title = bean.getData().get(0).getFuntitle();
                            String url = bean.getData().get(0).getFuncontext();
                            mJokeTitle.setText(title);

                            // A wide viewport with overview mode fits the page width to the
                            // screen, and text zoom is fixed at 100 percent.
                            WebSettings mWebSetting = mWebJoke.getSettings();
                            mWebSetting.setUseWideViewPort(true);
                            mWebSetting.setLoadWithOverviewMode(true);
                            mWebSetting.setTextZoom(100);
                            mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            Log.e("PreEdu_url", getData.BASE_WEBVIEW + url);
                            mWebJoke.loadUrl(getData.BASE_WEBVIEW + url);

                        } else {
                            ToastUtils.show(JokeActivity.this, bean.getStatus() + " " + bean.getMsg());
                        }
                    }
                });
    }

    public void backToday(View v) {
        // This local shadows the field, so the field keeps the value from initSelection.
        long sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(),
                TimeUtils.getCurrentDate());
        // Selecting one past today and then pressing left makes the gallery step back one item,
        // which fires the selected listener for the position it lands on.
        mGallery.setSelection((int) (sinceWhichDay + 1));
        mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    private void initSelection() {
        sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(),
                TimeUtils.getCurrentDate());
        // Selects today's position, then the left key moves the gallery one item back from it.
        mGallery.setSelection((int) sinceWhichDay);
        mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    /**
     * Only mReturn acts, by finishing the activity. A tap on mTitle falls through with no effect.
     */
    @OnClick({R.id.mReturn, R.id.mTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
            case R.id.mTitle:
                break;
        }
    }
}
