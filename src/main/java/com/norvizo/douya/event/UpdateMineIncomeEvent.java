package com.norvizo.douya.event;

/**
 * EventBus event: the balance changed (a reward was received).
 */
public class UpdateMineIncomeEvent {
}
