/*
 * Shows a two-level list of wiki entries fetched from the server, and opens the detail screen for
 * a tapped entry. onCreate sets up the title bar, shows a progress dialog and posts the request
 * with the logged-in user's token. The response callback hides the dialog, stores the groups in
 * data and hands them to a new WikiAdapter. onChildClick then reads the wiki ID from data by group
 * and child position, and passes it to WikiDetailActivity as the wikiID extra.
 */
package com.galdeno.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.adapter.WikiAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.WikiBean;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class WikiActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mExpandWiki)
    ExpandableListView mExpandWiki;
    /**
     * Set only when a response with status 0 and non-null data arrives. Child clicks can happen
     * only after that, since the list has no adapter before then.
     */
    private List<WikiBean.DataBean> data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki);
        ButterKnife.bind(this);

        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);

        mTitle.setText("孕育百科");
        mReturn.setVisibility(View.VISIBLE);

        showProgressDialog(true);
        requestWiki();

        mExpandWiki.setOnChildClickListener(this);


    }

    private void requestWiki() {
        OkHttpUtils.post()
                .url(getData.URL_WIKI)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("Wiki = " + e.toString());
                        stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        stopProgressDialog();
                        Gson json = new Gson();
                        WikiBean wiki = json.fromJson(response, WikiBean.class);
                        // Status 0 with data counts as success. Any other status is shown in a
                        // toast together with the server's message.
                        if (wiki.getStatus() == 0 && wiki.getData() != null) {
                            data = wiki.getData();
                            WikiAdapter adapter = new WikiAdapter(WikiActivity.this);
                            mExpandWiki.setAdapter(adapter);
                            adapter.notityData(data);
                        } else {
                            ToastUtils.show(WikiActivity.this, wiki.getStatus() + " " + wiki.getMsg());
                        }

                    }
                });
    }

    @OnClick({R.id.mReturn, R.id.mTitle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mReturn:
                finish();
                break;
            // Taps on the title are received but do nothing.
            case R.id.mTitle:
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The two positions index data directly. For example, group 1, child 0 selects the first
        // entry in the wikis list of the second DataBean.
        String wikiID = data.get(groupPosition).getWikis().get(childPosition).getWikiID();
        Intent intent = new Intent(this, WikiDetailActivity.class);
        intent.putExtra("wikiID", wikiID);
        startActivity(intent);
        // Returning false reports the click as not consumed.
        return false;
    }
}
