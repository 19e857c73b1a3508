/*
 * data pairs a check's name with its record id. Both are strings with getters only.
 */
package com.galdeno.fuyou.bean;

/** 某一周的产检：status为206/207时本周没有产检，msg为提示 */
public class GetWeekBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String birthrecord;
        private String birthrecordID;

        public String getBirthrecord() {
            return birthrecord;
        }

        public String getBirthrecordID() {
            return birthrecordID;
        }
    }
}
