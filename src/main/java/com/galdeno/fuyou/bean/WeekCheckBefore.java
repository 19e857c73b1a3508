/*
 * Holds a list of earlier checks, each with an id and a name. Only the id has a getter, so the
 * name can be seen only through toString.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

/** 截至某周的历次产检 */
public class WeekCheckBefore extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String birthrecordID;
        private String birthrecord;

        public String getBirthrecordID() {
            return birthrecordID;
        }

        @Override
        public String toString() {
            // A missing value prints as 'null' in quotes, which reads the same as the literal text
            // null.
            return "DataBean{birthrecordID='" + birthrecordID + "', birthrecord='" + birthrecord + "'}";
        }
    }
}
