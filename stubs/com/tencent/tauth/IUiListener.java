/* Stand-in for the QQ share SDK (com.tencent.tauth, not rebuilt): the answer to a QQ request. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
