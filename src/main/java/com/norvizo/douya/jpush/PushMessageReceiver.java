package com.norvizo.douya.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvizo.douya.ui.main.MainActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送消息接收（在清单中注册）。
 * A custom message is passed on to MainActivity as a local broadcast while it is in front. An
 * opened notification starts MainActivity (or LoginActivity when logged out, which passes the
 * extras on after login) with from=1001 and the notification's extras.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    // 推送打开的来源标记，MainActivity据此处理notification_extras
    private static final int FROM_PUSH = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            LogUtils.d("JPush custom message: " + message + " extras=" + extras);
            if (MainActivity.mIsForeground) {
                Intent msgIntent = new Intent(JPushHelper.MESSAGE_RECEIVED_ACTION);
                msgIntent.putExtra(JPushHelper.KEY_MESSAGE, message);
                msgIntent.putExtra(JPushHelper.KEY_EXTRAS, extras);
                LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.d("JPush notification opened: extras=" + extras);
            Bundle bundle = new Bundle();
            bundle.putInt("from", FROM_PUSH);
            bundle.putString("notification_extras", extras);
            if (LoginUtils.isLogin()) {
                ActivityManagers.startMainFromPushNotification(context, bundle);
            } else {
                ActivityManagers.startLoginFromPushNotification(context, bundle);
            }
        }
    }
}
