/*
 * Loads the daily recipe list for the logged-in user and shows it through WeekRecipeAdapter as
 * rows of three dishes. A cancellable loading dialog covers the wait and is closed once a reply
 * arrives. Request errors are only logged. A reply with a non-zero status shows its status and
 * message.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.adapter.WeekRecipeAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.RecipeBean;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 营养食谱：每行三道菜，点开看做法
 */
public class RecipeActivity extends BaseActivity {

    /**
     * Set up before the request starts, so the reply always has an adapter to fill.
     */
    private WeekRecipeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        ((TextView) findViewById(R.id.mTitle)).setText("营养食谱");
        TextView mReturn = (TextView) findViewById(R.id.mReturn);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new WeekRecipeAdapter(this);
        ((ListView) findViewById(R.id.mRecipeList)).setAdapter(adapter);

        // Cancelable, so back can close the dialog while the request goes on.
        showProgressDialog(true);
        requestRecipe();
    }

    private void requestRecipe() {
        OkHttpUtils.post()
                .url(getData.URL_DAILY_RECIPE)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("Recipe = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so it goes away whatever the reply holds.
                        stopProgressDialog();
                        RecipeBean bean = new Gson().fromJson(response, RecipeBean.class);
                        if (bean.getStatus() == 0 && bean.getData() != null) {
                            // 每行三道菜，不足三道的余数不成行
                            List<List<RecipeBean.DataBean>> rows = new ArrayList<>();
                            // Steps by three while a full group is left. With 8 dishes, groups
                            // start at 0 and 3; at 6 the test 9 <= 8 fails, giving two rows.
                            for (int i = 0; i + 3 <= bean.getData().size(); i += 3) {
                                // subList returns a view into the bean's list, so the rows share
                                // its items rather than copying them.
                                rows.add(bean.getData().subList(i, i + 3));
                            }
                            adapter.notifyData(rows);
                        } else {
                            // Status and message together, e.g. status 1 prints "1 " followed by
                            // the message.
                            ToastUtils.show(RecipeActivity.this, bean.getStatus() + " " + bean.getMsg());
                        }
                    }
                });
    }
}
