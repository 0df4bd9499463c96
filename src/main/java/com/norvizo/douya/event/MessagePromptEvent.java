package com.norvizo.douya.event;

/**
 * EventBus event: the message prompt of the mine tab changed.
 */
public class MessagePromptEvent {
}
