/*
 * Nests the list of items for one check inside a data object. Each item has an id, a name and a
 * picture path, and every value is read-only. toString prints all three fields in quotes.
 */
package com.galdeno.fuyou.bean;

import java.util.List;

/** 一次产检的检查项目，itempicture为用户上传的检查结果照片路径（没有时为空） */
public class GetPreItemsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String birthitemID;
            private String birthitem;
            /**
             * Stays null when the reply has no picture, which callers must check before building a
             * path from it.
             */
            private String itempicture;

            public String getBirthitemID() {
                return birthitemID;
            }

            public String getBirthitem() {
                return birthitem;
            }

            public String getItempicture() {
                return itempicture;
            }

            @Override
            public String toString() {
                // A null field prints as the word null inside quotes. For example, a missing
                // picture shows itempicture='null', while an empty one shows itempicture=''.
                return "ItemsBean{birthitemID='" + birthitemID + "', birthitem='" + birthitem + "', itempicture='" + itempicture + "'}";
            }
        }
    }
}
