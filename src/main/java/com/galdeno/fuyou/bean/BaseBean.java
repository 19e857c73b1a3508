/*
 * Holds the status and message fields that response classes extend, so callers can check getStatus
 * before reading a subclass's data.
 */
package com.galdeno.fuyou.bean;

/** 服务器应答的公共部分：status为0表示成功 */
public class BaseBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
