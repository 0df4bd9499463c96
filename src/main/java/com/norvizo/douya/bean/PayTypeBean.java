package com.norvizo.douya.bean;

/**
 * The member's withdrawal methods. pay_switch "0" means Alipay (else Piggypay). A method not
 * bound is null.
 */
public class PayTypeBean {

    public String pay_switch;
    private ModeBean alipay;
    private ModeBean piggypay;
    private ModeBean wechat;

    public ModeBean getAlipay() {
        return alipay;
    }

    public ModeBean getPiggypay() {
        return piggypay;
    }

    public ModeBean getWechat() {
        return wechat;
    }

    /**
     * id is the withdrawal_mode_id; account is the account or the WeChat nickname.
     */
    public static class ModeBean {

        private String id;
        private String account;
        private String true_name;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }
    }
}
