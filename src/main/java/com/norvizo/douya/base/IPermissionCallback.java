package com.norvizo.douya.base;

import java.util.List;

/**
 * Answer of BaseActivity.requestPermissions: the permissions granted and the ones denied, both
 * never null.
 */
public interface IPermissionCallback {

    void onPermissions(List<String> granted, List<String> denied);
}
