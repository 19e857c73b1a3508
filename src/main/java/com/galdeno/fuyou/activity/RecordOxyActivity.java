/*
 * Shows a chart of blood oxygen readings for one pregnancy week, chosen from a spinner, and opens
 * a per-day screen from a second spinner. onCreate computes the current week from the logged-in
 * user's due date and today's date, fills and preselects the spinners, and requests that week's
 * data. initData posts token and week to the oxygen URL; oxygenCallback logs the reply, parses it
 * into chart points and replaces the chart. The week field is shared by the week spinner, the
 * first load and the RefreshOxygenRecord handler, so a refresh event reloads the last chosen week.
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
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.AChartBean;
import com.galdeno.fuyou.bean.OxygenBean;
import com.galdeno.fuyou.eventbus.RefreshOxygenRecord;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.network.getData;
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

public class RecordOxyActivity extends BaseActivity {

	@Bind(R.id.mSpinnerWeek)
	AppCompatSpinner mSpinnerWeek;
	@Bind(R.id.mSpinnerDay)
	AppCompatSpinner mSpinnerDay;
	@Bind(R.id.aChart_oxy_history)
	LinearLayout aChart_oxy_history;
	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mTitle)
	TextView mTitle;
	/**
	 * One-based week number held as a string, such as "12"; initSpinner parses it with
	 * Integer.valueOf, so it must be numeric.
	 */
	private String week;
	NetHelp netHelp = new NetHelp();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oxy_history);
		// Must run before the bound view fields are used in the lines below.
		ButterKnife.bind(this);
		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);
		mReturn.setVisibility(View.VISIBLE);
		mTitle.setText("血氧历史记录");
		// week has to be set before initSpinner, which parses it to preselect the week spinner.
		week = AppUtils.whichweek(App.getInstance().getLoginUser().getDuedate(),
				TimeUtils.getCurrentDate());
		// Closed by either branch of oxygenCallback.
		showProgressDialog(true);
		// Paired with the unregister call in onDestroy.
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
		// Weeks 1 to 40 in order, so spinner position equals week minus one.
		for (int x = 1; x <= 40; x++) {
			mWeekItems.add("孕" + x + "周");
		}
		// Position 0 is the "all" entry and positions 1 to 7 are days 1 to 7, so a position equals
		// its day number.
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

		// Week "12" maps to position 11.
		mSpinnerWeek.setSelection(Integer.valueOf(week) - 1);

		mSpinnerWeek
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// Converts the position back into a week string, for example position 39
						// into "40", and reloads the chart.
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
							// Sends week and day as strings; week spinner position 11 with day
							// position 3 gives week "12" and day "3".
							Intent it = new Intent(RecordOxyActivity.this,
									DeleteOxyActivity.class);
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
	 * The data comes back asynchronously through oxygenCallback.
	 */
	void initData(String week) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", App.getInstance().getLoginUser().getToken());
		params.put("week", week);
		MLog.d("week = " + week);
		netHelp.requestCall(getData.URL_OXYGEN,
				params, oxygenCallback);
	}

	/**
	 * Initialized along with the activity, so it is ready before onCreate calls initData.
	 */
	StringCallback oxygenCallback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {
			MLog.d("oxygenCallback onError = " + e.toString());
			stopProgressDialog();
			// On failure the chart keeps whatever it showed before.
			showToast("网络故障，请检查网络连接");
		}

		@Override
		public void onResponse(String response) {
			stopProgressDialog();
			Gson gson = new Gson();
			MLog.d("oxygenCallback onResponse = " + response);
			OxygenBean oxygenBean = gson.fromJson(response, OxygenBean.class);
			// Only status 0 with non-null data redraws; any other reply just closes the dialog.
			if (oxygenBean.getStatus() == 0 && oxygenBean.getData() != null) {
				ArrayList<AChartBean> aChartBeans = ParserUtils
						.parserOxygen(oxygenBean);
				initAChartView(aChartBeans);
			}
		}
	};

	/**
	 * Clears the container first so each load replaces the chart rather than adding another.
	 */
	void initAChartView(ArrayList<AChartBean> aChartBeans) {
		aChart_oxy_history.removeAllViews();
		AChartView aChartView = new AChartView(this);
		// The y-axis is labelled "%".
		aChartView.setyTitle("%");
		aChart_oxy_history.addView(aChartView.getView(aChartBeans));
	}

	/**
	 * Both ids route here, but only mReturn has a case, which closes the screen.
	 */
	@OnClick({ R.id.mReturn, R.id.mTitle })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.mReturn:
				finish();
				break;
		}
	}

	@Subscribe
	public void onEventMainThread(
			RefreshOxygenRecord refreshOxygenRecord) {
		MLog.d("refreshOxygenRecord");
		initData(week);
	}
}
