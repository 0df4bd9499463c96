package com.norvizo.douya.update;

import com.norvizo.douya.util.LogUtils;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Logs how the version check went. The check runs on start-up, so an up-to-date app or a failed
 * check shows nothing to the user.
 */
public class CheckCallbackImpl implements CheckCallback {

    @Override
    public void onCheckStart() {
        LogUtils.d("检测版本更新");
    }

    @Override
    public void hasUpdate(Update update) {
        LogUtils.d("发现新版本: " + update);
    }

    @Override
    public void noUpdate() {
        LogUtils.d("已是最新版本");
    }

    @Override
    public void onCheckError(Throwable t) {
        LogUtils.e("版本检测失败: " + t.getMessage());
    }

    @Override
    public void onUserCancel() {
        LogUtils.d("用户取消更新");
    }
}
