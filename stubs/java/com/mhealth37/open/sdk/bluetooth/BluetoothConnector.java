// Stand-in for the mhealth37 blood-pressure cuff SDK: the listener interfaces of the connector.
package com.mhealth37.open.sdk.bluetooth;

public class BluetoothConnector {

    public interface ExceptionListener {
        void onExceptionOcurred(MeasureException exception);
    }

    public interface ConnectStatusListener {
        void onConnectStatusChanged(ConnectStatus status, String deviceId);
    }

    public interface MeasureDataListener {
        void onProcessDataChanged(int bloodpress, int heartbeat);

        void onResultDataChanged(int high_bp, int low_bp, int heartrate);
    }
}
