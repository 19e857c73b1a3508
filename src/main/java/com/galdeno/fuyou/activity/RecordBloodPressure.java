/*
 * Shows a chart of blood pressure readings for one pregnancy week, chosen from a spinner, and
 * opens a per-day screen from a second spinner. onCreate works out the current week from the
 * logged-in user's due date and today's date, fills and preselects the spinners, and requests that
 * week's data. initData posts token and week to the pressure URL; pressureCallback parses the JSON
 * reply into chart points and replaces the chart. The week field is shared by the week spinner,
 * the first load and the RefreshPressureRecord handler, so a refresh event reloads whichever week
 * was chosen last.
 */
package com.galdeno.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.AChartBean;
import com.galdeno.fuyou.bean.PressureBean;
import com.galdeno.fuyou.eventbus.RefreshPressureRecord;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.ui.AChartView;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ParserUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecordBloodPressure extends BaseActivity {

	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mTitle)
	TextView mTitle;
	@Bind(R.id.mDescribe)
	TextView mDescribe;
	@Bind(R.id.mSpinnerWeek)
	AppCompatSpinner mSpinnerWeek;
	@Bind(R.id.mSpinnerDay)
	AppCompatSpinner mSpinnerDay;

	@Bind(R.id.aChart_pressure_history)
	LinearLayout aChartPressureHistory;
	/**
	 * One-based week number as a string, such as "12"; initSpinner parses it with Integer.valueOf,
	 * so it must hold digits.
	 */
	String week;
	NetHelp netHelp = new NetHelp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pressure_history);
		// Binding has to happen before any of the bound view fields is touched below.
		ButterKnife.bind(this);
		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);
		mReturn.setVisibility(View.VISIBLE);
		mTitle.setText("血压历史记录");
		// week must be set before initSpinner, which uses it to preselect the week spinner.
		week = AppUtils.whichweek(App.getInstance().getLoginUser().getDuedate(),
				TimeUtils.getCurrentDate());
		// Both branches of pressureCallback close this dialog.
		showProgressDialog(true);
		// Registration here is paired with unregister in onDestroy.
		EventBus.getDefault().register(this);
		initSpinner();
		initData(week);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initSpinner() {
		List<String> mWeekItems = new ArrayList<>();
		List<String> mDayItems = new ArrayList<>();
		// Weeks 1 to 40 in order, so a spinner position is always the week minus one.
		for (int x = 1; x <= 40; x++) {
			mWeekItems.add("孕" + x + "周");
		}
		// The "all" entry is added first, at position 0, followed by days 1 to 7, so positions 1
		// to 7 equal the day number.
		for (int x = 1; x <= 7; x++) {
			if (x == 1) {
				mDayItems.add("全部");
			}
			mDayItems.add("第" + x + "日");
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, mWeekItems);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, mDayItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerWeek.setAdapter(adapter);
		mSpinnerDay.setAdapter(adapter2);

		// For week "12" this selects position 11, the entry for week 12.
		mSpinnerWeek.setSelection(Integer.valueOf(week) - 1);

		mSpinnerWeek
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// Turns the position back into a week, for example position 0 into "1",
						// and reloads the chart for it.
						week = position + 1 + "";
						initData(week);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		mSpinnerDay
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// Position 0 is the "all days" entry
						if (position != 0) {
							// Passes the week and day as strings; with the week spinner at
							// position 11 and the day spinner at position 3, the extras are week
							// "12" and day "3".
							Intent it = new Intent(RecordBloodPressure.this,
									DeletePressureActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("week",
									(mSpinnerWeek.getSelectedItemPosition() + 1)
											+ "");
							bundle.putString("day", position + "");
							it.putExtras(bundle);
							startActivity(it);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * The result arrives asynchronously in pressureCallback rather than being returned here.
	 */
	void initData(String week) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", App.getInstance().getLoginUser().getToken());
		params.put("week", week);
		MLog.d("week = " + week);
		netHelp.requestCall(getData.URL_PRESSURE,
				params, pressureCallback);
	}

	/**
	 * Removing the old views first keeps repeated loads from stacking charts in the container.
	 */
	void initAChartView(ArrayList<AChartBean> aChartBeans) {
		aChartPressureHistory.removeAllViews();
		AChartView aChartView = new AChartView(this);
		// The chart's y-axis title is set to the fixed text "hello".
		aChartView.setyTitle("hello");
		aChartPressureHistory.addView(aChartView.getView(aChartBeans));
	}

	/**
	 * Field initialized with the activity, so it exists before onCreate first calls initData.
	 */
	StringCallback pressureCallback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {
			stopProgressDialog();
			// On failure the chart keeps whatever it showed before.
			showToast("网络故障，请检查网络连接");
		}

		@Override
		public void onResponse(String response) {
			stopProgressDialog();
			Gson gson = new Gson();
			PressureBean pressureBean = gson.fromJson(response,
					PressureBean.class);
			// Only a status of 0 with non-null data redraws the chart; any other reply just closes
			// the dialog.
			if (pressureBean.getStatus() == 0
					&& pressureBean.getData() != null) {
				ArrayList<AChartBean> aChartBeans = ParserUtils
						.parserPressure(pressureBean);
				initAChartView(aChartBeans);
			}
		}
	};

	/**
	 * Both ids route here, but only mReturn has a case, which closes the screen.
	 */
	@OnClick({ R.id.mReturn, R.id.mDescribe })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mReturn:
			finish();
			break;
		}
	}

	@Subscribe
	public void onEventMainThread(
			RefreshPressureRecord refreshPressureRecord) {
		MLog.d("refreshPressureRecord");
		initData(week);
	}
}
