/*
 * Holds the fields of an update notice as six plain strings: type, version name, version, message,
 * must flag and URL, each with a getter and setter. Unlike the other beans here it does not extend
 * BaseBean, so it inherits no members.
 */
package com.galdeno.fuyou.bean;

public class UpdateBean {
    private String type;
    private String updateversionname;
    private String updateversion;
    private String updatemessage;
    /**
     * Kept as a String, so any flag meaning it carries has to be read by comparing its text.
     */
    private String updatemust;
    private String updateurl;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateversionname() {
        return updateversionname;
    }

    public void setUpdateversionname(String updateversionname) {
        this.updateversionname = updateversionname;
    }

    public String getUpdateversion() {
        return updateversion;
    }

    public void setUpdateversion(String updateversion) {
        this.updateversion = updateversion;
    }

    public String getUpdatemessage() {
        return updatemessage;
    }

    public void setUpdatemessage(String updatemessage) {
        this.updatemessage = updatemessage;
    }

    public String getUpdatemust() {
        return updatemust;
    }

    public void setUpdatemust(String updatemust) {
        this.updatemust = updatemust;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

}
