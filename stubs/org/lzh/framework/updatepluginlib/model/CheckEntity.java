/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): the request that asks the server for the newest version (a GET of url with the
 * params as query). */
package org.lzh.framework.updatepluginlib.model;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CheckEntity {

    private Map<String, String> params = new LinkedHashMap<>();

    /** The check url; a subclass works it out. */
    public abstract String getUrl();

    public Map<String, String> getParams() {
        return params;
    }

    public CheckEntity setParams(Map<String, String> params) {
        this.params = params == null ? new LinkedHashMap<String, String>() : params;
        return this;
    }
}
