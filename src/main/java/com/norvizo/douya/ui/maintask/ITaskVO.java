/*
 * Declares an integer item type that implementers can set and read.
 */
package com.norvizo.douya.ui.maintask;

public interface ITaskVO {

    void setItemType(int itemType);

    int getItemType();
}
