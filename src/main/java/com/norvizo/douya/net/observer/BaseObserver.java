package com.norvizo.douya.net.observer;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvizo.douya.MyApplication;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.NetErrorBean;
import com.norvizo.douya.net.BaseResponse;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.AppManager;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ToastUtil;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Observer of one API request (see RetrofitManager.request). An envelope with code 200 goes to
 * onSuccess; code 401 (invalid session, also as HTTP status) to loginInvalid(); any other code to
 * onError(Throwable) as an ApiException, whose default hands it to onError(NetErrorBean) like a
 * network or parse failure. With a view given, its loading dialog is hidden when the answer arrives.
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {

    public static final int CODE_NETWORK_ERROR = -1;
    public static final int CODE_PARSE_ERROR = -2;

    private final IBaseView mView;

    public BaseObserver() {
        this(null);
    }

    public BaseObserver(IBaseView view) {
        mView = view;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onNext(T t) {
        hideLoadingDialog();
        if (t instanceof BaseResponse) {
            BaseResponse<?> response = (BaseResponse<?>) t;
            if (response.getCode() == BaseResponse.CODE_LOGIN_INVALID) {
                loginInvalid();
                return;
            }
            if (response.getCode() != BaseResponse.CODE_SUCCESS) {
                onError(new ApiException(response.getCode(), response.getMessage()));
                return;
            }
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        LogUtils.e("request error: " + e);
        if (e instanceof ApiException) {
            onError(new NetErrorBean(((ApiException) e).getCode(), e.getMessage()));
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == BaseResponse.CODE_LOGIN_INVALID) {
                loginInvalid();
                return;
            }
            onError(new NetErrorBean(httpException.code(), readServerMessage(httpException)));
        } else if (e instanceof JsonParseException) {
            onError(new NetErrorBean(CODE_PARSE_ERROR, "数据解析错误"));
        } else if (e instanceof IOException) {
            onError(new NetErrorBean(CODE_NETWORK_ERROR, "网络连接失败，请检查网络"));
        } else {
            onError(new NetErrorBean(CODE_NETWORK_ERROR, "请求失败，请稍后重试"));
        }
    }

    /**
     * Default: a toast of the server's message.
     */
    public void onError(NetErrorBean bean) {
        if (bean != null && StringUtils.notEmpty(bean.getMessage())) {
            ToastUtil.showToast(MyApplication.getContext(), bean.getMessage());
        }
    }

    /**
     * The session is no longer valid. Default: forget the login and start over at the login screen.
     */
    public void loginInvalid() {
        LoginUtils.logout();
        ToastUtil.showToast(MyApplication.getContext(), "登录已失效，请重新登录");
        AppManager.getAppManager().finishAllActivity();
        ActivityManagers.startLoginNewTask(MyApplication.getContext());
    }

    @Override
    public void onComplete() {
    }

    private void hideLoadingDialog() {
        if (mView != null) {
            mView.hideLoadingDialog();
        }
    }

    /**
     * The message of an error envelope in the body, or the HTTP message.
     */
    private static String readServerMessage(HttpException e) {
        try {
            if (e.response() != null && e.response().errorBody() != null) {
                BaseResponse<?> body = new Gson().fromJson(e.response().errorBody().string(), BaseResponse.class);
                if (body != null && StringUtils.notEmpty(body.getMessage())) {
                    return body.getMessage();
                }
            }
        } catch (Exception ignored) {
            // not an envelope
        }
        return e.message();
    }
}
