/*
 * The height arrives as text inside data, so callers convert it themselves. No parsing or range
 * check happens here.
 */
package com.galdeno.fuyou.bean;

/** 获取身高的应答：status为0时data.height为身高（米），401表示还没有身高 */
public class GetHeightBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String height;

        public String getHeight() {
            return height;
        }
    }
}
