/* Stand-in for the OpenInstall attribution SDK (com.fm.openinstall, not rebuilt): receives the
 * parameters of a wake-up link. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {

    public abstract void onWakeUp(AppData appData);
}
