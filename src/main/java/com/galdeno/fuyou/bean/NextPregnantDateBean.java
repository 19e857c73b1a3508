/*
 * Both values are strings, so recordmin must be parsed before it can be compared or used in week
 * arithmetic.
 */
package com.galdeno.fuyou.bean;

/**
 * 下次产检：recordmin为下次产检的孕周，birthrecordID为那次产检的编号
 */
public class NextPregnantDateBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String recordmin;
        private String birthrecordID;

        public String getRecordmin() {
            return recordmin;
        }

        public String getBirthrecordID() {
            return birthrecordID;
        }
    }
}
