/*
 * Models a grouped list of wiki entries. WikiBean extends BaseBean, and its data is a list of
 * DataBean groups, each with a sorttitle and a wikis list of WikisBean items holding an ID and a
 * title. Only getters and setters live here, with no sorting or grouping.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

public class WikiBean extends BaseBean {

    /**
     * Unlike the other beans, data here is a list with one entry per group. It is null until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String sorttitle;
        private List<WikisBean> wikis;

        public String getSorttitle() {
            return sorttitle;
        }

        public void setSorttitle(String sorttitle) {
            this.sorttitle = sorttitle;
        }

        public List<WikisBean> getWikis() {
            return wikis;
        }

        public void setWikis(List<WikisBean> wikis) {
            this.wikis = wikis;
        }

        public static class WikisBean {

            private String wikiID;
            private String wikititle;

            public String getWikiID() {
                return wikiID;
            }

            public void setWikiID(String wikiID) {
                this.wikiID = wikiID;
            }

            public String getWikititle() {
                return wikititle;
            }

            public void setWikititle(String wikititle) {
                this.wikititle = wikititle;
            }
        }
    }
}
