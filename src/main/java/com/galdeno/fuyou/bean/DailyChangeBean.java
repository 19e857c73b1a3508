/*
 * Response model pairing a baby-side and a mother-side text entry. Unlike the BaseBean models, it
 * declares msg and status itself. data wraps a DataBean with one ChangebabyBean and one
 * ChangemamaBean.
 */
package com.galdeno.fuyou.bean;

public class DailyChangeBean {
    /**
     * Null until setData; getData returns the stored instance itself.
     */
    private DataBean data;
    private String msg;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Both halves start null and are set separately, so either one may be missing.
     */
    public static class DataBean {
        private ChangebabyBean changebaby;
        private ChangemamaBean changemama;

        public ChangebabyBean getChangebaby() {
            return changebaby;
        }

        public void setChangebaby(ChangebabyBean changebaby) {
            this.changebaby = changebaby;
        }

        public ChangemamaBean getChangemama() {
            return changemama;
        }

        public void setChangemama(ChangemamaBean changemama) {
            this.changemama = changemama;
        }

        /**
         * Has title and context text but, unlike ChangemamaBean, no icon field.
         */
        public static class ChangebabyBean {
            private String babycontext;
            private String babytitle;

            public String getBabytitle() {
                return babytitle;
            }

            public void setBabytitle(String babytitle) {
                this.babytitle = babytitle;
            }

            public String getBabycontext() {
                return babycontext;
            }

            public void setBabycontext(String babycontext) {
                this.babycontext = babycontext;
            }
        }

        /**
         * Adds mamaico beside the title and context; all three are plain Strings.
         */
        public static class ChangemamaBean {
            private String mamacontext;
            private String mamaico;
            private String mamatitle;

            public String getMamatitle() {
                return mamatitle;
            }

            public void setMamatitle(String mamatitle) {
                this.mamatitle = mamatitle;
            }

            public String getMamaico() {
                return mamaico;
            }

            public void setMamaico(String mamaico) {
                this.mamaico = mamaico;
            }

            public String getMamacontext() {
                return mamacontext;
            }

            public void setMamacontext(String mamacontext) {
                this.mamacontext = mamacontext;
            }
        }
    }
}
