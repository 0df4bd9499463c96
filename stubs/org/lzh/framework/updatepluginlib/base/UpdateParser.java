/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): turns the body of the check request into an Update. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateParser {
    /**
     * @throws Exception when the body is not a usable answer; the check then reports onCheckError
     */
    Update parse(String httpResponse) throws Exception;
}
