/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): the dialog that offers a found update. The subclass builds it in create and
 * calls one of the send* methods for the user's answer. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {

    private UpdateBuilder builder;
    protected Update update;

    public final void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public final void setUpdate(Update update) {
        this.update = update;
    }

    /**
     * @return the dialog to show, or null to show nothing
     */
    public abstract Dialog create(Activity activity);

    /** The user wants the update: the download starts. */
    public final void sendDownloadRequest() {
        builder.requestDownload(update);
    }

    /** The user puts the update off. */
    public final void sendUserCancel() {
        if (builder.getCheckCallback() != null) {
            builder.getCheckCallback().onUserCancel();
        }
    }
}
