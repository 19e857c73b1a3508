/*
 * Runs a blood pressure measurement from a Bluetooth device, shows the readings on three wave
 * dials and uploads the final result. Pressing the measure button asks the MhealthApplication SDK
 * to connect. The SDK then calls back into this activity, which acts as its exception,
 * connection-status and measure-data listener. When the status text reports a ready connection,
 * the activity starts measuring. Interim readings update the dial labels, the final reading
 * replaces them and is posted with the login token, and a successful server reply fills the report
 * text. The measure button is turned off while connecting and turned back on only when the
 * connection drops.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mhealth37.open.sdk.MhealthApplication;
import com.mhealth37.open.sdk.bluetooth.BluetoothConnector;
import com.mhealth37.open.sdk.bluetooth.ConnectStatus;
import com.mhealth37.open.sdk.bluetooth.MeasureException;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.BaseResult;
import com.galdeno.fuyou.ui.CircleWaveView;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BloodPressureActivity extends BaseActivity
		implements BluetoothConnector.ExceptionListener, BluetoothConnector.ConnectStatusListener, BluetoothConnector.MeasureDataListener {

	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mDescribe)
	TextView mDescribe;
	@Bind(R.id.mBtnMeasure)
	Button mBtnMeasure;
	@Bind(R.id.mCircleHighPre)
	CircleWaveView mCircleHighPre;//高压
	@Bind(R.id.mCircleLowPre)
	CircleWaveView mCircleLowPre;//低压
	@Bind(R.id.mCircleRates)
	CircleWaveView mCircleRates;//心率
	@Bind(R.id.mSendDoc)
	TextView mSendDoc;
	@Bind(R.id.tv_task_deatil)
	TextView tvTaskDeatil;
	@Bind(R.id.mTitle)
	TextView mTitle;
	@Bind(R.id.mReportBLpressure)
	TextView mReportBLpressure;
	@Bind(R.id.mCurrentTime)
	TextView mCurrentTime;

	/**
	 * SDK handle set in onCreate; the measure button uses it to connect, and the status callback
	 * uses it to start measuring.
	 */
	private MhealthApplication mhealthApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bloodpressure);
		// Binding must come after setContentView so the ids resolve; every annotated field is null
		// before this call.
		ButterKnife.bind(this);

		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);
		mTitle.setText("血压");
		mReturn.setVisibility(View.VISIBLE);
		mDescribe.setVisibility(View.VISIBLE);
		mDescribe.setText("历史记录");
		mCurrentTime.setText(TimeUtils.getCurrentTimeInString());

		mhealthApp = MhealthApplication.getInstance(this);
		// The activity itself is passed as all three listeners, matching the three SDK interfaces
		// the class implements.
		mhealthApp.registerListeners(BloodPressureActivity.this, BloodPressureActivity.this, BloodPressureActivity.this);

		// Each dial starts at half progress with the label "0" until readings arrive; the
		// high-pressure dial moves at wave speed 5, the other two at 3.
		mCircleHighPre.setProgress(50);
		mCircleHighPre.setBottom_text("0");
		mCircleHighPre.setmAmplitude(20f);
		mCircleHighPre.setmWaveSpeed(5f);

		mCircleLowPre.setProgress(50);
		mCircleLowPre.setmAmplitude(20f);
		mCircleLowPre.setmWaveSpeed(3f);
		mCircleLowPre.setBottom_text("0");

		mCircleRates.setProgress(50);
		mCircleRates.setmAmplitude(20f);
		mCircleRates.setmWaveSpeed(3f);
		mCircleRates.setBottom_text("0");

	}


	@Override
	public void onExceptionOcurred(final MeasureException exception) {

		// Views may only be changed on the main thread, so the handling is posted there; exception
		// is final so the Runnable can read it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (exception.getType()) {
					// Only a dropped connection turns the button back on so the user can retry;
					// every exception, whatever its type, still shows its message.
					case TYPE_CONNECT_DISRUPTED:

						mBtnMeasure.setEnabled(true);

						break;
					default:
						break;
				}


				ToastUtils.show(BloodPressureActivity.this, exception.getMessage());

			}
		});
	}

	@Override
	public void onConnectStatusChanged(final ConnectStatus status, String deviceId) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 连接状态变化
				switch (status) {
					// Once the device reports it is prepared, the button stays off so no second
					// connect can be started.
					case STATUS_MEASURE_PREPARED:

						mBtnMeasure.setEnabled(false);
						break;
					default:
						break;
				}

				ToastUtils.show(BloodPressureActivity.this, status.toString());

				// Measuring starts only when the status text equals this exact message; the match
				// is on the string, not on an enum constant.
				if ((status.toString()).equals("已经连接成功，可以测量")) {
					mhealthApp.beginMeasure();

				}
			}
		});
	}

	@Override
	public void onProcessDataChanged(final int bloodpress, final int heartbeat) {

		// Each interim call overwrites the labels. For example, 120 and 72 show as "120" on both
		// pressure dials and "72" on the rate dial.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 测量中数据变化

				mCircleHighPre.setBottom_text(String.valueOf(bloodpress));
				mCircleLowPre.setBottom_text(String.valueOf(bloodpress));
				mCircleRates.setBottom_text(String.valueOf(heartbeat));

			}
		});

	}

	/**
	 * For example, 130/85 at 70 become the labels "130", "85" and "70" and are sent as
	 * high_pressure "130", low_pressure "85" and rate "70".
	 */
	@Override
	public void onResultDataChanged(int high_bp, int low_bp, int heartrate) {
		// 血压测量结果数据
		mCircleHighPre.setBottom_text(String.valueOf(high_bp));
		mCircleLowPre.setBottom_text(String.valueOf(low_bp));
		mCircleRates.setBottom_text(String.valueOf(heartrate));

		//请求接口
		requestUploadPressure(String.valueOf(high_bp), String.valueOf(low_bp), String.valueOf(heartrate));

	}


	/**
	 * One handler serves all four bound views and chooses the action by view id; mSendDoc falls to
	 * default and does nothing.
	 */
	@OnClick({R.id.mSendDoc, R.id.mBtnMeasure, R.id.mReturn, R.id.mDescribe})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.mReturn:
				finish();
				break;
			case R.id.mDescribe:
				startActivity(RecordBloodPressure.class);
				break;
			case R.id.mBtnMeasure:
				// The outcome arrives later through onConnectStatusChanged or onExceptionOcurred.
				// Turning the button off until then stops repeated presses from calling
				// beginConnect again.
				mhealthApp.beginConnect();
				ToastUtils.show(BloodPressureActivity.this, "等待连接，请稍等");
				mBtnMeasure.setEnabled(false);


				break;
			default:
				break;
		}
	}

	/**
	 * Needs a logged-in user, because both the token and the due date used for measure come from
	 * getLoginUser. measure is built from that due date and today's date.
	 */
	private void requestUploadPressure(String high, String low, String heartrate) {
		String measure = AppUtils.dueDateToStringPlus(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
		String token = App.getInstance().getLoginUser().getToken();
		OkHttpUtils.post()
				.url(getData.URL_UPLOAD_BLOOD_PRESSURE)
				.addParams("token", token)
				.addParams("high_pressure", high)
				.addParams("low_pressure", low)
				.addParams("rate", heartrate)
				.addParams("measure", measure)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						// A failed request is only logged; the report text keeps what it showed
						// before.
						MLog.e("BL - Pressure" + e.toString());
					}

					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						BaseResult bean = gson.fromJson(response, BaseResult.class);
						// Only a reply whose status is 0 updates the report text; any other status
						// leaves it unchanged.
						if (bean.getStatus() == 0) {
							String result = bean.getData().getResult();
							mReportBLpressure.setText(result);
						}
					}
				});

	}
}
