package com.norvizo.douya.event;

/**
 * EventBus event: logged in with phone number (password or SMS code) or as an agency.
 */
public class PhoneLoginEvent {
}
