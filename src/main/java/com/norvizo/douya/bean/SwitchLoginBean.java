package com.norvizo.douya.bean;

/**
 * Event posted after a login, so screens reload for the new account.
 */
public class SwitchLoginBean {
}
