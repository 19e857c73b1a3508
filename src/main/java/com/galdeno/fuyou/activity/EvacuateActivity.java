/*
 * Shows a menu of measurement entries and sends each tap to the matching screen. onCreate binds
 * the views, fills the weight entry from the saved "weight" preference, registers with the
 * EventBus and asks the server whether a height is on record. The reply sets isHasHeight, which
 * decides where the weight entry leads. PostWeight events replace the weight text while the screen
 * is alive, and onDestroy unregisters so the bus stops delivering to a finished activity.
 */
package com.galdeno.fuyou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.GetHeightBean;
import com.galdeno.fuyou.eventbus.PostWeight;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.PreferenceUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvacuateActivity extends BaseActivity{

    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mWeight)
    TextView mWeight;
    @Bind(R.id.mBloodPressure)
    TextView mBloodPressure;
    @Bind(R.id.mBlSugar)
    TextView mBlSugar;
    @Bind(R.id.mTemp)
    TextView mTemp;
    @Bind(R.id.mBLOxygen)
    TextView mBLOxygen;
    @Bind(R.id.mHeart)
    TextView mHeart;
    @Bind(R.id.mFuwei)
    TextView mFuwei;
    /**
     * Starts as true. Until the height reply arrives, and also after a failed request or any
     * status other than 0 or 401, a tap on weight opens EvaBodyActivity.
     */
    private boolean isHasHeight = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // Must run before any bound field is touched; the lines below dereference mReturn, mTitle
        // and mWeight.
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        mReturn.setVisibility(View.VISIBLE);
        mTitle.setText("管理列表");
        // Registration happens before the network request starts, so any PostWeight posted from
        // then on reaches onEventMainThread.
        EventBus.getDefault().register(this);

        // With no saved weight the empty default leaves the entry blank instead of showing text.
        mWeight.setText(PreferenceUtils.getPrefString(this, "weight", ""));
        requestIsExistWeight();
    }

    /**
     * The listed ids match those the binder wires to this method; a view that is not in this list
     * never reaches the switch.
     */
    @OnClick({R.id.mWeight, R.id.mBloodPressure, R.id.mBlSugar, R.id.mTemp, R.id.mBLOxygen, R.id.mHeart, R.id.mFuwei, R.id.mReturn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mWeight:
                // true leads to EvaBodyActivity, false (set only by a 401 reply) leads to
                // WeightPreBeforeActivity.
                if (isHasHeight) {
                    startActivity(EvaBodyActivity.class);
                } else {
                    startActivity(WeightPreBeforeActivity.class);
                }
                break;
            case R.id.mBloodPressure:
                startActivity(new Intent(this, BloodPressureActivity.class));
                break;
            case R.id.mBlSugar:
                startActivity(BloodSugarActivity.class);
                break;
            case R.id.mTemp:
                openActivityExtra(BodyTempActivity.class, "flag", "temp");
                break;
            case R.id.mBLOxygen:
                startActivity(new Intent(this, BloodOxygenActivity.class));
                break;
            case R.id.mHeart:
                break;
            case R.id.mFuwei:
                startActivity(AbdomenActivity.class);
                break;
            case R.id.mReturn:
                this.finish();
                break;
        }
    }


    /**
     * Posts only the login token. The answer arrives later in the callback, so isHasHeight can
     * change after the user has already tapped weight.
     */
    private void requestIsExistWeight() {
        OkHttpUtils.post()
                .url(getData.URL_GET_HEIGHT)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        MLog.e("EvaculateActivity = " + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        GetHeightBean bean = gson.fromJson(response, GetHeightBean.class);
                        // Status 0 stores the returned height under "height" and sets the flag
                        // true; 401 sets it false; any other status, for example 500, leaves the
                        // flag as it was.
                        if (bean.getStatus() == 0) {
                            String height = bean.getData().getHeight();
                            PreferenceUtils.setPrefString(EvacuateActivity.this, "height", height);
                            isHasHeight = true;
                        } else if(bean.getStatus() == 401){
                            isHasHeight = false;
                        }
                    }
                });
    }


    @Subscribe
    public void onEventMainThread(PostWeight postWeight) {
        String weight = postWeight.getWeight();
        // Builds the label, a blank line and then the value; a weight of "55" ends with "\n\n55".
        // The new value is shown but not written to preferences here.
        mWeight.setText("体重\n\n" + weight);
        MLog.e("refreshWeight");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
