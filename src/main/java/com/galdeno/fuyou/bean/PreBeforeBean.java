/*
 * Has the same shape as BaseResult: the common status and message plus a data object holding one
 * result string.
 */
package com.galdeno.fuyou.bean;

/** 首次填写身高体重的应答，data.result为评估结果 */
public class PreBeforeBean extends BaseBean {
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
