/* Stand-in for the 7moor customer-service chat SDK (com.m7.imkfsdk, not rebuilt): there is no chat
 * service, so initSdkChat opens a plain dialog that says it stands in for the chat service, with the
 * user's name. Nothing leaves the device. */
package com.m7.imkfsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class KfStartHelper {

    private static final String TAG = "KfStartHelper(stand-in)";

    private final Activity mActivity;

    public KfStartHelper(Activity activity) {
        mActivity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i(TAG, "initSdkChat accessId=" + accessId + " user=" + userName + " id=" + userId);
        new AlertDialog.Builder(mActivity)
                .setTitle("在线客服")
                .setMessage(userName + "，您好。这里是客服系统的替身，没有在线客服人员。")
                .setPositiveButton("关闭", null)
                .show();
    }
}
