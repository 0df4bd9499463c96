/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): the installed version, and opening the system
 * installer on a downloaded apk (through a FileProvider with authority <package>.fileprovider on
 * Android 7 and later). */
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;

import java.io.File;

public final class Utils {

    private static final String TAG = "UpdatePlugin";

    private Utils() {
    }

    private static Context context() {
        Context context = ActivityManager.get().getApplicationContext();
        if (context == null) {
            throw new IllegalStateException("UpdateConfig.getConfig().init(context) has not been called");
        }
        return context;
    }

    /** The installed app's versionCode, or 0 when unknown. */
    public static int getApkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) PackageInfoCompat.getLongVersionCode(info);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * @return false when the installer could not be opened
     */
    public static boolean installApk(File file) {
        Context context = context();
        if (file == null || !file.exists()) {
            Log.e(TAG, "apk not found: " + file);
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "cannot open the installer", e);
            return false;
        }
    }
}
