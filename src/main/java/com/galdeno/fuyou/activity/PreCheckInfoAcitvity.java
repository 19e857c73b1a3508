/*
 * Detail screen for one pregnancy check visit. onCreate reads the visit label and record id from
 * the intent, shows the label as the title and requests that visit's check items. On a zero status
 * the items go into CheckItemAllAdapter on a nested list, together with the label. The activity
 * also overrides setStatusHeight to size a spacer view under the status bar.
 */
package com.galdeno.fuyou.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.adapter.CheckItemAllAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.GetPreItemsBean;
import com.galdeno.fuyou.ui.NestedListview;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 孕检记录中的展开项详情
 */

public class PreCheckInfoAcitvity extends BaseActivity {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.lv_check_item_result)
    NestedListview lvCheckItemResult;
    @Bind(R.id.mCheckReport)
    TextView mCheckReport;
    @Bind(R.id.mDoctorAdvice)
    TextView mDoctorAdvice;
    /**
     * Visit label from the intent, used both as the title and passed to the adapter with the
     * items.
     */
    private String whichprecheck;
    /**
     * Record id sent with the item request; the request runs once, from onCreate.
     */
    private String birthrecordID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_check_info);
        ButterKnife.bind(this);
        // statusHeight is set before the overridden setStatusHeight reads it.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        whichprecheck = getIntent().getStringExtra("whichprecheck");
        birthrecordID = getIntent().getStringExtra("birthrecordID");
        mTitle.setText(whichprecheck);
        requestWeekItems();
    }


    /**
     * 获取一周检查项目
     */
    private void requestWeekItems() {
        // POSTs token and record id. A network error shows a toast, and a non-zero status changes
        // nothing on screen.
        OkHttpUtils
                .post()
                .url(getData.URL_GET_PREG_ITEMS)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("birthrecordID", birthrecordID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        GetPreItemsBean bean = gson.fromJson(response, GetPreItemsBean.class);
                        if (bean.getStatus() == 0) {

                            // 其他检查结果
                            List<GetPreItemsBean.DataBean.ItemsBean> checkItem = bean.getData().getItems();
                            // A new adapter is attached, then filled through notifyData with the
                            // item list and the visit label.
                            CheckItemAllAdapter adapter = new CheckItemAllAdapter(PreCheckInfoAcitvity.this);
                            lvCheckItemResult.setAdapter(adapter);
                            adapter.notifyData(checkItem, whichprecheck);

                            //测试
                            for (GetPreItemsBean.DataBean.ItemsBean o : bean.getData().getItems()) {
                                Log.e("preDetail_before", o.toString());
                            }

                        }

                    }
                });

    }

    @Override
    public void setStatusHeight(Activity activity) {
        // Only on KitKat (API 19) and later does the view with id layout get the status bar
        // height; earlier versions leave it unchanged. Because this runs in onCreate, before the
        // first layout pass, the new height is used when the view is first measured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout layout = (LinearLayout) activity.findViewById(R.id.layout);
            layout.getLayoutParams().height = statusHeight;
        }
    }

    @OnClick(R.id.mReturn)
    public void onClick() {
        finish();
    }
}
