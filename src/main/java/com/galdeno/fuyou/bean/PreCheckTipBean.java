/*
 * data pairs the check's name with its content path. Both are strings exposed through getters
 * only.
 */
package com.galdeno.fuyou.bean;

/** 产检说明：birthcontext为服务器上的页面路径 */
public class PreCheckTipBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String birthrecord;
        private String birthcontext;

        public String getBirthrecord() {
            return birthrecord;
        }

        public String getBirthcontext() {
            return birthcontext;
        }
    }
}
