/* Stand-in for the QQ share SDK (com.tencent.tauth, not rebuilt): an error answer. */
package com.tencent.tauth;

public class UiError {

    public int errorCode;
    public String errorMessage;
    public String errorDetail;
}
