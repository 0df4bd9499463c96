package com.norvizo.douya.util;

import com.norvizo.douya.MyApplication;
import com.norvizo.douya.bean.AdPositionBean;

/**
 * App-wide data from the server that screens share: the ad positions (kept in memory and in
 * SharedPreferences as JSON, so they survive a restart).
 */
public class AppStorage {

    private static final String KEY_AD_POSITION = "ad_position";
    private static final AppStorage INSTANCE = new AppStorage();

    private AdPositionBean mAdPosition;

    private AppStorage() {
    }

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    public void saveAdPosition(AdPositionBean adPosition) {
        mAdPosition = adPosition;
        SpUtils.saveString(MyApplication.getContext(), KEY_AD_POSITION,
                adPosition == null ? "" : GsonUtils.toJson(adPosition));
    }

    /**
     * The last saved ad positions, or null.
     */
    public AdPositionBean getAdPosition() {
        if (mAdPosition == null) {
            mAdPosition = GsonUtils.jsonToBean(
                    SpUtils.getString(MyApplication.getContext(), KEY_AD_POSITION, ""), AdPositionBean.class);
        }
        return mAdPosition;
    }
}
