/*
 * Lists the weight records for one week and day and lets the user tick rows and delete them. The
 * week and day come from intent extras, preselect the two spinners, and are posted with the login
 * token by initData. The reply replaces weights and rebuilds isCheckMap so that every row index
 * maps to false. Adapter draws each row from weights and records checkbox changes in isCheckMap by
 * position. The delete click joins the bmiIDs of ticked rows, and on status 0 the same week and
 * day are reloaded. Edit and cancel flip isEdit, which the adapter reads to show the checkboxes
 * and the delete button.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.util.Log;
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
import com.galdeno.fuyou.bean.WeightBean;
import com.galdeno.fuyou.eventbus.RefreshWeightRecord;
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

public class DeleteWeightActivity extends BaseActivity {

    NetHelp netHelp = new NetHelp();
    String week;
    String day;
    /**
     * Created once. It reads the weights and isCheckMap fields on every call, so replacing those
     * fields takes effect at the next notifyDataSetChanged.
     */
    Adapter adapter = new Adapter();
    /**
     * Replaced as a whole in weightCallback. Row position N shows element N.
     */
    ArrayList<WeightBean.DataBean.BmisBean> weights = new ArrayList<WeightBean.DataBean.BmisBean>();
    /**
     * Key is a row position and value is whether that row is ticked. It is rebuilt with every row
     * false each time a list arrives.
     */
    Map<Integer,Boolean> isCheckMap = new HashMap<>();

    @Bind(R.id.mReturn)
    TextView mReturn;//返回
    @Bind(R.id.mTitle)
    TextView mTitle;//标题
    @Bind(R.id.mEdit)
    TextView mEdit;//编辑
    @Bind(R.id.mCancle)
    TextView mCancle;//取消
    @Bind(R.id.mSpinnerWeek)
    AppCompatSpinner mSpinnerWeek;//week
    @Bind(R.id.mSpinnerDay)
    AppCompatSpinner mSpinnerDay;//day
    @Bind(R.id.mListDel)
    ListView mListDel;//list
    @Bind(R.id.delete)
    Button delete;
    //显示复选框
    boolean isEdit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight_del);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        mEdit.setVisibility(View.VISIBLE);
        // Both extras are parsed as integers in initSpinner, week as a 1-based week and day as a
        // day-spinner position.
        week = getIntent().getExtras().getString("week");
        day = getIntent().getExtras().getString("day");
        initSpinner();//初始化week和day Spinner
        initData(week,day);
    }

    /**
     * week Spinner ; day Spinner
     */
    private void initSpinner() {
        List<String> mWeekItems = new ArrayList<>();
        List<String> mDayItems = new ArrayList<>();
        // 40 week entries: position p is week p+1.
        for(int x=1;x<=40;x++){
            mWeekItems.add("孕"+x+"周");
        }
        for(int x=1;x<=7;x++){
            // The "all" entry goes in before day 1, giving 8 entries where position k is day k and
            // position 0 means the whole week.
            if(x==1){
                mDayItems.add("全部");
            }
            mDayItems.add("第"+x+"日");
        }

        ArrayAdapter<String> weekAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,mWeekItems);
        ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,mDayItems);
        weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerWeek.setAdapter(weekAdapter);
        mSpinnerDay.setAdapter(dayAdapter);
        // A week extra of "12" selects index 11, the twelfth entry.
        mSpinnerWeek.setSelection(Integer.valueOf(week)-1);
        // The day is used directly as a position because of the leading "all" entry. For example,
        // "3" selects day 3.
        mSpinnerDay.setSelection(Integer.valueOf(day));

        mSpinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (week.equals((position + 1) + "")) return; // the first layout reports the week passed in: keep its day
                // A different week resets the day spinner to "all" and clears day, so the request
                // asks for the whole new week.
                mSpinnerDay.setSelection(0);
                day = "";
                // Stored 1-based as a string: position 4 becomes "5".
                week = (position+1)+"";
                initData(week,day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mSpinnerDay.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "all" and is sent as an empty day. Any other position equals the
                // day number.
                if(position==0){
                    day = "";
                }else{
                    day = position+"";
                }
                // Rereads the week from its spinner so the request pairs the new day with the week
                // currently shown.
                week = (mSpinnerWeek.getSelectedItemPosition()+1)+"";
                initData(week,day);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick({R.id.delete,R.id.mReturn, R.id.mEdit, R.id.mCancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete:
                // Walks isCheckMap and appends each ticked row's bmiID followed by ';'. For
                // example, rows 0 and 2 with IDs 7 and 9 give "7;9;" or "9;7;", since HashMap
                // order is not fixed. With nothing ticked, bmiIDs is sent empty.
                Map<String, String> parmars = new HashMap<>();
                StringBuffer sb = new StringBuffer();
                Iterator iter = isCheckMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry item = (Map.Entry) iter.next();
                    if((boolean)item.getValue()){
                        // The key is a valid index into weights because both are rebuilt together
                        // in weightCallback.
                        sb.append(weights.get((int)item.getKey()).getBmiID()+";");
                    }
                }
                Log.e("weights = ","" + sb.toString());
                parmars.put("token", App.getInstance().getLoginUser().getToken());
                parmars.put("bmiIDs", sb.toString());
                MLog.d("weightIDs = "+sb.toString());
                // Asynchronous. weightDeleteCallback handles the reply.
                netHelp.requestCall(getData.URL_DELETE_WEIGHTS, parmars, weightDeleteCallback);
                break;
            case R.id.mReturn:
                // Notifies EventBus subscribers of RefreshWeightRecord before this screen closes.
                EventBus.getDefault().post(new RefreshWeightRecord());
                finish();
                break;
            case R.id.mEdit:
                mEdit.setVisibility(View.GONE);
                mCancle.setVisibility(View.VISIBLE);
                isEdit = true;
                // Redraws the visible rows so that getView applies the new isEdit to the
                // checkboxes and the delete button.
                adapter.notifyDataSetChanged();
                break;
            case R.id.mCancle:
                mEdit.setVisibility(View.VISIBLE);
                mCancle.setVisibility(View.GONE);
                isEdit = false;
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 初始列表
     * @param week
     * @param day
     */
    void initData(String week, String day) {
        // Sets the same adapter on each load. Rows change only when weightCallback calls
        // notifyDataSetChanged.
        mListDel.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("token", App.getInstance().getLoginUser().getToken());
        params.put("week", week);
        // An empty day comes from the "all" entry of the day spinner.
        params.put("day", day);
        MLog.d("week = "+week + " ; day = " + day);
        netHelp.requestCall(getData.URL_GET_WEIGHT, params, weightCallback);
    }

    StringCallback weightCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // Only logged. The list keeps the rows it had.
            MLog.d("weightCallback onError = "+e.toString());
        }

        @Override
        public void onResponse(String response) {
            Gson gson = new Gson();
            MLog.d("weightCallback onResponse = "+response);
            WeightBean weightBean = gson.fromJson(response, WeightBean.class);
            weights = (ArrayList<WeightBean.DataBean.BmisBean>) weightBean.getData().getBmis();
            // Every position 0..n-1 gets an entry, which getView needs because it unboxes
            // isCheckMap.get(position) into setChecked.
            isCheckMap = new HashMap<>(weights.size());
            for(int i=0;i<weights.size();i++){
                isCheckMap.put(i,false);
            }
            adapter.notifyDataSetChanged();
        }
    };
    StringCallback weightDeleteCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e) {
            MLog.e("weightDeleteCallback onError = "+e.toString());

        }

        @Override
        public void onResponse(String response) {
            MLog.d("weightDeleteCallback onResponse = "+response);
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
            // Status 0 counts as success. Reloading the current week and day then also clears
            // every tick. Any other status is ignored.
            if(baseBean.getStatus()==0){
                initData(week,day);
            }
        }
    };


    /**
     * getItem and getItemId both return the position itself. Row content is read from weights
     * directly.
     */
    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return weights.size();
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
            final ViewHolder vh;
            // Inflates once and keeps the row's views in a ViewHolder stored as the tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(DeleteWeightActivity.this).inflate(R.layout.adapter_weight_delete, null);
                vh = new ViewHolder();
                convertView.setTag(vh);
                vh.cb_weight = (CheckBox)convertView.findViewById(R.id.cb_weight);
                vh.tv_weight = (TextView)convertView.findViewById(R.id.mTvWeight);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (isEdit) {
                vh.cb_weight.setVisibility(View.VISIBLE);
                // The delete button's visibility is set on every row render. With an empty list
                // getView never runs, so the button keeps its last visibility.
                delete.setVisibility(View.VISIBLE);
            } else {
                vh.cb_weight.setVisibility(View.INVISIBLE);
                delete.setVisibility(View.INVISIBLE);
            }

            vh.tv_weight.setText("体重:"+weights.get(position).getWeight());

            // The listener is replaced before setChecked, so restoring the stored tick writes back
            // under this position. A recycled view's old listener would instead record it under
            // the row it showed before.
            vh.cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        isCheckMap.put(position, true);
                    } else {
                        isCheckMap.put(position, false);
                    }

                }
            });
            // Restores this row's tick from isCheckMap.
            vh.cb_weight.setChecked(isCheckMap.get(position));
            return convertView;
        }

        class ViewHolder {
            CheckBox cb_weight ;
            TextView tv_weight ;
        }
    }

}
