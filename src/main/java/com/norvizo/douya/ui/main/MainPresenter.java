/*
 * Empty presenter that only fills the type the main screen's contract requires.
 */
package com.norvizo.douya.ui.main;

public class MainPresenter extends MainContract.AbstractPresenter {
}
