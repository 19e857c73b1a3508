/*
 * Shows one doctor's profile, loaded from the server. onCreate binds the views, shows a progress
 * dialog and starts a POST with the logged-in user's token and the doctorID extra from the
 * launching intent. The JSON reply is parsed with Gson. On status 0 it fills the name, post,
 * department, hospital, fan count, skills, introduction and avatar, and splits the schedule string
 * into entries for a grid adapter. A network error closes the dialog and shows a
 * connection-failure toast.
 */
package com.galdeno.fuyou.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.adapter.DocScheduleAdapter;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.bean.DoctorDetailBean;
import com.galdeno.fuyou.ui.NestedGridview;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;

import okhttp3.Call;

public class DoctorDetailActivity extends BaseActivity {
	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mTitle)
	TextView mTitle;
	@Bind(R.id.mDocAvatarDetail)
	SimpleDraweeView mDocAvatarDetail;
	@Bind(R.id.mNameTake)
	TextView mNameTake;
	@Bind(R.id.mDepartHospital)
	TextView mDepartHospital;
	@Bind(R.id.mFans)
	TextView mFans;
	@Bind(R.id.mVerify)
	TextView mVerify;
	@Bind(R.id.mSendMsg)
	TextView mSendMsg;
	@Bind(R.id.mSkill)
	TextView mSkill;
	@Bind(R.id.mCureTime)
	NestedGridview mCureTime;
	@Bind(R.id.mIntroduce)
	TextView mIntroduce;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_doctor_detail);
		// Binding must come after setContentView, because the lookups search the layout that was
		// just inflated.
		ButterKnife.bind(this);


		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);
		// The dialog is dismissed in both onError and onResponse, so each finished request hides
		// it.
		showProgressDialog(true);

		mTitle.setText("医生信息");

		mReturn.setVisibility(View.VISIBLE);
		requestDocDeatil();

	}

	/**
	 * The launching intent must carry a "doctorID" string extra, and a user must be logged in to
	 * supply the token.
	 */
	private void requestDocDeatil() {
		OkHttpUtils.post()
				.url(getData.URL_GET_DOCTOR_DETAIL)
				.addParams("token", App.getInstance().getLoginUser().getToken())
				.addParams("doctorID", getIntent().getStringExtra("doctorID"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						MLog.e("DocDeatil Ex = " + e.toString());
						stopProgressDialog();
						showToast("网络故障，请检查网络连接");
					}

					@Override
					public void onResponse(String response) {
						// The dialog is closed before parsing, so it also closes when the status
						// is not 0.
						stopProgressDialog();
						Gson gson = new Gson();
						final DoctorDetailBean docBean = gson.fromJson(response, DoctorDetailBean.class);
						// Any other status leaves the views with their layout defaults and shows
						// no message.
						if (docBean.getStatus() == 0) {
							DoctorDetailBean.DataBean dataBean = docBean.getData();
							if (dataBean.getDoctorheadpic() != null) {
								mDocAvatarDetail.setImageURI(Uri.parse(getData.BASE_WEBVIEW + dataBean.getDoctorheadpic()));
							} else {
								mDocAvatarDetail.setImageURI(Uri.parse("res:///" + R.drawable.default_doctor));
							}
							// schedule entries are separated by ';'
							String examinetime = dataBean.getExaminetime();
							// For example, "Mon AM;Wed PM" becomes the two entries "Mon AM" and
							// "Wed PM".
							final String[] examTime = analyseExamTime(examinetime);
							MLog.e("examinetime = " + examinetime);
							mDepartHospital.setText(dataBean.getDepartment() + "  " + dataBean.getHospital());
							mNameTake.setText(dataBean.getDoctorname() + "  " + dataBean.getDoctorpost());
							mFans.setText("粉丝:" + dataBean.getDoctorcount());
							mSkill.setText(dataBean.getSkilled());
							mIntroduce.setText(dataBean.getDoctorintro());

							// A new adapter is created for each response and attached to the grid
							// before notifyData supplies the entries.
							final DocScheduleAdapter docScheduleAdapter = new DocScheduleAdapter(DoctorDetailActivity.this);
							mCureTime.setAdapter(docScheduleAdapter);
							docScheduleAdapter.notifyData(examTime);
						}
					}
				});
	}

	/**
	 * String.split drops trailing empty strings: "a;b;" gives ["a","b"], while an empty string
	 * gives one empty entry.
	 */
	private String[] analyseExamTime(String examtime) {
		String[] str = examtime.split(";");
		MLog.e(Arrays.toString(str) + "\n");
		return str;
	}

	/**
	 * Clicks come through the listeners set in the view binder; mReturn closes this screen with
	 * finish().
	 */
	@OnClick({R.id.mReturn, R.id.mVerify, R.id.mSendMsg})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mReturn:
				finish();
				break;
			case R.id.mVerify:
				break;
			case R.id.mSendMsg:
				break;
		}


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
