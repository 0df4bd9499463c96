package com.norvizo.douya.event;

/**
 * EventBus event: a withdrawal was made; the balance screens reload.
 */
public class WithdrawSuccessEvent {
}
