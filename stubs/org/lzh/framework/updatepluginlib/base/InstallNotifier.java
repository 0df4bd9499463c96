/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): the dialog that offers to install the downloaded apk. The subclass builds it in
 * create and calls one of the send* methods for the user's answer. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.Utils;

import java.io.File;

public abstract class InstallNotifier {

    private UpdateBuilder builder;
    protected Update update;
    private File file;

    public final void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public final void setUpdate(Update update) {
        this.update = update;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    /**
     * @return the dialog to show, or null to show nothing
     */
    public abstract Dialog create(Activity activity);

    /** Opens the system installer with the apk. */
    public final void sendToInstall() {
        Utils.installApk(file);
    }

    /** The user installs later. */
    public final void sendUserCancel() {
        if (builder.getCheckCallback() != null) {
            builder.getCheckCallback().onUserCancel();
        }
    }
}
