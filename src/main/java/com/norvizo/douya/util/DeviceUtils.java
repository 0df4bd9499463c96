/*
 * Device checks: whether the OS is API 23 or newer, and the IMEI read through TelephonyManager,
 * with "" on every failure path.
 */
package com.norvizo.douya.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static boolean isSDKVersion23AndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * The device IMEI, or "" when it cannot be read (no permission, no phone, Android 10+).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Without READ_PHONE_STATE granted, or with no context, "" is returned before the phone
        // service is touched.
        if (context == null || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing TelephonyManager or a null id also ends as "".
            String imei = tm != null ? tm.getDeviceId() : null;
            return imei != null ? imei : "";
        } catch (Exception e) {
            // On recent Android versions getDeviceId throws for ordinary apps, and that also ends
            // as "".
            return "";
        }
    }
}
