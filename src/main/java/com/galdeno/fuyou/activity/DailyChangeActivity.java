/*
 * Shows the pregnancy changes for a chosen day: a Gallery of days drives requests to the
 * daily-change endpoint, and the reply's two content paths are loaded into the mother and baby
 * WebViews. The day number is the gallery position, sent as the whichday parameter, while
 * sinceWhichDay, derived from the login user's due date and today, marks today's position.
 * onCreate must finish binding and adapter setup before initSelection positions the gallery, and
 * every selection or item click goes through requestChangeUrl.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.util.Log;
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
import com.galdeno.fuyou.bean.DataChangeBeansss;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class DailyChangeActivity extends BaseActivity {

    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mReturn)
    TextView mReturn;

    /**
     * Today's day index from the due date; onItemSelected compares each selected position to it to
     * decide whether mMamaBack shows.
     */
    private long sinceWhichDay;
    @Bind(R.id.mBaobaoChange)
    WebView mBaobaoChange;
    @Bind(R.id.mMamaChange)
    WebView mMamaChange;
    @Bind(R.id.mMamaBack)
    Button mMamaBack;
    private String rel_url;

    @Bind(R.id.mPreGallery)
    Gallery mGallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_change);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);//状态栏高度
        setStatusHeight(this);

        mTitle.setText("今日变化");
        mReturn.setVisibility(View.VISIBLE);

        sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());

        //上方的孕早期展示
        mGallery = (Gallery) findViewById(R.id.mPreGallery);
        PreEduDailyAdapter adapter = new PreEduDailyAdapter(this);
        mGallery.setAdapter(adapter);
        // Selection callbacks fire only after a fling settles, so scrolling across many days sends
        // one request rather than one per item passed.
        mGallery.setCallbackDuringFling(false);

        initSelection();

        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The gallery position itself is the day number, e.g. position 42 sends whichday
                // "42"; a click re-requests the day even when it is already selected.
                String date = String.valueOf(position);
                requestChangeUrl(date);
            }
        });
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String date = String.valueOf(position);

                // The long is narrowed to int; on any day other than today mMamaBack is shown so
                // the user can return, and on today it is removed from the layout.
                if (position != (int) sinceWhichDay) {
                    mMamaBack.setVisibility(View.VISIBLE);
                } else {
                    mMamaBack.setVisibility(View.GONE);
                }

                requestChangeUrl(date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * 每日变化request刷新
     * itemSelect 点击刷新
     *
     * @param date
     */
    private void requestChangeUrl(String date) {
        // Logs the field sinceWhichDay, not the date being requested.
        Log.e("FragmentHome which=  ", String.valueOf(sinceWhichDay));

        OkHttpUtils
                .post()
                .url(getData.URL_DDAILY_CHANGE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", date)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        DataChangeBeansss bean = gson.fromJson(response, DataChangeBeansss.class);
                        int status = bean.getStatus();
                        // Only status 0 updates the views; any other status leaves the previously
                        // loaded pages in place with no message.
                        if (status == 0) {


                            /**
                             * 孕妈变化
                             */
                            String mamatitle = bean.getData().getChangemama().getMamacontext();
                            // The mamacontext value is appended to BASE_WEBVIEW unchanged to form
                            // the page address; the baby page below is built the same way.
                            String urlsMama = getData.BASE_WEBVIEW + mamatitle;
                            MLog.e("urlMama = " + urlsMama);
                            WebSettings webSettings = mMamaChange.getSettings();
                            webSettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
                            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                            // Text zoom is a percentage with 100 as default, so 15 renders text at
                            // 15% of its normal size, with TEXT_AUTOSIZING layout applied as well.
                            webSettings.setTextZoom(15);
                            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            mMamaChange.loadUrl(urlsMama);

                            /**
                             * 宝宝变化
                             */

                            String babycontext = bean.getData().getChangebaby().getBabycontext();
                            String urlsbaby = getData.BASE_WEBVIEW + babycontext;
                            MLog.e("urlsbaby = " + urlsbaby);
                            WebSettings babySettings = mBaobaoChange.getSettings();
                            babySettings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
                            babySettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                            babySettings.setTextZoom(15);
                            babySettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            mBaobaoChange.loadUrl(urlsbaby);

                        }
                    }
                });
    }

    @OnClick({R.id.mReturn, R.id.mTitle})
    public void onClick(View view) {
        // mTitle is also bound to this method, but only mReturn has a case, so tapping the title
        // does nothing.
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
        }
    }


    /**
     * 回到今天
     */
    public void backToday(View v) {
        // Recomputes the day index locally instead of reading the field, so it reflects the
        // current date at the moment of the tap.
        long sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        // Selects the item after today, then the left key press makes the Gallery move one item
        // back, scrolling it onto today's position.
        mGallery.setSelection((int) (sinceWhichDay+1));
        mGallery.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_LEFT, null);

    }

    /**
     * 初始化画廊选定图片
     */
    private void initSelection() {
        //获取当前是第多少天
        long sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        // Selects today's index, then sends a left key press, which the Gallery handles by moving
        // to the previous item when one exists.
        mGallery.setSelection((int) sinceWhichDay);
        mGallery.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

}
