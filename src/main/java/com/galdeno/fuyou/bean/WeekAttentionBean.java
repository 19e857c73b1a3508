/*
 * data pairs a title with a content path, both strings with getters only. A null data object means
 * neither can be read.
 */
package com.galdeno.fuyou.bean;

/** 每周注意事项：attentioncontext为服务器上的页面路径 */
public class WeekAttentionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String attentiontitle;
        private String attentioncontext;

        public String getAttentiontitle() {
            return attentiontitle;
        }

        public String getAttentioncontext() {
            return attentioncontext;
        }
    }
}
