/*
 * About screen that shows a title, a back button and the installed app's version name. onCreate
 * binds the views, stores the status bar height before setStatusHeight applies it to the spacer,
 * and fills the version button's text. The only interaction is the return tap, which finishes the
 * activity.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.ScreenUtils;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mVersionCode)
    Button mVersionCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(AboutActivity.this);
        mTitle.setText("关于我们");
        mReturn.setVisibility(View.VISIBLE);
        // The version name read from the package is prefixed with a Chinese label and a space.
        mVersionCode.setText("版本号 "+AppUtils.getVersionName(this));
    }

    @Override
    public void setStatusHeight(Activity activity) {
        // Below KITKAT the spacer keeps its layout height; from KITKAT on it is sized to the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.layout);
            ViewGroup.LayoutParams layoutParam = linearLayout.getLayoutParams();
            layoutParam.height = statusHeight;
        }
    }

    @OnClick(R.id.mReturn)
    public void onClick() {
        // Closes the screen and returns to whatever activity launched it.
        finish();
    }
}
