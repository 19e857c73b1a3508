/*
 * Lists a signed-in user's blood pressure readings for one pregnancy week and optionally one day,
 * fetched by token, week and day, and deletes the ticked rows in one request. The intent's week
 * and day preset two spinners, and changing either spinner calls initData. Its callback swaps in
 * the new list and rebuilds the position-keyed check map. Edit mode only toggles checkbox and
 * delete-button visibility as rows redraw, a successful delete reloads the same week and day, and
 * returning posts a refresh event.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.BaseBean;
import com.galdeno.fuyou.bean.PressureBean;
import com.galdeno.fuyou.eventbus.RefreshPressureRecord;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DeletePressureActivity extends BaseActivity {
	@Bind(R.id.mReturn)
	TextView mReturn;
	@Bind(R.id.mTitle)
	TextView mTitle;
	@Bind(R.id.mListDel)
	ListView mListDel;
	@Bind(R.id.mEdit)
	TextView mEdit;
	@Bind(R.id.mCancle)
	TextView mCancle;
	@Bind(R.id.delete)
	Button delete;


	@Bind(R.id.mSpinnerWeek)
	AppCompatSpinner mSpinnerWeek;
	@Bind(R.id.mSpinnerDay)
	AppCompatSpinner mSpinnerDay;

	String day;// 日期 全部或一天
	/**
	 * Week as a digit string, 1 to 40, matching the week spinner position plus one.
	 */
	String week;
	NetHelp netHelp = new NetHelp();
	Adapter adapter = new Adapter();
	ArrayList<PressureBean.DataBean.Pressures> pressures = new ArrayList<>();

	/**
	 * Keyed by list position, not by record ID, so it only means something against the current
	 * pressures list and is rebuilt whenever that list is replaced.
	 */
	Map<Integer, Boolean> isCheckMap = new HashMap<>();// 保存多选状态

	boolean isEdit = false;// 默认显示不可编辑

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abd_del);
		ButterKnife.bind(this);

		statusHeight = ScreenUtils.getStatusHeight(this);
		setStatusHeight(this);

		mReturn.setVisibility(View.VISIBLE);
		mEdit.setVisibility(View.VISIBLE);

		// 接收传值
		week = getIntent().getExtras().getString("week");
		day = getIntent().getExtras().getString("day");
		// initSpinner parses week and day to preset the spinners, so both extras must be read
		// before it runs.
		initSpinner();
		initData(week, day);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick({ R.id.mReturn, R.id.mEdit, R.id.mCancle, R.id.delete })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.delete:
			// 删除压力 数据
			Map<String, String> parmars = new HashMap<>();
			// Joins the IDs of checked rows, each followed by a semicolon, in the map's iteration
			// order: rows 0 and 2 checked with IDs 11 and 15 give "11;15;". With nothing checked
			// the request still goes out with an empty pressureIDs.
			StringBuffer pressureIds = new StringBuffer();
			Iterator<Map.Entry<Integer, Boolean>> iterators = isCheckMap.entrySet().iterator();
			while (iterators.hasNext()) {
				Map.Entry<Integer, Boolean> item = iterators.next();
				if (item.getValue())
					pressureIds.append(pressures.get(item.getKey()).getPressureID() + ";");
			}
			parmars.put("token", App.getInstance().getLoginUser().getToken());
			parmars.put("pressureIDs", pressureIds.toString());
			MLog.d("pressureIDs = " + pressureIds.toString());
			netHelp.requestCall(getData.URL_DELETE_PRESSURE,
					parmars, pressureDeleteCallback);

			break;
		// Posts RefreshPressureRecord before finishing so a subscriber can reload its records
		// after deletions made here.
		case R.id.mReturn:
			EventBus.getDefault().post(new RefreshPressureRecord());
			finish();
			break;
		case R.id.mEdit://进入编辑状态
			mEdit.setVisibility(View.GONE);
			mCancle.setVisibility(View.VISIBLE);
			isEdit = true;
			adapter.notifyDataSetChanged();

			break;
		case R.id.mCancle:// 取消编辑状态
			mEdit.setVisibility(View.VISIBLE);
			mCancle.setVisibility(View.GONE);
			isEdit = false;
			adapter.notifyDataSetChanged();
			break;
		}

	}

	private void initSpinner() {
		List<String> mWeekItems = new ArrayList<>(); //存储周
		List<String> mDayItems = new ArrayList<>();//存储 全部，1,2,3,7 日
		for (int x = 1; x <= 40; x++) {
			mWeekItems.add("孕" + x + "周");
		}
		for (int x = 1; x <= 7; x++) {
			if (x == 1) {
				mDayItems.add("全部");
			}
			mDayItems.add("第" + x + "日");
		}
		ArrayAdapter<String> weekAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mWeekItems);
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mDayItems);

		weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mSpinnerWeek.setAdapter(weekAdapter);
		mSpinnerDay.setAdapter(dayAdapter);

		// 设为默认值
		mSpinnerWeek.setSelection(Integer.valueOf(week) - 1);
		// Week position is week minus one, while day position equals the day number because 全部
		// occupies index 0: week "12" and day "3" select 孕12周 and 第3日, and day "0" selects 全部.
		mSpinnerDay.setSelection(Integer.valueOf(day));

		mSpinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (week.equals((position + 1) + "")) return; // the first layout reports the week passed in: keep its day
				// A new week resets the day to all; this selection change may fire the day
				// listener as well, which requests the same week again.
				mSpinnerDay.setSelection(0);//切换周时，day显示全部
				day = "";
				week = "" + (position + 1);
				initData(week, day);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		mSpinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is 全部 and sends an empty day; position k sends "k", so 第3日 at
				// position 3 sends "3". This also fires once after the first layout with the
				// preset day.
				if (position == 0) {
					day = "";
				} else {
					day = "" + (position);
				}
				week = "" + (mSpinnerWeek.getSelectedItemPosition() + 1);
				initData(week, day);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	void initData(String week, String day) {
		// The adapter is reattached on each load; the response is handled by pressureCallback,
		// which fills the list.
		mListDel.setAdapter(adapter);
		Map<String, String> params = new HashMap<>();
		params.put("token", App.getInstance().getLoginUser().getToken());
		params.put("week", week);
		params.put("day", day);
		MLog.d("week = " + week + " ; day = " + day);
		netHelp.requestCall(getData.URL_PRESSURE,
				params, pressureCallback);
	}

	/**
	 * Shows one row per entry of pressures, reading that field on every call, so a list replaced
	 * by the callback appears after notifyDataSetChanged.
	 */
	class Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pressures.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		class ViewHolder{
			/**
			 * 高压
			 */
			TextView tv_high;
			/**
			 * 低压
			 */
			TextView tv_low;
			/**
			 * 心率
			 */
			TextView tv_rate;
			CheckBox cb_pre;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			if (convertView == null) {
				convertView = LayoutInflater.from(DeletePressureActivity.this).inflate(R.layout.adapter_pressure_delete, null);
				vh = new ViewHolder();
				convertView.setTag(vh);

				vh.cb_pre = (CheckBox) convertView.findViewById(R.id.cb_pre);
				vh.tv_high=(TextView)convertView.findViewById(R.id.tv_high);
				vh.tv_low=(TextView)convertView.findViewById(R.id.tv_low);
				vh.tv_rate=(TextView)convertView.findViewById(R.id.tv_rate);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			
			
			// The delete button belongs to the activity but its visibility is set here, so it only
			// follows isEdit while at least one row is drawn.
			if (isEdit) {
				// 显示checkbox
				vh.cb_pre.setVisibility(View.VISIBLE);
				delete.setVisibility(View.VISIBLE);
			} else {
				vh.cb_pre.setVisibility(View.INVISIBLE);
				delete.setVisibility(View.INVISIBLE);
			}

			vh.tv_high.setText("高压:" + pressures.get(position).getHighpressure());
			vh.tv_low.setText("低压:" + pressures.get(position).getLowpressure());
			vh.tv_rate.setText("心率:" + pressures.get(position).getRate());

			// Set before setChecked: a recycled row still carries the listener for its old
			// position, which setChecked would otherwise fire, overwriting that position's state.
			vh.cb_pre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						isCheckMap.put(position, true);
					} else {
						isCheckMap.put(position, false);
					}
				}
			});

			// Restores the stored state; every position has an entry because pressureCallback
			// seeds each one with false.
			vh.cb_pre.setChecked(isCheckMap.get(position));

			return convertView;
		}
	}

	StringCallback pressureCallback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {
			MLog.d("pressureCallback onError = " + e.toString());
		}

		@Override
		public void onResponse(String response) {
			Gson gson = new Gson();
			MLog.d("pressureCallback onResponse = " + response);
			PressureBean pressureBean = gson.fromJson(response, PressureBean.class);

			// Replaces the list and builds a fresh map with every row unchecked, so ticks never
			// carry over to a new list whose positions mean other records.
			pressures = pressureBean.getData().getPressures();
			isCheckMap = new HashMap<>(pressures.size());
			for (int i = 0; i < pressures.size(); i++) {
				isCheckMap.put(i, false);
			}
			adapter.notifyDataSetChanged();
		}
	};
	StringCallback pressureDeleteCallback = new StringCallback() {
		@Override
		public void onError(Call call, Exception e) {
			MLog.d("oxygenDeleteCallback onError = " + e.toString());
		}

		@Override
		public void onResponse(String response) {
			MLog.d("pressureDeleteCallback onResponse = " + response);
			Gson gson = new Gson();
			BaseBean baseBean = gson.fromJson(response, BaseBean.class);
			// Status 0 counts as success: the same week and day are reloaded, which clears all
			// ticks while edit mode stays as it was.
			if (baseBean.getStatus() == 0)
				initData(week, day);
		}
	};
}
