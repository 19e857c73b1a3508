/*
 * The token sits one level down inside data, so a null data object means no token can be read.
 */
package com.galdeno.fuyou.bean;

/** 第三方登录的应答，data.token为登录凭证 */
public class ThreeLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
