/*
 * Models a temperature records payload. TempBean extends BaseBean and holds one data object whose
 * temps list has one TempsBean per reading, each with its date, measure, value and ID as plain
 * strings. Getters and setters only pass values through.
 */
package com.galdeno.fuyou.bean;

import java.util.ArrayList;

public class TempBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as ArrayList rather than List, so setTemps callers must supply that concrete
         * type. It is null until set.
         */
        private ArrayList<TempsBean> temps;

        public ArrayList<TempsBean> getTemps() {
            return temps;
        }

        public void setTemps(ArrayList<TempsBean> temps) {
            this.temps = temps;
        }

        /**
         * The temperature stays text in temp and must be parsed before any arithmetic.
         */
        public static class TempsBean {

            private String createdate;
            private String measure;
            private String temp;
            private String tempID;

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public String getTemp() {
                return temp;
            }

            public void setTemp(String temp) {
                this.temp = temp;
            }

            public String getTempID() {
                return tempID;
            }

            public void setTempID(String tempID) {
                this.tempID = tempID;
            }
        }
    }
}
