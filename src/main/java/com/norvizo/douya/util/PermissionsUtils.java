package com.norvizo.douya.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限工具类
 */
public class PermissionsUtils {

    private static final int REQUEST_STORAGE = 0x101;
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when storage can be read and written; otherwise asks for it and returns false (the
     * caller tries again after the user's answer).
     */
    public static boolean getStorgePermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }
}
