/*
 * Builds the invite screen's two requests from the invite Retrofit service and returns them
 * unsubscribed for the presenter to run.
 */
package com.norvizo.douya.ui.invite;

import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.InviteImagesBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.net.RetrofitManager;
import com.norvizo.douya.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class InviteModel implements InviteContract.IModel {
    @Override
    public Observable<BaseResponse<List<InviteImagesBean>>> getInviteImages() {
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).inviteImages();
    }

    @Override
    public Observable<BaseResponse<InviteBean>> invite(int type) {
        // The same invite endpoint the invite dialog calls directly; the invite screen passes type
        // 2 for its QR code link.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(type);
    }
}
