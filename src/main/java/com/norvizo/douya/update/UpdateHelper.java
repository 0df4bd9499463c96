package com.norvizo.douya.update;

import android.content.Context;

import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.Api;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up the update library once, from the Application: the check asks the settings endpoint
 * (Api.VERSION_UPDATE, key version_android_setting) of the server in use, and VersionUpdateParser
 * reads the answer. MainActivity then starts a check with UpdateBuilder.
 */
public class UpdateHelper {

    public static final String KEY_VERSION_SETTING = "version_android_setting";

    public static void init(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("key", KEY_VERSION_SETTING);
        UpdateConfig.getConfig()
                .init(context)
                .setCheckEntity(new VersionCheckEntity().setParams(params))
                .setUpdateParser(new VersionUpdateParser());
    }

    /**
     * The url is worked out at each check, so a base URL set after start-up is used too.
     */
    private static class VersionCheckEntity extends CheckEntity {

        @Override
        public String getUrl() {
            String baseUrl = System.getProperty(RetrofitManager.BASE_URL_PROPERTY, Api.BASE_URL);
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            return baseUrl + Api.VERSION_UPDATE;
        }
    }
}
