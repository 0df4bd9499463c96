/*
 * Shows contribution figures for a range of dates the user picks, for the "other" page type.
 * initData only reads the arguments, sets the label and hides the result card, so no request is
 * sent until a range is chosen. Tapping the range selector opens a DateRangeDialogFragment. Its
 * completion callback shows the card, writes the formatted range into both the selector and the
 * card, and requests data for those dates. onContributionData then fills in the numbers as on the
 * preset pages.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.ContributionDataBean;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.widget.calendar.DateRangeDialogFragment;

/**
 * 代理：贡献预览（其他日期）
 */
public class ContributionPreviewPageFragment2 extends BaseMvpFragment<ContributionPreviewPagePresenter, ContributionPreviewPageModel>
        implements ContributionPreviewPageContract.IView, View.OnClickListener {
    @BindView(R.id.tv_contribution_preview_page_select_date_range)
    TextView mTvSelectDateRange;
    @BindView(R.id.cl_contribution_preview_page_card)
    ConstraintLayout mClCard;
    @BindView(R.id.tv_contribution_preview_page_date_range)
    TextView mTvDateRange;
    @BindView(R.id.tv_contribution_preview_page_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.tv_contribution_preview_page_member)
    TextView mTvMember;
    @BindView(R.id.tv_contribution_preview_page_contribution_time)
    TextView mTvContributionTime;
    private String mContributionType;
    private String mMemberId;

    public static ContributionPreviewPageFragment2 newInstance(String contributionType, String memberId) {
        ContributionPreviewPageFragment2 fragment = new ContributionPreviewPageFragment2();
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
        return R.layout.fragment_contribution_preview_page2;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This fragment is the click listener, and onClick dispatches on the view id.
        mTvSelectDateRange.setOnClickListener(this);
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
        // The same rule as the preset pages applies: a non-empty member id shows the apprentice
        // label.
        mTvMember.setText(StringUtils.notEmpty(mMemberId) ?
                R.string.contribution_preview_page_apprentice : R.string.contribution_preview_page_member);
        // INVISIBLE keeps the card's space in the layout, so the page does not jump when the card
        // appears.
        mClCard.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_contribution_preview_page_select_date_range://选择时间范围
                showSelectDateRangeDialog();
                break;
            default:
                break;
        }
    }

    private void showSelectDateRangeDialog() {
        DateRangeDialogFragment dateRangeDialogFragment = new DateRangeDialogFragment();
        dateRangeDialogFragment.setOnClickListener(new DateRangeDialogFragment.OnClickListener() {
            @Override
            public void onCompleteClick(String startDate, String endDate) {
                // The card is shown before any response arrives. If the request fails, it keeps
                // its earlier or layout-default numbers.
                mClCard.setVisibility(View.VISIBLE);
                String dateRange = getString(R.string.contribution_preview_page_placeholder_date_range, startDate, endDate);
                // Once a range is set, the selector switches to color_333333 and its text becomes
                // the range itself.
                mTvSelectDateRange.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
                mTvSelectDateRange.setText(dateRange);
                mTvDateRange.setText(dateRange);
                // Every confirmation sends a new request with the chosen dates, and the dates go
                // to the model unchanged.
                getContributionData(startDate, endDate);
            }
        });
        // The child fragment manager scopes the dialog to this page, and the class's simple name
        // serves as its tag.
        dateRangeDialogFragment.show(getChildFragmentManager(), getClass().getSimpleName());
    }

    /**
     * 获取所选时间范围的贡献数据
     */
    private void getContributionData(String startDate, String endDate) {
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.getContributionData(mContributionType, startDate, endDate);
    }

    @Override
    public void onContributionData(boolean hasData, ContributionDataBean contributionDataBean) {
        // The dialog is closed whether or not data came back. The views are null-checked because
        // the response can arrive after unbind.
        hideLoadingDialog();
        if (hasData) {
            if (mTvMemberNumber != null) {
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
