/*
 * The returned url is a string inside data. A null data object means there is nothing to read.
 */
package com.galdeno.fuyou.bean;

/** 上传图片的应答，data.url为图片在服务器上的路径 */
public class UploadPhotoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
