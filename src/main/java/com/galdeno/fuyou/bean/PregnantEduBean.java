/*
 * Holds a list of entries, each with a title and a content string. There are only getters, and the
 * list is null until it is filled.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

public class PregnantEduBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String edutitle;
        private String educontext;

        public String getEdutitle() {
            return edutitle;
        }

        public String getEducontext() {
            return educontext;
        }
    }
}
