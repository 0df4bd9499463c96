/* Stand-in for the OpenInstall attribution SDK (com.fm.openinstall, not rebuilt): receives the
 * install parameters. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppInstallAdapter {

    public abstract void onInstall(AppData appData);
}
