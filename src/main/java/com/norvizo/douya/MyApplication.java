package com.norvizo.douya;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.fm.openinstall.OpenInstall;
import com.norvizo.douya.jpush.JPushHelper;
import com.norvizo.douya.ttad.config.TTAdManagerHolder;
import com.norvizo.douya.update.UpdateHelper;

/**
 * The app's Application (android:name in the manifest): gives the app context to code without
 * one (utils, LoginUtils, BaseObserver) and sets up the libraries and SDK stand-ins at start.
 */
public class MyApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // The update check: Api.VERSION_UPDATE with key version_android_setting, as VersionUpdateBean.
        UpdateHelper.init(this);
        TTAdManagerHolder.init(this);
        JPushHelper.init(this);
        OpenInstall.init(this);
    }

    public static Context getContext() {
        return sContext;
    }
}
