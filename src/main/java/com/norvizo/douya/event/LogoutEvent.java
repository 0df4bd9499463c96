package com.norvizo.douya.event;

/**
 * EventBus event: the user logged out; screens reset to the logged-out state.
 */
public class LogoutEvent {
}
