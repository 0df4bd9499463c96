/* Small working replacement for the update library org.lzh.framework.updatepluginlib (not the
 * library itself): what an UpdateParser makes of the server's answer. */
package org.lzh.framework.updatepluginlib.model;

public class Update {

    /** Where the apk is downloaded from. */
    private String updateUrl;
    /** Compared with the installed app's versionCode: larger means an update. */
    private int versionCode;
    private String versionName;
    private String updateContent;
    /** A forced update cannot be put off. */
    private boolean forced;

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    @Override
    public String toString() {
        return "Update{versionCode=" + versionCode + ", versionName='" + versionName + "', forced=" + forced
                + ", updateUrl='" + updateUrl + "'}";
    }
}
