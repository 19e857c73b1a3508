/*
 * Adds a data object carrying one result string to the common status and message. It can be read
 * but not set through this class.
 */
package com.galdeno.fuyou.bean;

/** 上传测量值的应答，data.result为评估结果 */
public class BaseResult extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
