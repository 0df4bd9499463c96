/*
 * Holds a two-level settings record: the outer object carries only a nested setting object, which
 * keeps three string fields with plain getters and setters and no validation or defaults.
 */
package com.norvizo.douya.bean;

public class TeamMemberMakeMoneySkillBean {

    /**
     * Null until set, so callers must check it before reading the nested fields.
     */
    private MakeMoneySettingBean make_money_setting;

    public MakeMoneySettingBean getMake_money_setting() {
        return make_money_setting;
    }

    public void setMake_money_setting(MakeMoneySettingBean make_money_setting) {
        this.make_money_setting = make_money_setting;
    }

    public static class MakeMoneySettingBean {

        /**
         * Kept as a String, not a boolean, so any flag check must compare text.
         */
        private String is_show;
        private String is_show_friends;
        private String money_skill_pic;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_show_friends() {
            return is_show_friends;
        }

        public void setIs_show_friends(String is_show_friends) {
            this.is_show_friends = is_show_friends;
        }

        public String getMoney_skill_pic() {
            return money_skill_pic;
        }

        public void setMoney_skill_pic(String money_skill_pic) {
            this.money_skill_pic = money_skill_pic;
        }
    }
}
