/*
 * Models the detail of one wiki entry. WikiContentBean extends BaseBean and holds a single
 * DataBean with the entry's text, title and icon as plain strings, which getters and setters pass
 * through unchanged.
 */
package com.galdeno.fuyou.bean;

public class WikiContentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The text is stored exactly as given, with no formatting or escaping done here.
         */
        private String wikicontext;
        private String wikititle;
        private String wikiico;

        public String getWikititle() {
            return wikititle;
        }

        public void setWikititle(String wikititle) {
            this.wikititle = wikititle;
        }

        public String getWikiico() {
            return wikiico;
        }

        public void setWikiico(String wikiico) {
            this.wikiico = wikiico;
        }

        public String getWikicontext() {
            return wikicontext;
        }

        public void setWikicontext(String wikicontext) {
            this.wikicontext = wikicontext;
        }
    }
}
