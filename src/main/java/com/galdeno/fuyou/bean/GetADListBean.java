/*
 * Holds a list of ad entries. Setters exist alongside the getters, so the list and each entry can
 * be built or changed in code as well as read.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

/**
 * Response with a list of ads. getData returns whatever was set, which may be null.
 */
public class GetADListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        // Keeps the caller's list itself, so later changes to that list also appear through
        // getData.
        this.data = data;
    }

    /**
     * One ad with its id, image, placement, title and target url, all kept as strings.
     */
    public static class DataBean {
        /**
         * The id is text, so comparisons between ids are string comparisons, not numeric ones.
         */
        private String advertiseID;
        /**
         * The image reference is stored exactly as given. Nothing here checks whether it is a full
         * address or a relative path.
         */
        private String advertiseimg;
        private String advertiseplace;
        private String advertisetitle;
        /**
         * The target address is stored as given, with no format check, and a null value is
         * accepted.
         */
        private String advertiseurl;

        public String getAdvertiseID() {
            return advertiseID;
        }

        public void setAdvertiseID(String advertiseID) {
            this.advertiseID = advertiseID;
        }

        public String getAdvertiseimg() {
            return advertiseimg;
        }

        public void setAdvertiseimg(String advertiseimg) {
            this.advertiseimg = advertiseimg;
        }

        public String getAdvertiseplace() {
            return advertiseplace;
        }

        public void setAdvertiseplace(String advertiseplace) {
            this.advertiseplace = advertiseplace;
        }

        public String getAdvertisetitle() {
            return advertisetitle;
        }

        public void setAdvertisetitle(String advertisetitle) {
            this.advertisetitle = advertisetitle;
        }

        public String getAdvertiseurl() {
            return advertiseurl;
        }

        public void setAdvertiseurl(String advertiseurl) {
            this.advertiseurl = advertiseurl;
        }
    }
}
