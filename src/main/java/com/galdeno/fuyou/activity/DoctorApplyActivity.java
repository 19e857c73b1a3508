/*
 * Fetches the list of doctors the user can apply to and shows it, and opens DoctorDetailActivity
 * for a tapped row. onCreate shows a progress dialog and posts the login token. Both callbacks
 * stop the dialog. On status 0 the response's list is kept in data and handed to a new
 * DoctorApplyAdapter; otherwise the server's message is shown as a toast. onItemClick reads data
 * by the tapped position to pass that doctor's doctorID on.
 */
package com.galdeno.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.adapter.DoctorApplyAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.DoctorApplyBean;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class DoctorApplyActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mDocApplyList)
    ListView mDocApplyList;//医生申请列表
    /**
     * A new adapter is created and set on every successful response.
     */
    private DoctorApplyAdapter adapter;
    /**
     * Assigned only on status 0. onItemClick indexes it with the tapped row's position.
     */
    private List<DoctorApplyBean.DataBean> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_apply);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        mTitle.setText("申请个人医生");
        // Stays visible until one of the request callbacks calls stopProgressDialog.
        showProgressDialog(true);
        requestDocApplyList();
        // Row taps go to onItemClick below.
        mDocApplyList.setOnItemClickListener(this);
    }

    /**
     * 请求医生申请列表
     */
    private void requestDocApplyList() {
        OkHttpUtils.post()
                .url(getData.URL_GET_ALL_DOCTOR)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("docApply Ex = " + e.toString());
                        // On failure the dialog is closed and a network-error toast is shown. The
                        // list stays empty.
                        stopProgressDialog();
                        showToast("网络故障，请检查网络连接");
                    }

                    @Override
                    public void onResponse(String response) {
                        stopProgressDialog();
                        Gson gson = new Gson();
                        DoctorApplyBean bean = gson.fromJson(response, DoctorApplyBean.class);
                        // Status 0 means success. Otherwise the server's msg is shown and no
                        // adapter is set.
                        if (bean.getStatus() == 0) {
                            data = bean.getData();
                            adapter = new DoctorApplyAdapter(DoctorApplyActivity.this);
                            mDocApplyList.setAdapter(adapter);
                            adapter.notityData(data);
                        } else {
                            showToast(bean.getMsg());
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
            case R.id.mTitle:
                // Title clicks are consumed with no action.
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this, DoctorDetailActivity.class);
        // Passes the tapped row's doctorID under the "doctorID" extra.
        it.putExtra("doctorID", data.get(position).getDoctorID());
        startActivity(it);
    }
}
