package com.norvizo.douya.update;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norvizo.douya.bean.VersionUpdateBean;
import com.norvizo.douya.net.BaseResponse;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Reads the version setting answer (VersionUpdateBean) into the update library's Update.
 * android_version_number is the version code, android_path the apk's url, android_content the
 * release notes; android_type 2 marks a forced update, any other value an optional one.
 */
public class VersionUpdateParser implements UpdateParser {

    public static final int TYPE_FORCED = 2;

    @Override
    public Update parse(String httpResponse) throws Exception {
        VersionUpdateBean bean = new Gson().fromJson(httpResponse, VersionUpdateBean.class);
        if (bean == null || bean.getCode() != BaseResponse.CODE_SUCCESS) {
            throw new IllegalStateException("版本信息获取失败");
        }
        if (bean.getData() == null || bean.getData().getVersion_android_setting() == null) {
            throw new IllegalStateException("没有版本信息");
        }
        VersionUpdateBean.DataBean.VersionAndroidSettingBean setting = bean.getData().getVersion_android_setting();
        Update update = new Update();
        String number = setting.getAndroid_version_number();
        update.setVersionCode(TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number.trim()));
        update.setVersionName(setting.getAndroid_version_name());
        update.setUpdateContent(setting.getAndroid_content());
        update.setUpdateUrl(setting.getAndroid_path());
        update.setForced(setting.getAndroid_type() == TYPE_FORCED);
        return update;
    }
}
