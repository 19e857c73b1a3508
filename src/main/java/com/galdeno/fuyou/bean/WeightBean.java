/*
 * Nests a list of weight records inside a data object. The data object and the list can be
 * replaced through setters. Each record is read-only, and its height, weight, bmi and date are all
 * kept as text for callers to parse.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

/**
 * 体重记录列表的应答。
 */
public class WeightBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as List, unlike the ArrayList in PressureBean, so any List implementation can
         * be set here.
         */
        private List<BmisBean> bmis;

        public List<BmisBean> getBmis() {
            return bmis;
        }

        public void setBmis(List<BmisBean> bmis) {
            this.bmis = bmis;
        }

        public static class BmisBean {
            private String bmiID;
            private String height;
            private String weight;
            private String bmi;
            /**
             * The creation date is a plain string. Its format is not fixed or checked here.
             */
            private String createdate;
            private String measure;

            public String getBmiID() {
                return bmiID;
            }

            public String getHeight() {
                return height;
            }

            public String getWeight() {
                return weight;
            }

            public String getBmi() {
                return bmi;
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
