/*
 * Models a blood-glucose records payload. SugarBean extends BaseBean and adds one data object,
 * whose glucoses list holds one GlucosesBean per reading. Every field is a plain String with a
 * matching getter and setter, so the reading, its date and its other values are neither parsed nor
 * checked here.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

public class SugarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so callers must treat a missing list apart from an empty one.
         */
        private List<GlucosesBean> glucoses;

        public List<GlucosesBean> getGlucoses() {
            return glucoses;
        }

        public void setGlucoses(List<GlucosesBean> glucoses) {
            this.glucoses = glucoses;
        }

        /**
         * One reading. The createdate, glucose, glucoseID, measure and phase fields stay raw text,
         * so a caller has to parse glucose before comparing or averaging values.
         */
        public static class GlucosesBean {

            private String createdate;
            private String glucose;
            private String glucoseID;
            private String measure;
            private String phase;

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getGlucose() {
                return glucose;
            }

            public void setGlucose(String glucose) {
                this.glucose = glucose;
            }

            public String getGlucoseID() {
                return glucoseID;
            }

            public void setGlucoseID(String glucoseID) {
                this.glucoseID = glucoseID;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public String getPhase() {
                return phase;
            }

            public void setPhase(String phase) {
                this.phase = phase;
            }
        }
    }
}
