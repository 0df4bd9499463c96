/*
 * Static wrapper over the JPush SDK: init starts it with the application context, and setAlias
 * tags this install with an alias. The constants name the local broadcast and its extra keys,
 * which PushMessageReceiver uses to forward custom messages.
 */
package com.norvizo.douya.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.norvizo.douya.MyApplication;
import com.norvizo.douya.util.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：初始化和别名设置。
 * The alias is the logged-in account's id, so the server can push to that account.
 */
public class JPushHelper {

    // 自定义消息的本地广播（MainActivity接收）
    public static final String MESSAGE_RECEIVED_ACTION = "com.norvizo.duoduozhuan.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    // 每次别名操作的序号
    private static int sSequence = 0;

    /**
     * 在Application中调用
     */
    public static void init(Context context) {
        JPushInterface.init(context.getApplicationContext());
    }

    /**
     * 设置别名；空别名不设置
     */
    public static void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            LogUtils.e("JPush alias is empty");
            return;
        }
        // Each call takes the next number of the static counter, 1, then 2 and so on, so each
        // alias request carries its own sequence; an empty alias returns before the counter moves.
        JPushInterface.setAlias(MyApplication.getContext(), ++sSequence, alias);
    }
}
