package com.norvizo.douya.event;

/**
 * EventBus event: the first invite reward was received.
 */
public class GetFirstInviteRewardEvent {
}
