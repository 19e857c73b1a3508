/*
 * Response model for abdomen records: data holds a DataBean whose abdomens list carries one
 * Abdomens entry per record. Every value, including the measurements, is kept as a String, so
 * callers parse numbers themselves.
 */
package com.galdeno.fuyou.bean;

import java.util.ArrayList;

public class AbdomenBean  extends BaseBean {


    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until setAbdomens runs. The list is stored and returned by reference, so changes
         * made through either side affect the same list.
         */
        private ArrayList<Abdomens> abdomens;

        public ArrayList<Abdomens> getAbdomens() {
            return abdomens;
        }

        public void setAbdomens(ArrayList<Abdomens> abdomens) {
            this.abdomens = abdomens;
        }

        /**
         * Static, so instances can be created without an enclosing DataBean.
         */
        public static class Abdomens {
            private String abdomen;
            private String abdomenID;
            private String createdate;
            /**
             * fundalHeight and abdomen are independent strings; nothing here links or checks them.
             */
            private String fundalHeight;
            private String measure;

            public String getAbdomen() {
                return abdomen;
            }

            public void setAbdomen(String abdomen) {
                this.abdomen = abdomen;
            }

            public String getAbdomenID() {
                return abdomenID;
            }

            public void setAbdomenID(String abdomenID) {
                this.abdomenID = abdomenID;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getFundalHeight() {
                return fundalHeight;
            }

            public void setFundalHeight(String fundalHeight) {
                this.fundalHeight = fundalHeight;
            }

            public String getMeasure() {
                return measure;
            }

            public void setMeasure(String measure) {
                this.measure = measure;
            }
        }
    }
}
