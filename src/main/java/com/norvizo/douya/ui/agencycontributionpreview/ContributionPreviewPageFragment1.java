/*
 * Shows the member count and valid visit count for one preset period ("today", "yesterday" or
 * "week"). The page type and member id arrive in the arguments set by newInstance. Because the
 * fragment is lazy, initData runs later: it reads them, picks the label and starts a request with
 * no dates. The presenter answers through onContributionData, which closes the loading dialog and
 * fills in the numbers.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.ContributionDataBean;
import com.norvizo.douya.util.StringUtils;

/**
 * 代理：贡献预览（今日、昨日、七天内）
 */
public class ContributionPreviewPageFragment1 extends BaseMvpFragment<ContributionPreviewPagePresenter, ContributionPreviewPageModel> implements ContributionPreviewPageContract.IView {
    @BindView(R.id.tv_contribution_preview_page_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.tv_contribution_preview_page_member)
    TextView mTvMember;
    @BindView(R.id.tv_contribution_preview_page_contribution_time)
    TextView mTvContributionTime;
    private String mContributionType;
    private String mMemberId;

    public static ContributionPreviewPageFragment1 newInstance(String contributionType, String memberId) {
        ContributionPreviewPageFragment1 fragment = new ContributionPreviewPageFragment1();
        Bundle args = new Bundle();
        args.putString("page_type", contributionType);
        args.putString("member_id", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_contribution_preview_page1;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The font is loaded from assets on every initView and applied only to the two number
        // fields.
        Typeface font = Typeface.createFromAsset(mActivity.getAssets(), "fonts/BEBAS.ttf");
        mTvMemberNumber.setTypeface(font);
        mTvContributionTime.setTypeface(font);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            mContributionType = getArguments().getString("page_type");
            mMemberId = getArguments().getString("member_id");
        }
        // A non-empty member id selects the apprentice label. A null or empty id selects the
        // member label.
        mTvMember.setText(StringUtils.notEmpty(mMemberId) ?
                R.string.contribution_preview_page_apprentice : R.string.contribution_preview_page_member);
        //获取贡献数据
        getPreview();
    }

    /**
     * 获取贡献数据
     */
    private void getPreview() {
        // Returning before showLoadingDialog means no dialog is left open when no callback will
        // come.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        // Dates are null because the type string alone selects the period.
        mPresenter.getContributionData(mContributionType, null, null);
    }

    @Override
    public void onContributionData(boolean hasData, ContributionDataBean contributionDataBean) {
        // The dialog is closed on failure too. In that case the text views keep whatever they
        // showed before.
        hideLoadingDialog();
        if (hasData) {
            if (mTvMemberNumber != null) {
                // user_num is turned into a string before formatting, so for example 12 becomes
                // "12" in the people placeholder. valid_visit is passed to the times placeholder
                // as it is.
                mTvMemberNumber.setText(
                        getString(R.string.placeholder_number_people, String.valueOf(contributionDataBean.getUser_num()))
                );
            }
            if (mTvContributionTime != null) {
                mTvContributionTime.setText(getString(R.string.placeholder_times, contributionDataBean.getValid_visit()));
            }
        }
    }
}
