// Stand-in for the mhealth37 blood-pressure cuff SDK: connect states, shown by their text.
package com.mhealth37.open.sdk.bluetooth;

public enum ConnectStatus {

    STATUS_MEASURE_PREPARED("已经连接成功，可以测量");

    private final String text;

    ConnectStatus(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
