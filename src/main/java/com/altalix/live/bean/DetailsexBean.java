/*
 * Response holder for one user profile: content wraps a UserBean with nickname, portrait, gender,
 * age, birthday, height, weight, city, city code and signature. Every field except portrait and
 * age has a setter, so the same object can be edited in place and read back.
 */
package com.altalix.live.bean;

public class DetailsexBean {
    private String code;
    private String msg;
    private ContentBean content;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String nickname;
            private String portrait;
            /**
             * gender, height and weight are ints that read 0 when absent, so 0 cannot be told
             * apart from an unset value.
             */
            private int gender;
            /**
             * age and birthday are separate strings, so changing birthday through its setter does
             * not update age.
             */
            private String age;
            private String birthday;
            private int height;
            private int weight;
            /**
             * city and city_code are independent fields; setting one leaves the other unchanged,
             * so callers update both together.
             */
            private String city;
            private String city_code;
            private String signature;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getAge() {
                return age;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getSignature() {
                return signature;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }
        }
    }
}
