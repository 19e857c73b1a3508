// Stand-in for the mhealth37 blood-pressure cuff SDK: a failed measurement and its type.
package com.mhealth37.open.sdk.bluetooth;

public class MeasureException extends Exception {

    public enum Type {
        TYPE_CONNECT_DISRUPTED
    }

    private final Type type;

    public MeasureException(Type type, String message) {
        super(message);
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
