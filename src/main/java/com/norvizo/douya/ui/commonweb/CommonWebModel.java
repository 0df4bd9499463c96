/*
 * Empty model that fills the model slot required by the web screen's MVP base.
 */
package com.norvizo.douya.ui.commonweb;

public class CommonWebModel implements CommonWebContract.IModel {
}
