/*
 * Immutable carrier of one addr string, set only through the constructor.
 */
package com.galdeno.fuyou.eventbus;

public class AddrCallback {
    private String addr;

    public AddrCallback(String addr) {
        this.addr = addr;
    }

    public String getAddr() {
        return addr;
    }

}
