/*
 * Empty presenter that fills the presenter slot required by the web screen's MVP base.
 */
package com.norvizo.douya.ui.commonweb;

public class CommonWebPresenter extends CommonWebContract.AbstractPresenter {
}
