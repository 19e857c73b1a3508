/*
 * Shows a notes page in a WebView, loading the address passed by the caller in the abs_url intent
 * extra. onCreate binds the views, sizes the status-bar spacer, sets the title and configures the
 * WebView to fit the page to the screen before loading. The return button finishes the activity.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.utils.ScreenUtils;

public class AttentionDetailActivity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mWebview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_detail);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        // Uses statusHeight stored on the line above, so these two calls must keep this order.
        setStatusHeight(AttentionDetailActivity.this);
        mTitle.setText("注意事项");
        mReturn.setVisibility(View.VISIBLE);
        // The caller must supply abs_url; the activity reads no other input.
        String url = getIntent().getStringExtra("abs_url");
        WebSettings webSettings = mWebview.getSettings();
        // Wide viewport plus overview mode lets pages with a viewport tag lay out at device width
        // and starts zoomed out to fit the whole page width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A fixed 100 percent text zoom keeps the system font-size setting from enlarging the page
        // text.
        webSettings.setTextZoom(100);
        // TEXT_AUTOSIZING asks the WebView to enlarge paragraph text so it stays readable within
        // the fitted width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebview.loadUrl(url);
    }

    @Override
    public void setStatusHeight(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.layout);
            ViewGroup.LayoutParams layoutParam = linearLayout.getLayoutParams();
            layoutParam.height = statusHeight;
        }
    }

    @OnClick(R.id.mReturn)
    public void onClick() {
        finish();
    }
}
