/*
 * Fetches blood sugar readings for a week and optional day by token, shows each with its value and
 * named time slot, and deletes the ticked ones in one request. Views are looked up and click
 * listeners attached by hand in onCreate, with one onClick switching on view id. Spinner changes
 * and successful deletes both go through initData, whose callback replaces glucoses and reseeds
 * the position-keyed isCheckMap. Edit mode only changes visibility as rows redraw.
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

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.BaseBean;
import com.galdeno.fuyou.bean.SugarBean;
import com.galdeno.fuyou.eventbus.RefreshSugarRecord;
import com.galdeno.fuyou.network.NetHelp;
import com.galdeno.fuyou.network.getData;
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

/**
 * 删除血糖记录：按周、日列出血糖，编辑后勾选并删除，返回时通知血糖历史刷新
 */
public class DeleteSugarActivity extends BaseActivity implements View.OnClickListener {

    TextView mReturn;
    TextView mTitle;
    ListView mListDel;
    TextView mEdit;
    TextView mCancle;
    Button delete;
    AppCompatSpinner mSpinnerWeek;
    AppCompatSpinner mSpinnerDay;

    /**
     * Both are digit strings: week 1 to 40, and day empty for the whole week or "1" to "7" after a
     * spinner change.
     */
    String week;
    String day;
    NetHelp netHelp = new NetHelp();
    Adapter adapter = new Adapter();
    List<SugarBean.DataBean.GlucosesBean> glucoses = new ArrayList<>();
    /**
     * Tick state keyed by list position, valid only for the current glucoses list and rebuilt with
     * it.
     */
    Map<Integer, Boolean> isCheckMap = new HashMap<>();
    boolean isEdit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugar_del);
        mReturn = (TextView) findViewById(R.id.mReturn);
        mTitle = (TextView) findViewById(R.id.mTitle);
        mListDel = (ListView) findViewById(R.id.mListDel);
        mEdit = (TextView) findViewById(R.id.mEdit);
        mCancle = (TextView) findViewById(R.id.mCancle);
        delete = (Button) findViewById(R.id.delete);
        mSpinnerWeek = (AppCompatSpinner) findViewById(R.id.mSpinnerWeek);
        mSpinnerDay = (AppCompatSpinner) findViewById(R.id.mSpinnerDay);
        // The four clickable views share this activity as listener, and onClick tells them apart
        // by id; the spinners and the list must be found before initSpinner and initData use them.
        mReturn.setOnClickListener(this);
        mEdit.setOnClickListener(this);
        mCancle.setOnClickListener(this);
        delete.setOnClickListener(this);

        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        mEdit.setVisibility(View.VISIBLE);
        // Read before initSpinner, which parses both to preset the spinners.
        week = getIntent().getExtras().getString("week");
        day = getIntent().getExtras().getString("day");

        initSpinner();
        initData(week, day);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mReturn:
                // Tells any subscriber to reload sugar records before this screen closes.
                EventBus.getDefault().post(new RefreshSugarRecord());
                finish();
                break;
            // Switches to edit mode; redrawing rows shows every visible checkbox and the delete
            // button.
            case R.id.mEdit:
                mEdit.setVisibility(View.GONE);
                mCancle.setVisibility(View.VISIBLE);
                isEdit = true;
                adapter.notifyDataSetChanged();
                break;
            // Leaves edit mode but keeps the ticks in isCheckMap, so entering edit mode again
            // shows them checked.
            case R.id.mCancle:
                mEdit.setVisibility(View.VISIBLE);
                mCancle.setVisibility(View.GONE);
                isEdit = false;
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                Map<String, String> parmars = new HashMap<>();
                StringBuffer glucoseIds = new StringBuffer();
                // Collects IDs of ticked rows, each followed by a semicolon, in the map's
                // iteration order: rows 1 and 4 ticked with IDs 7 and 9 give "7;9;". With nothing
                // ticked an empty glucoseIDs is still sent.
                for (Iterator<Map.Entry<Integer, Boolean>> iterator = this.isCheckMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<Integer, Boolean> item = iterator.next();
                    if (item.getValue()) {
                        glucoseIds.append(glucoses.get(item.getKey()).getGlucoseID() + ";");
                    }
                }
                parmars.put("token", App.getInstance().getLoginUser().getToken());
                parmars.put("glucoseIDs", glucoseIds.toString());
                MLog.d("glucoseIDs = " + glucoseIds.toString());
                netHelp.requestCall(getData.URL_DELETE_SUGAR,
                        parmars, sugarDeleteCallback);
                break;
        }

    }

    private void initSpinner() {

        List<String> mWeekItems = new ArrayList<>();
        List<String> mDayItems = new ArrayList<>();

        // Week labels 孕1周 to 孕40周 sit at positions 0 to 39; the day list gets 全部 first, then 第1日
        // to 第7日, eight entries in all.
        for (int x = 1; x <= 40; x++) {
            mWeekItems.add("孕" + x + "周");
        }
        for (int x = 1; x <= 7; x++) {
            if (x == 1) {
                mDayItems.add("全部");
            }
            mDayItems.add("第" + x + "日");
        }
        ArrayAdapter<String> weekAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mWeekItems);
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mDayItems);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mSpinnerWeek.setAdapter(weekAdapter);
        mSpinnerDay.setAdapter(dayAdapter);
        // Week "12" selects index 11; day "3" selects index 3, 第3日, because 全部 occupies index 0,
        // and day "0" selects 全部.
        mSpinnerWeek.setSelection(Integer.valueOf(week) - 1);
        mSpinnerDay.setSelection(Integer.valueOf(day));

        mSpinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (week.equals((position + 1) + "")) return; // the first layout reports the week passed in: keep its day
                // Switching weeks resets the day to all; this selection change may fire the day
                // listener too, which requests the same week again.
                mSpinnerDay.setSelection(0);
                day = "";
                week = position + 1 + "";
                initData(week, day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        mSpinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 sends an empty day meaning all, and index k sends "k". This also fires
                // after the first layout with the preset day.
                if (position == 0) {
                    day = "";
                } else {
                    day = position + "";
                }
                // Taken from the spinner so the request pairs the day with the week shown on
                // screen.
                week = mSpinnerWeek.getSelectedItemPosition() + 1 + "";
                initData(week, day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    void initData(String week, String day) {

        // Reattached on each load; the response goes to sugarCallback, which fills glucoses.
        mListDel.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getInstance().getLoginUser().getToken());
        params.put("week", week);
        params.put("day", day);
        MLog.d("week = " + week + " ; day = " + day);

        netHelp.requestCall(getData.URL_SUGAR, params,
                sugarCallback);
    }

    /**
     * Rows come from glucoses, read on each call, so replacing the list and calling
     * notifyDataSetChanged is enough to show new data.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return glucoses.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // First use of a row view: inflate it once and keep its children in a holder on the
            // tag for reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(DeleteSugarActivity.this).inflate(R.layout.adapter_sugar_delete, null);
                vh = new ViewHolder();
                convertView.setTag(vh);
                vh.cb_sugar = (CheckBox) convertView.findViewById(R.id.cb_sugar);
                vh.tv_sugar = (TextView) convertView.findViewById(R.id.tv_sugar);
                vh.tv_phase = (TextView) convertView.findViewById(R.id.tv_phase);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // The activity's delete button is toggled per drawn row, so it only follows isEdit
            // while at least one row is shown.
            if (isEdit) {
                vh.cb_sugar.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                vh.cb_sugar.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);

            }
            vh.tv_sugar.setText("血糖:" + glucoses.get(position).getGlucose());
            vh.tv_phase.setText("时段:" + phaseName(glucoses.get(position).getPhase()));
            // Installed before setChecked so a recycled row's old listener, bound to its previous
            // position, is not fired and cannot overwrite that position's tick.
            vh.cb_sugar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isCheckMap.put(position, true);
                    } else {
                        isCheckMap.put(position, false);
                    }
                }
            });
            // Every position exists in the map because sugarCallback seeds one false entry per
            // reading.
            vh.cb_sugar.setChecked(isCheckMap.get(position));

            return convertView;
        }

        class ViewHolder {

            CheckBox cb_sugar;
            TextView tv_sugar, tv_phase;
        }
    }

    // 时段"1"~"7"的名称，与血糖图表的各条曲线一致
    String phaseName(String phase) {
        String[] names = {"早前", "早后", "午前", "午后", "晚前", "晚后", "睡前"};
        int i = Integer.valueOf(phase) - 1;
        // Codes outside the table fall back to the raw text: "3" gives index 2 and 午前, while "9"
        // or "0" is returned as is.
        return i >= 0 && i < names.length ? names[i] : phase;
    }

    StringCallback sugarCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            MLog.d("sugarCallback onError = " + e.toString());
        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            MLog.d("sugarCallback onResponse = " + response);
            SugarBean sugarBean = gson.fromJson(response, SugarBean.class);
            // A new list invalidates old positions, so the map is rebuilt with every row unticked.
            glucoses = sugarBean.getData().getGlucoses();
            isCheckMap = new HashMap<>(glucoses.size());
            for (int i = 0; i < glucoses.size(); i++) {
                isCheckMap.put(i, false);
            }
            adapter.notifyDataSetChanged();

        }
    };


    StringCallback sugarDeleteCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            MLog.d("sugarDeleteCallback onError = " + e.toString());
        }

        @Override
        public void onResponse(String response) {
            MLog.d("sugarDeleteCallback onResponse = " + response);
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
            // Only status 0 triggers a reload of the same week and day, which clears all ticks
            // while edit mode stays as it was; any other status leaves the list unchanged.
            if (baseBean.getStatus() == 0) {
                initData(week, day);
            }
        }
    };
}
