/*
 * Shows one wiki article in a WebView. onCreate sets the title bar and shows a progress dialog. It
 * then posts the logged-in user's token plus the wikiID extra that WikiActivity supplied. On a
 * status-0 reply with data, the returned content string is appended to BASE_WEBVIEW and loaded as
 * a URL. The return button finishes the activity.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.WikiContentBean;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WikiDetailActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mWikiWeb)
    WebView mWikiWeb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki_detail);
        ButterKnife.bind(this);

        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mTitle.setText("百科详情");

        showProgressDialog(true);
        requsetContent();

        mReturn.setVisibility(View.VISIBLE);

    }

    private void requsetContent() {
        OkHttpUtils.post()
                .url(getData.URL_WIKI_CONTENT)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("wikiID", getIntent().getStringExtra("wikiID"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("WikiContent =  " + e.toString());
                        stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        stopProgressDialog();

                        Gson gson = new Gson();
                        WikiContentBean wiki = gson.fromJson(response, WikiContentBean.class);
                        // For any other status, or when data is missing, nothing is shown: the
                        // dialog closes and the WebView stays empty.
                        if (wiki.getStatus() == 0 && wiki.getData() != null) {
                            String content = wiki.getData().getWikicontext();

                            WebSettings settings = mWikiWeb.getSettings();
                            // A wide viewport with overview mode lays the page out at its own
                            // width and zooms out to fit the screen. TEXT_AUTOSIZING enlarges
                            // paragraph text, and a textZoom of 100 fixes text scaling at 100
                            // percent.
                            settings.setUseWideViewPort(true);
                            settings.setLoadWithOverviewMode(true);
                            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);

                            settings.setTextZoom(100);

                            Log.e("wiki_web", getData.BASE_WEBVIEW + content);
                            // The content is joined straight onto BASE_WEBVIEW with no separator,
                            // so the two together must form a loadable URL.
                            mWikiWeb.loadUrl(getData.BASE_WEBVIEW + content);

                        }
                    }
                });
    }

    @OnClick(R.id.mReturn)
    public void onClick() {
        finish();
    }


}
