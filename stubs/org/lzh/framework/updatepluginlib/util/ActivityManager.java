/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): keeps the application context and the activity on top, on which the update
 * dialogs are shown. */
package org.lzh.framework.updatepluginlib.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private Context mApplicationContext;
    private final List<Activity> mStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return INSTANCE;
    }

    public void registerSelf(Context context) {
        // Once per Application: a new one (each Robolectric test has its own) is followed instead.
        if (mApplicationContext == context.getApplicationContext()) {
            return;
        }
        mApplicationContext = context.getApplicationContext();
        mStack.clear();
        if (mApplicationContext instanceof Application) {
            ((Application) mApplicationContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mStack.remove(activity);
                    mStack.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    mStack.remove(activity);
                    mStack.add(activity);
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    mStack.remove(activity);
                }
            });
        }
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    /**
     * The newest live activity, or null.
     */
    public Activity topActivity() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            Activity activity = mStack.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }
}
