package com.norvizo.douya.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具类
 */
public class ClipboardUtils {

    /**
     * Puts the text on the clipboard; false when there is no text or no clipboard.
     */
    public static boolean copyTextToClipboard(Context context, String text) {
        if (context == null || text == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }
}
