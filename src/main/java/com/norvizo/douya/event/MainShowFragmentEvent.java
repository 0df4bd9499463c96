package com.norvizo.douya.event;

/**
 * EventBus event: MainActivity shows a tab (0 the video tab, 3 the team tab).
 */
public class MainShowFragmentEvent {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
