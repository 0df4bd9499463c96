package com.norvizo.douya.base;

/**
 * Marker for the model side of every MVP contract (XContract.IModel).
 */
public interface IBaseModel {
}
