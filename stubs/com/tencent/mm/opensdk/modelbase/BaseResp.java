/* Stand-in for the WeChat open SDK (com.tencent.mm.opensdk, not rebuilt): WeChat's answer to a
 * request, carried to the app's WXEntryActivity in the intent's extras. */
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {

    public static final String KEY_COMMAND_TYPE = "command_type";
    private static final String KEY_ERR_CODE = "err_code";

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_COMMAND_TYPE, getType());
        bundle.putInt(KEY_ERR_CODE, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(KEY_ERR_CODE);
    }

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
