/*
 * Holds a list of entries, each with a title and a body text. There are only getters, and the list
 * is null until it is filled.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

public class JokeBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String funtitle;
        private String funcontext;

        public String getFuntitle() {
            return funtitle;
        }

        public String getFuncontext() {
            return funcontext;
        }
    }
}
