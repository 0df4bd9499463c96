/* Stand-in for the 7moor customer-service chat SDK (com.m7.imkfsdk, not rebuilt): there is no chat
 * service, so initSdkChat opens a plain stand-in chat dialog, built in code, which says that it is
 * a stand-in: it greets the user, shows what the user sends and answers each message with a fixed
 * "received" reply. Nothing leaves the device. */
package com.m7.imkfsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class KfStartHelper {

    private static final String TAG = "KfStartHelper(stand-in)";

    private final Activity mActivity;

    public KfStartHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Opens the chat for this user; an empty access id fails as the SDK's set-up does.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(accessId)) {
            Toast.makeText(mActivity, "客服初始化失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i(TAG, "initSdkChat accessId=" + accessId + " user=" + userName + " id=" + userId);
        showChat(TextUtils.isEmpty(userName) ? "我" : userName);
    }

    private int dp(float dp) {
        return Math.round(dp * mActivity.getResources().getDisplayMetrics().density);
    }

    private void showChat(String userName) {
        int pad = dp(12);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(mActivity);
        title.setText("在线客服");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView note = new TextView(mActivity);
        note.setText("（客服系统替身：消息只在本机显示，不会发给客服人员）");
        note.setTextSize(12);
        note.setTextColor(Color.GRAY);
        note.setGravity(Gravity.CENTER);
        root.addView(note);

        ScrollView scroll = new ScrollView(mActivity);
        LinearLayout messages = new LinearLayout(mActivity);
        messages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(280)));

        LinearLayout inputRow = new LinearLayout(mActivity);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        EditText input = new EditText(mActivity);
        input.setHint("请输入消息");
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(mActivity);
        send.setText("发送");
        inputRow.addView(send);
        Button close = new Button(mActivity);
        close.setText("关闭");
        inputRow.addView(close);
        root.addView(inputRow);

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        addMessage(messages, scroll, "客服：您好，请问有什么可以帮您？", Gravity.START);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                return;
            }
            input.setText("");
            addMessage(messages, scroll, userName + "：" + text, Gravity.END);
            addMessage(messages, scroll, "客服：已收到您的消息，客服人员会尽快回复您。", Gravity.START);
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addMessage(LinearLayout messages, ScrollView scroll, String text, int gravity) {
        TextView item = new TextView(mActivity);
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(gravity);
        item.setPadding(0, dp(6), 0, dp(6));
        messages.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.post(() -> scroll.fullScroll(ScrollView.FOCUS_DOWN));
    }
}
