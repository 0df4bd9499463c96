/* Stand-in for the OpenInstall attribution SDK (com.fm.openinstall, not rebuilt): receives the
 * parameters of a wake-up link (the app only declares one; the stand-in has no wake-up links). */
package com.fm.openinstall.listener;

public abstract class AppWakeUpAdapter {
}
