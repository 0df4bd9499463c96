package com.norvizo.douya.bean;

/**
 * The customer-service tips shown on the login screen.
 */
public class LoginCustomerServiceBean {

    private String customerServiceTips;

    public String getCustomerServiceTips() {
        return customerServiceTips;
    }
}
