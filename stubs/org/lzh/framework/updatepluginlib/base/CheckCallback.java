/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): told how the version check went. All calls come on the main thread. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {

    void onCheckStart();

    /** The server has a newer version than the installed one. */
    void hasUpdate(Update update);

    /** The installed version is the newest. */
    void noUpdate();

    void onCheckError(Throwable t);

    /** The user put the update off. */
    void onUserCancel();
}
