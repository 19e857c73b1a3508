/*
 * Nests a list of pressure records inside a data object. The outer data and the list both have
 * setters, so code can replace them. Each record is read-only, and every value in it, the date and
 * readings included, is held as text that callers parse themselves.
 */
package com.galdeno.fuyou.bean;

import java.util.ArrayList;

/**
 * 血压记录列表的应答。
 */
public class PressureBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as ArrayList rather than List, so setPressures accepts only an ArrayList and
         * getPressures returns one without conversion.
         */
        private ArrayList<Pressures> pressures;

        public ArrayList<Pressures> getPressures() {
            return pressures;
        }

        public void setPressures(ArrayList<Pressures> pressures) {
            this.pressures = pressures;
        }

        public static class Pressures {
            /**
             * The record id is text, so it can be passed on unchanged without any numeric
             * conversion.
             */
            private String pressureID;
            private String highpressure;
            private String lowpressure;
            private String rate;
            /**
             * The creation date is a plain string. Its format is not fixed or checked here.
             */
            private String createdate;
            private String measure;

            public String getPressureID() {
                return pressureID;
            }

            public String getHighpressure() {
                return highpressure;
            }

            public String getLowpressure() {
                return lowpressure;
            }

            public String getRate() {
                return rate;
            }

            public String getCreatedate() {
                return createdate;
            }

            public String getMeasure() {
                return measure;
            }
        }
    }
}
