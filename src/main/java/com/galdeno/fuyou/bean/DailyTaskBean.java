/*
 * Response model for a list of tasks: msg and status describe the reply, and data holds one
 * DataBean per task. toString prints the whole tree, nesting each task's own toString inside the
 * list output.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

public class DailyTaskBean {

    private String msg;
    /**
     * A primitive int, so it defaults to 0 when never set.
     */
    private int status;

    /**
     * Null until setData; the list reference is kept as passed.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds text of the form DailyTaskBean{msg='..', status=.., data=[..]}. A null data
        // prints as null, and each element is printed with DataBean.toString.
        return "DailyTaskBean{" +
                "msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * Every field, including permissionID and permissionstate, is a String; nothing here converts
     * or checks them.
     */
    public static class DataBean {
        private String missioncontext;
        private String missionremarks;
        private String missiontitle;
        private String missiontype;
        private String permissionID;
        private String permissionstate;

        public String getMissioncontext() {
            return missioncontext;
        }

        public void setMissioncontext(String missioncontext) {
            this.missioncontext = missioncontext;
        }

        public String getMissionremarks() {
            return missionremarks;
        }

        public void setMissionremarks(String missionremarks) {
            this.missionremarks = missionremarks;
        }

        public String getMissiontitle() {
            return missiontitle;
        }

        public void setMissiontitle(String missiontitle) {
            this.missiontitle = missiontitle;
        }

        public String getMissiontype() {
            return missiontype;
        }

        public void setMissiontype(String missiontype) {
            this.missiontype = missiontype;
        }

        public String getPermissionID() {
            return permissionID;
        }

        public void setPermissionID(String permissionID) {
            this.permissionID = permissionID;
        }

        public String getPermissionstate() {
            return permissionstate;
        }

        public void setPermissionstate(String permissionstate) {
            this.permissionstate = permissionstate;
        }

        @Override
        public String toString() {
            // Wraps every field in single quotes. A null field prints as 'null' because string
            // concatenation renders null as the text null.
            return "DataBean{" +
                    "missioncontext='" + missioncontext + '\'' +
                    ", missionremarks='" + missionremarks + '\'' +
                    ", missiontitle='" + missiontitle + '\'' +
                    ", missiontype='" + missiontype + '\'' +
                    ", permissionID='" + permissionID + '\'' +
                    ", permissionstate='" + permissionstate + '\'' +
                    '}';
        }
    }
}
