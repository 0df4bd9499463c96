package com.norvizo.douya.bean;

/**
 * The ad position setting (key adv_position_setting): where the first ad row goes and how many
 * rows lie between ads, for the home feed and for the detail page. Both counts are text.
 */
public class AdPositionBean {

    private AdvPositionSettingBean adv_position_setting;

    public AdvPositionSettingBean getAdv_position_setting() {
        return adv_position_setting;
    }

    public static class AdvPositionSettingBean {

        private AdvPosition home;
        private AdvPosition page;

        public AdvPosition getHome() {
            return home;
        }

        public AdvPosition getPage() {
            return page;
        }
    }

    public static class AdvPosition {

        private String after_which_show_adv_position;
        private String after_each_show_adv_position;

        public String getAfter_which_show_adv_position() {
            return after_which_show_adv_position;
        }

        public String getAfter_each_show_adv_position() {
            return after_each_show_adv_position;
        }
    }
}
