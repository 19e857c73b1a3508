/*
 * Keeps one latest reading per measured quantity in a single data object, all as strings. Callers
 * must handle the empty string before parsing any value to a number. Blood pressure comes as two
 * separate fields, high and low.
 */
package com.galdeno.fuyou.bean;

/**
 * 最新一条记录：各项测量的最新值，没有记录的项为""
 */
public class LatestRecordBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String heart;
        private String weight;
        private String oxygen;
        private String temp;
        private String glucose;
        private String abdomen;
        /**
         * The two pressure values are independent strings, so each one needs its own empty check
         * before it is parsed.
         */
        private String highpressure;
        private String lowpressure;

        public String getHeart() {
            return heart;
        }

        public String getWeight() {
            return weight;
        }

        public String getOxygen() {
            return oxygen;
        }

        public String getTemp() {
            return temp;
        }

        public String getGlucose() {
            return glucose;
        }

        public String getAbdomen() {
            return abdomen;
        }

        public String getHighpressure() {
            return highpressure;
        }

        public String getLowpressure() {
            return lowpressure;
        }
    }
}
