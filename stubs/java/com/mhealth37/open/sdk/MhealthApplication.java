// Stand-in for the mhealth37 blood-pressure cuff SDK: a simulated cuff. The reading comes from
// the system property cuff.reading ("high/low/rate"); without it the measurement fails with a
// connect-disrupted MeasureException. All callbacks are posted to the main looper.
package com.mhealth37.open.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mhealth37.open.sdk.bluetooth.BluetoothConnector;
import com.mhealth37.open.sdk.bluetooth.ConnectStatus;
import com.mhealth37.open.sdk.bluetooth.MeasureException;

public class MhealthApplication {

    private static final String DEVICE_ID = "00:00:00:00:00:37";
    private static MhealthApplication instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothConnector.ExceptionListener exceptionListener;
    private BluetoothConnector.ConnectStatusListener statusListener;
    private BluetoothConnector.MeasureDataListener dataListener;

    private MhealthApplication() {
    }

    public static synchronized MhealthApplication getInstance(Context context) {
        if (instance == null) {
            instance = new MhealthApplication();
        }
        return instance;
    }

    public void registerListeners(BluetoothConnector.ExceptionListener exceptionListener,
            BluetoothConnector.ConnectStatusListener statusListener,
            BluetoothConnector.MeasureDataListener dataListener) {
        this.exceptionListener = exceptionListener;
        this.statusListener = statusListener;
        this.dataListener = dataListener;
    }

    /** The cuff is always in reach: reports it ready to measure. */
    public void beginConnect() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (statusListener != null) {
                    statusListener.onConnectStatusChanged(ConnectStatus.STATUS_MEASURE_PREPARED, DEVICE_ID);
                }
            }
        }, 100);
    }

    /** Pumps up in three steps, then reports the reading from cuff.reading. */
    public void beginMeasure() {
        final int[] reading = parse(System.getProperty("cuff.reading"));
        if (reading == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (exceptionListener != null) {
                        exceptionListener.onExceptionOcurred(new MeasureException(
                                MeasureException.Type.TYPE_CONNECT_DISRUPTED, "连接中断"));
                    }
                }
            }, 100);
            return;
        }
        for (int step = 1; step <= 3; step++) {
            final int pressure = reading[0] * step / 3;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dataListener != null) {
                        dataListener.onProcessDataChanged(pressure, reading[2]);
                    }
                }
            }, 100L * step);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dataListener != null) {
                    dataListener.onResultDataChanged(reading[0], reading[1], reading[2]);
                }
            }
        }, 400);
    }

    /** "high/low/rate" as three ints, or null when missing or malformed. */
    private static int[] parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.trim().split("/");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
                    Integer.parseInt(parts[2].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
