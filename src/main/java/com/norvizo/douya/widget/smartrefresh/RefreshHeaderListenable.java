package com.norvizo.douya.widget.smartrefresh;

/**
 * A refresh header that tells a listener whenever it moves, so views that follow the list (the
 * shared player) can move with it.
 */
public interface RefreshHeaderListenable {

    void setHeaderListener(HeaderListener listener);

    interface HeaderListener {

        /**
         * Called on every move of the header, while dragged and while animating.
         */
        void onHeaderMoving();
    }
}
