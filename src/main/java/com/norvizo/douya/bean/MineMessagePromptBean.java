package com.norvizo.douya.bean;

/**
 * Prompts for the mine tab: task 1 means a task reward is waiting.
 */
public class MineMessagePromptBean {

    private int task;
    private int message;

    public int getTask() {
        return task;
    }
}
