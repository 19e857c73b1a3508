/*
 * Holds one user's profile in a nested data object: login token, contact details, dates and
 * location. All of these are strings with getters only.
 */
package com.galdeno.fuyou.bean;

/** 用户信息的应答 */
public class UserBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String phone;
        private String username;
        private String headpic;
        /**
         * The due date and birthday are plain strings. Their format is not fixed or checked here,
         * so callers parse them.
         */
        private String duedate;
        private String birthday;
        private String city;
        private String address;
        private String mailbox;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getDuedate() {
            return duedate;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getMailbox() {
            return mailbox;
        }

        @Override
        public String toString() {
            // Prints only the token, phone, username and due date. The head picture, birthday,
            // city, address and mailbox are left out.
            return "DataBean{token=" + token + ", phone=" + phone + ", username=" + username + ", duedate=" + duedate + "}";
        }
    }
}
