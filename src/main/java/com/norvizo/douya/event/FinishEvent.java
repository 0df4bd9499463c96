package com.norvizo.douya.event;

/**
 * EventBus event: a later login screen finished the login; the login screens close.
 */
public class FinishEvent {
}
