/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): says where the apk of an update is saved. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public interface FileCreator {
    File create(Update update);
}
