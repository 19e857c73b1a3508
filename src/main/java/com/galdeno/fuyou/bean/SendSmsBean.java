/*
 * toString joins status, message and data into one line. A null data value prints as the word
 * null.
 */
package com.galdeno.fuyou.bean;

/** data为字符串的应答 */
public class SendSmsBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "SendSmsBean{status=" + getStatus() + ", msg=" + getMsg() + ", data=" + data + "}";
    }
}
