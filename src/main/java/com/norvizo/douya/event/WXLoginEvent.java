package com.norvizo.douya.event;

/**
 * EventBus event: logged in with WeChat.
 */
public class WXLoginEvent {
}
