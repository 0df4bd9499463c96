/* Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not rebuilt): events and
 * page views are only written to the log (tag "TCAgent"); nothing is sent. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TCAgent {

    private static final String TAG = "TCAgent";

    private TCAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
        Log.i(TAG, "event " + eventId + " label=" + eventLabel);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end " + pageName);
    }
}
