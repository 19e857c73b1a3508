/*
 * Shows daily prenatal education content: a Gallery lists days, and selecting or clicking an item
 * posts that item's position to the server as "whichday". Each reply gives a title and a page
 * path, which are shown in mPreTitle and the WebView. onCreate binds the views, installs the
 * adapter and scrolls to today's index through initSelection before it attaches the listeners.
 * requestPreUrl stores the requested day in shownDay, so a reply that arrives after a newer
 * request is dropped. backToday scrolls back to today, and the return view finishes the activity.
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
import com.galdeno.fuyou.bean.PregnantEduBean;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PregnantEduActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mWebPreEdu)
    WebView mWebPreEdu;
    @Bind(R.id.mPreGallery)
    Gallery mGallery;
    @Bind(R.id.mPreTitle)
    TextView mPreTitle;
    @Bind(R.id.mBackToday)
    Button mBackToday;
    /**
     * Today's index in the Gallery, derived from the user's due date and the current date in
     * initSelection; onItemSelected compares the selected position to it.
     */
    private long sinceWhichDay;
    /**
     * Holds the position string of the latest request, which onResponse compares against its own
     * id.
     */
    private String shownDay;//最后选中的日子，只显示它的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_edu);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mTitle.setText("今日胎教");
        mReturn.setVisibility(View.VISIBLE);
        // Stays up until a request ends in onError or in an accepted onResponse.
        showProgressDialog(true);

        //给mGallery添加数据适配器
        mGallery = (Gallery) findViewById(R.id.mPreGallery);
        PreEduDailyAdapter adapter = new PreEduDailyAdapter(this);
        mGallery.setAdapter(adapter);
        // When a fling settles, it produces one selection and one request, not one for each item
        // passed.
        mGallery.setCallbackDuringFling(false);//当滚动的时候不调用OnItemSelectedListener
        initSelection();//Gallery滚动到定位日期子项

        //Gallery 的点击事件
        mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the day index itself, so item 45 requests whichday "45".
                String date = String.valueOf(position);
                requestPreUrl(date);
            }
        });
        //Gallery 滚动选中时的事件
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String date = String.valueOf(position);
                // If today is index 120 and the user settles on 118, the back-to-today button
                // appears; returning to 120 hides it again.
                if (position != (int) sinceWhichDay) {
                    mBackToday.setVisibility(View.VISIBLE);
                } else {
                    mBackToday.setVisibility(View.GONE);
                }
                requestPreUrl(date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * 网络请求，加载胎教内容
     *
     * @param id
     */
    private void requestPreUrl(String id) {
        // Set before the request goes out, so every earlier callback still in flight sees a
        // different value.
        shownDay = id;

        OkHttpUtils.post()
                .url(getData.URL_PRE_EDU_WEBVIEW)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("whichday", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        // Requests for "5" then "6" both capture their own id; if the "5" reply
                        // arrives last it returns here, which leaves the progress dialog to the
                        // "6" reply.
                        if (!id.equals(shownDay)) {
                            return;
                        }
                        Gson gson = new Gson();
                        PregnantEduBean bean = gson.fromJson(response, PregnantEduBean.class);
                        // Status 0 means success, and only the first data entry is used; any other
                        // status shows the status number followed by the message.
                        if (bean.getStatus() == 0) {
                            String educontext = bean.getData().get(0).getEducontext();
                            String title = bean.getData().get(0).getEdutitle();
                            // A 15-character title is cut to its first 12 characters plus "..."; a
                            // 12-character title is shown whole.
                            if (title.length() > 12) {
                                title = title.substring(0, 12);
                                mPreTitle.setText(title + "...");
                            } else {
                                mPreTitle.setText(title);
                            }
                            //Url 链接到页面的宽度 自适应
                            WebSettings webSettings = mWebPreEdu.getSettings();
                            webSettings.setUseWideViewPort(true);   //将图片调整到适合webView的大小
                            webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                            webSettings.setTextZoom(100);
                            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                            Log.e("PreEdu_url", getData.BASE_WEBVIEW + educontext);
                            // The page URL is the BASE_WEBVIEW prefix followed by the returned
                            // educontext path.
                            mWebPreEdu.loadUrl(getData.BASE_WEBVIEW + educontext);
                        } else {
                            showToast(bean.getStatus() + bean.getMsg());
                        }
                        // Reached on both status branches of an accepted reply.
                        stopProgressDialog();
                    }
                });
    }


    @OnClick({R.id.mReturn, R.id.mTitle})
    public void onClick(View view) {
        // Only mReturn has a case; it closes the activity.
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
        }
    }

    public void backToday(View view) {
        // This local shadows the field, recomputing today's index without changing the stored
        // value.
        long sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        // Selecting one past today and then sending DPAD_LEFT makes the Gallery step back to
        // today's index with its own move animation.
        mGallery.setSelection((int) (sinceWhichDay + 1));
        mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }

    /**
     * Gallery滚动到定位日期子项
     */
    private void initSelection() {
        // Stored in the field so onItemSelected can decide whether to show the back-to-today
        // button.
        sinceWhichDay = AppUtils.sinceWhichDay(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        mGallery.setSelection((int) sinceWhichDay);
        // The DPAD_LEFT key press steps the Gallery one item back from the selection just set.
        mGallery.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
    }
}
