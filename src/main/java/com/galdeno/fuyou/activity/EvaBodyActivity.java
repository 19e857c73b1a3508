/*
 * Shows a weight-recording screen whose weight comes either from a scrollable ruler or from a
 * Bluetooth LE scale, and uploads the chosen value together with the stored height. On API 18 or
 * higher it scans for a device whose name contains a fixed marker and stops scanning on the first
 * match. It then registers for GATT broadcasts and asks the bound BluetoothLeService to connect to
 * that device's address. Discovered characteristics whose UUID contains "ff02" are subscribed to,
 * and each data broadcast is decoded into a weight. The ruler listener and the decoder both write
 * bleValue, so whichever source changed last is what the upload sends.
 */
package com.galdeno.fuyou.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galdeno.fuyou.R;
import com.galdeno.fuyou.network.getData;
import com.galdeno.fuyou.app.App;
import com.galdeno.fuyou.bean.BaseResult;
import com.galdeno.fuyou.eventbus.PostWeight;
import com.galdeno.fuyou.eventbus.RefreshEvaculate;
import com.galdeno.fuyou.service.weight.BluetoothLeService;
import com.galdeno.fuyou.ui.CircleWaveView;
import com.galdeno.fuyou.ui.RulerWheel;
import com.galdeno.fuyou.utils.AppUtils;
import com.galdeno.fuyou.utils.HealthCalc;
import com.galdeno.fuyou.utils.MLog;
import com.galdeno.fuyou.utils.PreferenceUtils;
import com.galdeno.fuyou.utils.ScreenUtils;
import com.galdeno.fuyou.utils.TimeUtils;
import com.galdeno.fuyou.utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EvaBodyActivity extends BaseActivity {


    /**
     * Latest weight as text, written by the ruler listener and by analysisData. It is null until
     * one of them runs, and it is sent as the weight parameter on upload.
     */
    private String bleValue;
    @Bind(R.id.mReturn)
    TextView mReturn;
    @Bind(R.id.mTitle)
    TextView mTitle;
    @Bind(R.id.mDescribe)
    TextView mDescribe;
    @Bind(R.id.mCircleWeight)
    CircleWaveView mCircleWeight;
    @Bind(R.id.mTvWeight)
    TextView mTvWeight;
    @Bind(R.id.mBmi)
    TextView mBmi;
    @Bind(R.id.mTvWeightReport)
    TextView mTvWeightReport;
    @Bind(R.id.ruler_view)
    RulerWheel rulerView;
    @Bind(R.id.mUploadWeight)
    TextView mUploadWeight;
    @Bind(R.id.mCurrentTime)
    TextView mCurrentTime;
    /**
     * Read from preferences when the upload is confirmed, not at startup.
     */
    private String height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_body);
        ButterKnife.bind(this);
        statusHeight = ScreenUtils.getStatusHeight(this);
        setStatusHeight(this);
        //设置返回按钮
        mReturn.setVisibility(View.VISIBLE);
        mDescribe.setVisibility(View.VISIBLE);
        //设置标题
        mTitle.setText("体重记录");
        mDescribe.setText("历史记录");
        //设置显示时间
        mCurrentTime.setText(TimeUtils.getCurrentTimeInString());
        //设置波浪
        mCircleWeight.setmAmplitude(20);
        mCircleWeight.setProgress(50);
        mCircleWeight.setBottom_text("");
        mCircleWeight.setmWaveSpeed(5);
        //设置刻度尺
        initRuler();
        //蓝牙
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtils.show(this, "手机系统版本与当前设备不兼容，请使用系统版本为4.3以上手机！");
        } else {
            final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            mBluetoothAdapter = bluetoothManager.getAdapter();
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            // 蓝牙未打开时扫描不成功，打开后再扫描
            registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // enable() returns before the radio is on. The STATE_ON broadcast registered just
            // above is what triggers a working scan afterwards.
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
            Intent gattServiceIntent = new Intent(this, BluetoothLeService.class);
            // Binding creates the service if needed. onServiceConnected later asks it to connect
            // using whatever mDeviceAddress holds at that moment.
            bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        }

    }

    /**
     * 初始化刻度尺
     */
    private void initRuler() {
        // Builds labels in steps of 0.1. For each whole number from 30 to 149 it adds the integer
        // text and then .1 to .9, e.g. "30", "30.1" … "30.9", "31". That gives 120 × 10 = 1200
        // entries ending at "149.9".
        List<String> numbers = new ArrayList<String>();
        for (int i = 30; i < 150; i++) {
            numbers.add(i + "");
            for (int j = 1; j < 10; j++) {
                numbers.add(i + "." + j);
            }
        }
        rulerView.setData(numbers);
        rulerView.setSelectedValue("50");

        //监听刻度尺值的变化
        rulerView.setScrollingListener(new RulerWheel.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(RulerWheel wheel) {
            }

            @Override
            public void onScrollingFinished(RulerWheel wheel) {
            }

            @Override
            public void onChanged(RulerWheel wheel, Object oldValue, Object newValue) {
                mTvWeight.setText(newValue + "Kg");
                bleValue = newValue.toString();
                String ht= PreferenceUtils.getPrefString(EvaBodyActivity.this, "height" , "");
                // 未设置身高时无法计算BMI
                if (TextUtils.isEmpty(ht)) {
                    return;
                }
                // The stored height string is multiplied by 100 before the BMI call, so a stored
                // "1.65" is passed as "165.0" along with the ruler's weight text.
                Double ds=Double.valueOf(ht)*100;
                MLog.e("heingt = " + ht + " weight = " + ds);
                String bmi = HealthCalc.CalcBMI(ds.toString(), bleValue);
                mBmi.setText("BMI:"+bmi);
            }
        });
    }


    //以下是蓝牙代码------------------------------------------------------------------
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; onRunt checks it
     * before connecting.
     */
    private BluetoothLeService mBluetoothLeService;
    private boolean mConnected = false;
    /**
     * Address of the matched scale, set only in bluetoothConnect just before onRunt registers
     * mGattUpdateReceiver. Its non-null value is how onDestroy knows that receiver was registered.
     */
    private String mDeviceAddress;
    private BluetoothGattCharacteristic mNotifyCharacteristic;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to the service's local binder, so this relies on the service
            // running in the same process.
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // When the service cannot initialize Bluetooth, the screen is closed.
            if (!mBluetoothLeService.initialize()) {
                Log.e("console", "Unable to initialize Bluetooth");
                finish();
            }
            // Connects to the device once the service is bound.

            mBluetoothLeService.connect(mDeviceAddress);

        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {

            mBluetoothLeService = null;

        }
    };

    private final BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the transition to STATE_ON restarts scanning. Other states, and a missing extra
            // (which defaults to 0), are ignored.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            }
        }
    };

    // 扫描到的蓝牙
    private String bluetoothName;
    @SuppressLint("NewApi")
    public BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    // Scan results may arrive off the main thread, so matching and connecting are
                    // posted to the UI thread, where views and receivers are touched.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String bluetoothName = device.getName();
                            Log.i("bluetoothName", "bluetoothName=" + bluetoothName);
                            if (bluetoothName != null) {
                                // Only devices whose advertised name contains this fixed substring
                                // are treated as the scale. Devices without a name are skipped by
                                // the null check above.
                                if (bluetoothName.indexOf("04cf4394aa50") != -1) {
                                    bluetoothConnect(bluetoothName,device);
                                }
                            }
                        }
                    });
                }
            };

    /**
     * Registers the GATT broadcast receiver first so no state broadcast is missed. If the service
     * is already bound, it then requests a connection to mDeviceAddress and turns off
     * notifications on any previously held characteristic. If the service is not bound yet, the
     * connection is left to onServiceConnected.
     */
    protected void onRunt() {
        Log.e("console", "蓝牙开始");
        registerReceiver(mGattUpdateReceiver, makeGattUpdateIntentFilter());
        if (mBluetoothLeService != null) {
            final boolean result = mBluetoothLeService.connect(mDeviceAddress);
            Log.d("console", "Connect request result=" + result);
            if (mNotifyCharacteristic != null) {
                mBluetoothLeService.setCharacteristicNotification(
                        mNotifyCharacteristic, false);
                mNotifyCharacteristic = null;
            }
        }
    }
    /**
     * 蓝牙连接
     */
    private void bluetoothConnect(String bluetoothName,BluetoothDevice device){
        // Stored in the field so the GATT receiver can log which device connected.
        this.bluetoothName = bluetoothName;
        // 停止扫描
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        // Set before any GATT event arrives; the receiver sets it again on connect and clears it
        // on disconnect.
        mConnected = true;
        // 获取蓝牙设备的MAC地址
        mDeviceAddress = device.getAddress();
        onRunt();
    }

    /**
     * Collects the four service actions that mGattUpdateReceiver handles; a fresh filter is built
     * on each onRunt call.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_CONNECTED);
        intentFilter.addAction(BluetoothLeService.ACTION_GATT_DISCONNECTED);
        intentFilter
                .addAction(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(BluetoothLeService.ACTION_DATA_AVAILABLE);
        return intentFilter;
    }

    private final BroadcastReceiver mGattUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action. Connection changes update mConnected and show a toast,
            // service discovery walks the characteristics, and data broadcasts are decoded as a
            // weight.
            final String action = intent.getAction();
            Log.i("ACTION", "action=" + action);
            if (BluetoothLeService.ACTION_GATT_CONNECTED.equals(action)) {
                mConnected = true;
                showToast("蓝牙连接成功！");
                Log.e("console", "蓝牙连接成功！" + "----" + bluetoothName);
            } else if (BluetoothLeService.ACTION_GATT_DISCONNECTED
                    .equals(action)) {
                mConnected = false;
                showToast("蓝牙已断开！请重新连接蓝牙设备");
                Log.e("console", "蓝牙断开!");
            } else if (BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED
                    .equals(action)) {
                displayGattServices(mBluetoothLeService.getSupportedGattServices());
                Log.e("console", "ACTION_GATT_SERVICES_DISCOVERED");
            } else if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
                analysisData(intent
                        .getStringExtra(BluetoothLeService.EXTRA_DATA));
            }
        }
    };

    /**
     * Called for every data broadcast. The string must be at least 14 characters long and hold hex
     * digits at the decoded positions, otherwise substring or Integer.valueOf throws inside the
     * receiver.
     */
    public void analysisData(String bData) {

            Log.e("console", "获得数据+++++" + bData);
            // 第11到13位为十六进制的体重值（单位0.1kg）
           String realData=bData.substring(11, 14);
            Log.e("hex",realData);
            Integer iData=Integer.valueOf(realData,16);
            // Worked example: the characters "1F4" parse to 500, and dividing by 10.0f gives 50.0,
            // shown as "50.0Kg". Unlike the ruler path, no BMI is recomputed here.
            float weight=iData/10.0f;
            Log.e("console","体重"+weight);
            mTvWeight.setText(weight+"Kg");
            bleValue = String.valueOf(weight);


    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        // A null list from the service leaves nothing to inspect, so the method returns.
        if (gattServices == null)
            return;
        for (BluetoothGattService gattService : gattServices) {

            String uuid = gattService.getUuid().toString();

            Log.e("console", "1 gatt Service" + uuid);
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService
                    .getCharacteristics();

            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                uuid = gattCharacteristic.getUuid().toString();
                Log.e("console", "2 gatt Characteristic: " + uuid);


                // Every characteristic in every service whose UUID string contains "ff02" has
                // notifications enabled and is read once.
                if (uuid.contains("ff02")) {

                    mBluetoothLeService.setCharacteristicNotification(gattCharacteristic, true);
                    mBluetoothLeService.readCharacteristic(gattCharacteristic);
                }
            }
        }

    }
    //--------------------------------------------------------------------------------
    @Override
    protected void onStop() {
        super.onStop();
        // Null below API 18, where no scan was ever started.
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 4.3以下没有蓝牙扫描和服务
        if (mBluetoothAdapter == null) {
            return;
        }
        // Cleanup mirrors onCreate: the scan is stopped, the state receiver unregistered and the
        // service unbound.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        unregisterReceiver(mStateReceiver);
        // 找到设备时注册了连接状态的广播
        if (mDeviceAddress != null) {
            unregisterReceiver(mGattUpdateReceiver);
        }
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
        }
    }

    @OnClick({R.id.mReturn, R.id.mTitle, R.id.mUploadWeight, R.id.mDescribe})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both events are posted before finishing, so listeners get the refresh signal and the
            // shown weight text, which includes the "Kg" suffix.
            case R.id.mReturn:
                EventBus.getDefault().post(new RefreshEvaculate());
                EventBus.getDefault().post(new PostWeight(mTvWeight.getText().toString()));
                finish();
                break;
            case R.id.mUploadWeight:
                // Uploading happens only after confirmation. The handler checks for a height, then
                // for a shown weight text, and logs any exception instead of letting it escape the
                // dialog callback.
                new AlertDialog.Builder(this)
                        .setTitle("体重记录")
                        .setMessage("确定上传记录吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {

                                    height = PreferenceUtils.getPrefString(EvaBodyActivity.this, "height", "");
                                    if (!TextUtils.isEmpty(height)) {
                                        if (TextUtils.isEmpty(mTvWeight.getText().toString())) {

                                            showToast("请左右滑动刻度尺选择当前体重");
                                            return;
                                        }
                                        // bleValue is uploaded rather than the label text, so the
                                        // sent weight has no "Kg" suffix.
                                        requestWeightRecord(bleValue, height);
                                    } else {
                                        showToast("没有身高");
                                    }

                                } catch (Exception ex) {

                                    MLog.e("upWeight Ex = " + ex.toString());
                                }


                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
            case R.id.mDescribe:
                startActivity(RecordWeightActivity.class);
                break;
        }
    }

    private void requestWeightRecord(String weight, String height) {
        // measure is derived by AppUtils from the logged-in user's due date and today's date.
        String measure = AppUtils.dueDateToStringPlus(App.getInstance().getLoginUser().getDuedate(), TimeUtils.getCurrentDate());
        MLog.e("Weigh_Req= " + height + " " + weight + " " + measure);
        // Sends token, height, weight and measure as form parameters; the callback runs after the
        // request completes, not inline.
        OkHttpUtils.post()
                .url(getData.URL_UPLOAD_WEIGHT_HEIGHT)
                .addParams("token", App.getInstance().getLoginUser().getToken())
                .addParams("height", height)
                .addParams("weight", weight)
                .addParams("measure", measure)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Network errors are only logged, and the user sees no message.
                        MLog.e("WeightException = " + e.toString());

                    }

                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        BaseResult bean = gson.fromJson(response, BaseResult.class);
                        // Status 0 means success, and its result text is shown in the report view.
                        // Any other status is shown in a toast together with the server message.
                        if (bean.getStatus() == 0) {
                            String result = bean.getData().getResult();
                            mTvWeightReport.setText(result);
                        } else {
                            showToast(bean.getStatus() + "  " + bean.getMsg());
                        }

                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts a refresh for every key press, not only back, and then falls through to the
        // default key handling.
        EventBus.getDefault().post(new RefreshEvaculate());
        return super.onKeyDown(keyCode, event);
    }
}
