/*
 * Empty model, because the main screen's contract declares no requests.
 */
package com.norvizo.douya.ui.main;

public class MainModel implements MainContract.IModel {
}
