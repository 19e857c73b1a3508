/*
 * Lists the abdominal circumference and fundal height records for one pregnancy week, and
 * optionally one day, fetched from the server, and lets the user tick records and delete them. The
 * week and day arrive as Intent extras, set the two spinners, and start the first load. After
 * that, each spinner change calls initData again. abdomenCallback replaces the whole record list
 * and rebuilds isCheckMap with one false entry per list index. Edit mode is a flag that getView
 * reads on every row to show or hide the checkboxes and the delete button. A delete sends the
 * ticked record ids and, if the server reports success, reloads the same week and day.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.KeyEvent;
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
import com.galdeno.fuyou.bean.AbdomenBean;
import com.galdeno.fuyou.bean.BaseBean;
import com.galdeno.fuyou.eventbus.RefreshAbdomenRecord;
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

public class DeleteAbdActivity extends BaseActivity {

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

    NetHelp netHelp;
    Adapter adapter;
    /**
     * Holds the records currently shown; the adapter indexes it by row position, and isCheckMap
     * keys refer to the same positions.
     */
    ArrayList<AbdomenBean.DataBean.Abdomens> abdomenses;
    /**
     * Maps a row position to its ticked state. It must hold a key for every shown position,
     * because getView unboxes the value directly.
     */
    Map<Integer,Boolean> isCheckMap;
    boolean isEdit;
    String week,day;
    @Bind(R.id.mSpinnerWeek)
    AppCompatSpinner mSpinnerWeek;
    @Bind(R.id.mSpinnerDay)
    AppCompatSpinner mSpinnerDay;

    /**
     * Creates the adapter, lists and helper before the views are bound, so the list is empty until
     * the first response arrives.
     */
    public DeleteAbdActivity() {
        adapter = new Adapter();
        abdomenses = new ArrayList<>();
        isCheckMap = new HashMap<>();
        isEdit = false;
        netHelp = new NetHelp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abd_del);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        mEdit.setVisibility(View.VISIBLE);

        // Both extras are expected as numeric strings, because initSpinner parses them into
        // spinner positions.
        week = getIntent().getExtras().getString("week");
        day = getIntent().getExtras().getString("day");

        initSpinner();
        initData(week,day);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.mReturn, R.id.mEdit,R.id.mCancle,R.id.delete})
    public void onClick(View view) {
        // Edit and cancel swap which header label is visible, flip isEdit, and redraw the rows so
        // getView applies the new checkbox visibility.
        switch (view.getId()) {
            case R.id.mReturn:
                // Return notifies EventBus subscribers with RefreshAbdomenRecord before the screen
                // closes.
                EventBus.getDefault().post(new RefreshAbdomenRecord());
                finish();
                break;
            case R.id.mEdit:
                mEdit.setVisibility(View.GONE);
                mCancle.setVisibility(View.VISIBLE);
                isEdit = true;
                adapter.notifyDataSetChanged();
                break;
            case R.id.mCancle:
                mEdit.setVisibility(View.VISIBLE);
                mCancle.setVisibility(View.GONE);
                isEdit = false;
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete:
                Map<String,String> parmars = new HashMap<>();
                StringBuffer abdomenIds = new StringBuffer();
                Iterator<Map.Entry<Integer,Boolean>> iterator = isCheckMap.entrySet().iterator();
                while(iterator.hasNext())
                {
                    Map.Entry<Integer,Boolean> item = iterator.next();
                    // Keys are row positions, so each ticked position is converted back to its
                    // record's id. Every id is followed by ';', so ticked ids 5 and 9 become
                    // "5;9;", in HashMap iteration order. If nothing is ticked, an empty string is
                    // still sent.
                    if(item.getValue())
                    {
                        abdomenIds.append(abdomenses.get(item.getKey()).getAbdomenID()+";");
                    }
                }
                parmars.put("token", App.getInstance().getLoginUser().getToken());
                parmars.put("abdomenIDs", abdomenIds.toString());
                MLog.d("abdomenIDs = "+abdomenIds.toString());
                netHelp.requestCall(getData.URL_DELETE_ABDOMEN, parmars, abdomenDeleteCallback);
                break;
        }
    }

    private void initSpinner()
    {
        List<String> mWeekItems = new ArrayList<>();
        List<String> mDayItems = new ArrayList<>();
        // Builds forty week labels, so the spinner position is always the week number minus one.
        for(int x = 1;x<=40;x++)
        {
            mWeekItems.add("孕"+x+"周");
        }

        for(int x = 1;x<=7;x++)
        {
            // The "all" entry is inserted before day 1, which makes each spinner position equal to
            // its day number, and position 0 stands for the whole week.
            if(x==1)
            {
                mDayItems.add("全部");
            }
            mDayItems.add("第"+x+"日");
        }
        ArrayAdapter<String> weekAdapter= new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,mWeekItems);
        ArrayAdapter<String> dayAdapter= new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,mDayItems);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerWeek.setAdapter(weekAdapter);
        mSpinnerDay.setAdapter(dayAdapter);
        // For example, week "12" selects position 11, and day "3" selects position 3, the entry
        // for day 3.
        mSpinnerWeek.setSelection(Integer.valueOf(week)-1);
        mSpinnerDay.setSelection(Integer.valueOf(day));

        mSpinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (week.equals((position + 1) + "")) return; // the first layout reports the week passed in: keep its day
                // Picking a different week resets the day spinner to "all" and clears day, so the
                // reload requests the whole new week.
                mSpinnerDay.setSelection(0);
                day = "";
                week = ""+(position+1);
                initData(week,day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the "all days" entry
                if(position == 0)
                {
                    day = "";
                }
                else {
                    day = ""+position;
                }
                // The week is read from the spinner's current position rather than the field, so
                // the request always matches the week on screen.
                week = ""+(mSpinnerWeek.getSelectedItemPosition()+1);
                initData(week,day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    void initData(String week,String day)
    {
        // Setting the adapter again makes the ListView rebuild its rows. The request is
        // asynchronous, so the list keeps its old contents until abdomenCallback replaces them.
        mListDel.setAdapter(adapter);
        Map<String,String> params = new HashMap<>();
        params.put("token", App.getInstance().getLoginUser().getToken());
        params.put("week", week);
        // An empty day string asks for the whole week.
        params.put("day", day);
        MLog.d("week = "+week+" ; day = "+day);
        netHelp.requestCall(getData.URL_ABDOMEN, params, abdomenCallback);


    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return abdomenses.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the record. Rows read their data from abdomenses
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(DeleteAbdActivity.this).inflate(R.layout.adapter_oxy_delete, null);
                vh = new ViewHolder();
                convertView.setTag(vh);
                vh.cb_abdomen = (CheckBox) convertView.findViewById(R.id.cb_oxy);
                vh.tv_abdomen = (TextView) convertView.findViewById(R.id.tv_oxygen);
                vh.tv_fundal_height = (TextView) convertView.findViewById(R.id.tv_rate);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // The activity's delete button is also shown or hidden here, so its visibility only
            // changes when at least one row is bound.
            if (isEdit) {
                vh.cb_abdomen.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            } else {
                vh.cb_abdomen.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
            }
            vh.tv_abdomen.setText("腹围:"+abdomenses.get(position).getAbdomen());
            vh.tv_fundal_height.setText("宫高:"+abdomenses.get(position).getFundalHeight());
            // The new listener is attached before setChecked. Otherwise a recycled row's old
            // listener would write this row's state under the previous row's position.
            vh.cb_abdomen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked)
                        isCheckMap.put(position, true);
                    else
                        isCheckMap.put(position, false);
                }
            });
            // Restores the ticked state saved for this position, since recycled checkboxes keep
            // the state of whichever row used them last.
            vh.cb_abdomen.setChecked(isCheckMap.get(position));
            return convertView;
        }

        class ViewHolder {
            CheckBox cb_abdomen;
            TextView tv_abdomen;
            TextView tv_fundal_height;
        }
    }
    StringCallback abdomenCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            MLog.d("abdomenCallback onError = " + e.toString());
        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            MLog.d("abdomenCallback onResponse = " + response);
            // Parses the whole reply into AbdomenBean and takes the record list from its data
            // part.
            AbdomenBean abdomenBean = gson.fromJson(response, AbdomenBean.class);
            abdomenses = abdomenBean.getData().getAbdomens();
            // A fresh all-false map, sized to the new list, drops every tick from the previous
            // load and gives getView a value for each index.
            isCheckMap = new HashMap<>(abdomenses.size());
            for (int i = 0; i < abdomenses.size(); i++) {
                isCheckMap.put(i, false);
            }
            adapter.notifyDataSetChanged();
        }
    };

    StringCallback abdomenDeleteCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            MLog.d("oxygenDeleteCallback onError = " + e.toString());
        }

        @Override
        public void onResponse(String response) {
            MLog.d("oxygenDeleteCallback onResponse = " + response);
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
            // Only status 0 triggers the reload, which also clears every tick. Any other status
            // leaves the list as it was.
            if (baseBean.getStatus() == 0) {
                initData(week,day);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the refresh for every key press, including keys that do not close the screen,
        // before the default handling runs.
        EventBus.getDefault().post(new RefreshAbdomenRecord());
        return super.onKeyDown(keyCode, event);
    }
}
