package com.norvizo.douya.event;

/**
 * EventBus event: a master (inviter) was bound; the mine tab reloads.
 */
public class BindMasterEvent {
}
