/*
 * Receives the list and item position on each attach and detach.
 */
package com.norvizo.douya.widget.follow;

import android.view.View;

public interface OnFollowCallback {

    void onAttachView(View view, int position);

    void onDetachView(View view, int position);
}
