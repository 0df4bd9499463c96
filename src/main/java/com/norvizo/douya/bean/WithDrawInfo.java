/*
 * Wraps a single nested settings object that holds two independent string fields. Both levels are
 * plain mutable holders with no defaults, so an unset level or field reads as null.
 */
package com.norvizo.douya.bean;

public class WithDrawInfo {

    /**
     * Callers must null-check this before reading either string.
     */
    private MatterSettingBean matter_setting;

    public MatterSettingBean getMatter_setting() {
        return matter_setting;
    }

    public void setMatter_setting(MatterSettingBean matter_setting) {
        this.matter_setting = matter_setting;
    }

    public static class MatterSettingBean {

        private String wechat_matter;
        private String alipay_matter;

        public String getWechat_matter() {
            return wechat_matter;
        }

        public void setWechat_matter(String wechat_matter) {
            this.wechat_matter = wechat_matter;
        }

        public String getAlipay_matter() {
            return alipay_matter;
        }

        public void setAlipay_matter(String alipay_matter) {
            this.alipay_matter = alipay_matter;
        }
    }
}
