/*
 * Has the same shape as BaseResult and PreBeforeBean: the common status and message plus a data
 * object with one result string.
 */
package com.galdeno.fuyou.bean;

/** 上传血氧（及腹围）的应答，data.result为评估结果 */
public class UpBloodOxyBean extends BaseBean {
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
