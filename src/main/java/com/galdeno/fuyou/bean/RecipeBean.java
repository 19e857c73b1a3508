package com.galdeno.fuyou.bean;

import java.util.List;

/**
 * Holds a list of entries, each with an icon reference, a title and a body text, all strings with
 * getters only. The list is null until it is filled.
 */
public class RecipeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ico;
        private String title;
        private String context;

        public String getIco() {
            return ico;
        }

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }
    }
}
