package com.norvizo.douya.event;

/**
 * EventBus event: the WeChat sign-in answer (posted by wxapi.WXEntryActivity) with its auth code.
 */
public class WXEntryEvent {

    private final String code;

    public WXEntryEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
