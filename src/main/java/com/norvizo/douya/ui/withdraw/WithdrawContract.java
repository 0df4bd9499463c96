package com.norvizo.douya.ui.withdraw;

import com.norvizo.douya.base.BasePresenter;
import com.norvizo.douya.base.IBaseModel;
import com.norvizo.douya.base.IBaseView;
import com.norvizo.douya.bean.MineIncomeBean;
import com.norvizo.douya.bean.PayTypeBean;
import com.norvizo.douya.bean.WithDrawInfo;
import com.norvizo.douya.bean.WithdrawBean;
import com.norvizo.douya.bean.WithdrawResultBean;
import com.norvizo.douya.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * MVP contract for the withdrawal screen: amounts, balance, withdrawal methods, notes, WeChat
 * binding and the withdrawal itself.
 */
public interface WithdrawContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<List<WithdrawBean>>> getData();

        Observable<BaseResponse<MineIncomeBean>> getIncome();

        Observable<BaseResponse<PayTypeBean>> getPayType();

        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(String key);

        Observable<BaseResponse> bindWx(String code);

        Observable<BaseResponse<WithdrawResultBean>> withdraw(String withdrawalModeId, String amount, int moneyId);
    }

    interface IView extends IBaseView {

        /**
         * Always called, since it ends the refresh.
         */
        void onGetData(boolean success, List<WithdrawBean> data);

        /**
         * Called only with a non-null bean.
         */
        void onGetIncome(MineIncomeBean bean);

        /**
         * When success is true the bean is non-null.
         */
        void getPayType(boolean success, PayTypeBean payTypeBean);

        /**
         * When success is true the info is non-null; on failure it is null.
         */
        void withDrawInfo(boolean success, WithDrawInfo info);

        void onBindWx(boolean success, String message);

        /**
         * message is the server's message of the answer (null on failure).
         */
        void onWithdraw(boolean success, WithdrawResultBean resultBean, String message);

        /**
         * The server refused the withdrawal because no mobile number is bound.
         */
        void notBindPhone();
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

        public abstract void getData();

        public abstract void getIncome();

        public abstract void getPayType();

        public abstract void withDrawInfo(String key);

        public abstract void bindWx(String code);

        public abstract void withdraw(String withdrawalModeId, String amount, int moneyId);
    }
}
