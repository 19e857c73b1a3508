/*
 * Shows a recipe page in a WebView. The page title and URL come from the starting Intent's extras
 * "title" and "asbUrl". The return view closes the activity.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.utils.ScreenUtils;

public class RecipeDetailActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mWebRecipeDetail)
    WebView mWebRecipeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        // If the extra is absent this is null, and TextView displays null as empty text.
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        mReturn.setVisibility(View.VISIBLE);
        loadWebview();

    }

    /**
     * 加载自适应 webview
     */
    private void loadWebview() {
        String asbUrl = getIntent().getStringExtra("asbUrl");
        // The settings are applied before loadUrl, so the first layout of the page already fits
        // the screen width.
        WebSettings webSettings = mWebRecipeDetail.getSettings();
        webSettings.setUseWideViewPort(true);   //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setTextZoom(100);           //设置文字大小以及比例
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // The URL from the extra is loaded exactly as given.
        mWebRecipeDetail.loadUrl(asbUrl);
    }


    @OnClick(R.id.mReturn)
    public void onClick() {
        finish();
    }
}
