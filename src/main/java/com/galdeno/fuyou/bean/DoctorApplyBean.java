/*
 * Holds a list of doctors, each as a read-only record of text fields. DoctorApplyAdapter displays
 * these records.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

/** 可申请的医生列表 */
public class DoctorApplyBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One doctor. DoctorApplyAdapter shows the name joined with the post on one line, and the
     * department joined with the hospital on another.
     */
    public static class DataBean {
        private String doctorID;
        private String doctorname;
        private String doctorpost;
        /**
         * A null value makes DoctorApplyAdapter show its default image. Otherwise the value is
         * treated as a path appended to the server base.
         */
        private String doctorheadpic;
        private String hospital;
        private String department;

        public String getDoctorID() {
            return doctorID;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getDoctorpost() {
            return doctorpost;
        }

        public String getDoctorheadpic() {
            return doctorheadpic;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }
    }
}
