/*
 * Connects WithdrawActivity to its layout by writing nineteen views into its fields: the action
 * bar right text, refresh layout, balance, list, notes, confirm button, a separate unbind text,
 * and two parallel groups of six views for Alipay and WeChat. Because the fields are written
 * directly, they must stay non-private and in this package. unbind() reverses every assignment and
 * clears the target, so the activity's view fields are null afterwards.
 */
package com.norvizo.douya.ui.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Assigns WithdrawActivity's views by id. findRequiredView fails immediately if the layout lacks an id.
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Set while the bindings are live; null means unbind() has already cleared them.
     */
    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        // Stored first so that unbind() can reach the activity later.
        this.target = target;

        // The description string, such as "field 'mTvActionBarRight'", is what the thrown
        // IllegalStateException reports when the id is missing or the view is not a TextView.
        target.mTvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_right, "field 'mTvActionBarRight'", TextView.class);
        // smartRefreshLayout and recyclerView are generic ids; they are looked up only inside
        // source, and findViewById returns the first matching view it meets in that tree.
        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'mTvBalance'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_notes, "field 'mTvNotes'", TextView.class);
        // Alipay group: container, name text, bind-info row, and the unbind, bind-info and
        // change-bind texts; the WeChat group below binds the same six kinds of view in the same
        // order.
        target.mClAlipay = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_method_alipay, "field 'mClAlipay'", ConstraintLayout.class);
        target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay, "field 'mTvAlipay'", TextView.class);
        target.mLlAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_alipay_bind_info, "field 'mLlAlipayBindInfo'", LinearLayout.class);
        target.mTvAlipayUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_unbind, "field 'mTvAlipayUnbind'", TextView.class);
        target.mTvAlipayBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_bind_info, "field 'mTvAlipayBindInfo'", TextView.class);
        target.mTvAlipayChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_alipay_change_bind, "field 'mTvAlipayChangeBind'", TextView.class);
        target.mClWeChat = Utils.findRequiredViewAsType(source, R.id.cl_withdraw_method_wechat, "field 'mClWeChat'", ConstraintLayout.class);
        target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat, "field 'mTvWeChat'", TextView.class);
        target.mLlWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_method_wechat_bind_info, "field 'mLlWeChatBindInfo'", LinearLayout.class);
        target.mTvWeChatUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_unbind, "field 'mTvWeChatUnbind'", TextView.class);
        target.mTvWeChatBindInfo = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_bind_info, "field 'mTvWeChatBindInfo'", TextView.class);
        target.mTvWeChatChangeBind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_wechat_change_bind, "field 'mTvWeChatChangeBind'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_confirm, "field 'mTvConfirm'", TextView.class);
        // tv_withdraw_method_unbind is a separate view from the per-method unbind texts above.
        target.mTvUnbind = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_method_unbind, "field 'mTvUnbind'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind() throws here, since the reference is cleared below before any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so code in WithdrawActivity that runs
        // after unbind() must not touch these views.
        target.mTvActionBarRight = null;
        target.mSrl = null;
        target.mTvBalance = null;
        target.mRv = null;
        target.mTvNotes = null;
        target.mClAlipay = null;
        target.mTvAlipay = null;
        target.mLlAlipayBindInfo = null;
        target.mTvAlipayUnbind = null;
        target.mTvAlipayBindInfo = null;
        target.mTvAlipayChangeBind = null;
        target.mClWeChat = null;
        target.mTvWeChat = null;
        target.mLlWeChatBindInfo = null;
        target.mTvWeChatUnbind = null;
        target.mTvWeChatBindInfo = null;
        target.mTvWeChatChangeBind = null;
        target.mTvConfirm = null;
        target.mTvUnbind = null;
    }
}
