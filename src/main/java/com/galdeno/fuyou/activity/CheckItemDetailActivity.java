/*
 * Shows one prenatal check item. The name from the itemname extra fills both the title bar and the
 * body. A WebView loads the item's page from the server base address joined with the itemcontent
 * extra. Return closes the screen.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.utils.ScreenUtils;

/**
 * 产检项目详情：项目名称和服务器上的说明页面
 */
public class CheckItemDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_item_detail);
        // statusHeight must be set before setStatusHeight reads it.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        TextView mReturn = (TextView) findViewById(R.id.mReturn);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String itemname = getIntent().getStringExtra("itemname");
        ((TextView) findViewById(R.id.mTitle)).setText(itemname);
        ((TextView) findViewById(R.id.mItemName)).setText(itemname);
        WebView mWebItem = (WebView) findViewById(R.id.mWebItem);
        WebSettings webSettings = mWebItem.getSettings();
        // Wide viewport plus overview mode lay the page out at its own width and then zoom out to
        // fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Fixes page text at 100 percent.
        webSettings.setTextZoom(100);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        // itemcontent is appended to BASE_WEBVIEW as it is; no separator is added here.
        mWebItem.loadUrl(getData.BASE_WEBVIEW + getIntent().getStringExtra("itemcontent"));
    }
}
