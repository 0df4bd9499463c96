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

    public String getPay_switch() {
        return pay_switch;
    }

    public void setPay_switch(String pay_switch) {
        this.pay_switch = pay_switch;
    }

    public ModeBean getAlipay() {
        return alipay;
    }

    public void setAlipay(ModeBean alipay) {
        this.alipay = alipay;
    }

    public ModeBean getPiggypay() {
        return piggypay;
    }

    public void setPiggypay(ModeBean piggypay) {
        this.piggypay = piggypay;
    }

    public ModeBean getWechat() {
        return wechat;
    }

    public void setWechat(ModeBean wechat) {
        this.wechat = wechat;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }
    }
}
