/*
 * Response model for oxygen readings: data holds a Data object whose oxygens list carries one
 * Oxygens entry per reading. Each entry holds oxygen, rate, measure, createdate and ID strings.
 */
package com.galdeno.fuyou.bean;

import java.util.ArrayList;

public class OxygenBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private ArrayList<Oxygens> oxygens;

        public ArrayList<Oxygens> getOxygens() {
            return oxygens;
        }

        public void setOxygens(ArrayList<Oxygens> oxygens) {
            this.oxygens = oxygens;
        }

        /**
         * Declared as an inner class rather than a static one, so creating an Oxygens needs an
         * enclosing Data instance, and each entry keeps a reference to it.
         */
        public class Oxygens {
            /**
             * Fields are package-private, so classes in this package can read them without the
             * getters.
             */
            String oxygen;
            String oxygenID;
            String createdate;
            String measure;
            String rate;

            /**
             * The accessor pair is spelled OxygenId, although the field is oxygenID.
             */
            public String getOxygenId() {
                return oxygenID;
            }

            public void setOxygenId(String oxygenID) {
                this.oxygenID = oxygenID;
            }

            public String getOxygen() {
                return oxygen;
            }

            public void setOxygen(String oxygen) {
                this.oxygen = oxygen;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }
        }
    }
}
