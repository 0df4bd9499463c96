/* Stand-in for the JPush push SDK (cn.jpush.android, not rebuilt), standing in for the push
 * service too. init/setAlias keep their state on the device (the alias in SharedPreferences) and
 * log; nothing is registered with a push server. What the push server would send is delivered
 * with the stand-in entry point below, which broadcasts the SDK's intent to the app's own
 * package the way the SDK does, so the app's push receiver gets it:
 *   deliverCustomMessage(context, message, extrasJson)   -> ACTION_MESSAGE_RECEIVED */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public final class JPushInterface {

    private static final String TAG = "JPush(stand-in)";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_ALIAS = "alias";

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean sInited;

    private JPushInterface() {
    }

    public static void init(Context context) {
        sInited = context != null;
        Log.i(TAG, "init");
    }

    /**
     * Binds the alias to this device (kept locally; an empty alias is refused as by the SDK).
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (context == null || TextUtils.isEmpty(alias)) {
            Log.w(TAG, "setAlias refused, sequence=" + sequence);
            return;
        }
        if (!sInited) {
            Log.w(TAG, "setAlias before init, sequence=" + sequence);
        }
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_ALIAS, alias).apply();
        Log.i(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    /** Stand-in entry point: the push server sends a custom (in-app) message. */
    public static void deliverCustomMessage(Context context, String message, String extrasJson) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        send(context, intent);
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        Log.i(TAG, "deliver " + intent.getAction());
        context.sendBroadcast(intent);
    }
}
