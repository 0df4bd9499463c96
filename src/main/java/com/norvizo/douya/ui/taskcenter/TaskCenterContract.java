/*
 * Declares the three MVP roles of the task center. The model returns one Rx Observable per server
 * call, and each abstract presenter method starts one such call. The view learns each outcome
 * through a matching on-method that pairs an ok flag with the payload.
 */
package com.norvizo.douya.ui.taskcenter;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.FaceToFaceInviteBean;
import com.norvizo.douya.bean.InviteBean;
import com.norvizo.douya.bean.TaskCenterBean;
import com.norvizo.douya.bean.TaskCenterTaskDetailBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the task center: the task sections, the newbie red packets and the invite
 * channels.
 */
public interface TaskCenterContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<TaskCenterBean>> getTask();

        Observable<BaseResponse<FaceToFaceInviteBean>> getFaceToFaceInviteUrl();

        /**
         * type is passed through unchanged to the invite request; the presenter gives it no
         * meaning of its own.
         */
        Observable<BaseResponse<InviteBean>> invite(int type);

        Observable<BaseResponse<WXAppIdBean>> getWxAppId();

        /**
         * activityCode is a task's activity code, the same value the daily list checks for "1005"
         * and "1006".
         */
        Observable<BaseResponse<TaskCenterTaskDetailBean>> getTaskDetail(String activityCode);

        /**
         * The response has no typed payload; the presenter reads only its message.
         */
        Observable<BaseResponse> getNewbieTaskReward(int taskId);
    }

    interface IView extends IBaseView {

        /**
         * When ok is true the list is never null (an answer without sections gives an empty list).
         */
        void onGetTask(boolean ok, List<TaskCenterBean.ListBean> list);

        /**
         * h5 is the face-to-face invite page; the presenter sets ok only when h5 is not empty.
         */
        void onGetFaceToFaceInviteUrl(boolean ok, String h5);

        /**
         * On failure the bean is null; the presenter also reports a response without data as a
         * failure.
         */
        void onInvite(boolean ok, InviteBean bean);

        void onGetWxAppId(boolean ok, WXAppIdBean bean);

        void onGetTaskDetail(boolean ok, TaskCenterTaskDetailBean bean);

        /**
         * message is the server's reply text on success and null on failure.
         */
        void onGetNewbieTaskReward(boolean ok, String message);
    }

    /**
     * In this package's presenter each method returns at once, without calling the view, when the
     * model or view is absent.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getTask();

        public abstract void getFaceToFaceInviteUrl();

        public abstract void invite(int type);

        public abstract void getWxAppId();

        public abstract void getTaskDetail(String activityCode);

        public abstract void getNewbieTaskReward(int taskId);
    }
}
