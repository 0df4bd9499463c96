/*
 * Gives a list item the ad index BaseAdAdapter2 maps to a slot.
 */
package com.norvizo.douya.adapter;

public interface IAdBean2 {

    int getAdIndex();

    void setAdIndex(int adIndex);
}
