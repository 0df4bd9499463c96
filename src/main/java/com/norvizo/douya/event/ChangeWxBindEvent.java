package com.norvizo.douya.event;

/**
 * EventBus event: the bound WeChat account changed; the mine tab reloads.
 */
public class ChangeWxBindEvent {
}
