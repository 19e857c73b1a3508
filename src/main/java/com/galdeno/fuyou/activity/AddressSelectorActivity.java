/*
 * Lists the city names from the account_cities string array and, on a tap, posts the chosen name
 * on the default EventBus as an AddrCallback, then closes. Return only closes, so nothing is
 * posted in that case.
 */
package com.galdeno.fuyou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeno.fuyou.R;
import com.galdeno.fuyou.eventbus.AddrCallback;
import com.galdeno.fuyou.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市：选中的城市以AddrCallback发给个人中心
 */
public class AddressSelectorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selector);
        // statusHeight must be filled before setStatusHeight, which reads it to size the
        // status-bar spacer.
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        ((TextView) findViewById(R.id.mTitle)).setText("选择城市");
        TextView mReturn = (TextView) findViewById(R.id.mReturn);
        mReturn.setVisibility(View.VISIBLE);
        mReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Final so the click listener can read it. The adapter shows this same array with no
        // header rows, so a list position indexes it directly, e.g. position 0 posts cities[0].
        final String[] cities = getResources().getStringArray(R.array.account_cities);
        ListView mCityList = (ListView) findViewById(R.id.mCityList);
        mCityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        mCityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new AddrCallback(cities[position]));
                finish();
            }
        });
    }
}
