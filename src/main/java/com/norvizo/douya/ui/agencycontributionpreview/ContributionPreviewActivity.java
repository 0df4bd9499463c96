/*
 * Shows an agent's contribution figures in four swipeable pages with a matching tab bar. initData
 * reads an optional member id from the intent extras and then builds the pages, handing that same
 * id to every page. The first three pages are ContributionPreviewPageFragment1 for the "today",
 * "yesterday" and "week" types, and the fourth is ContributionPreviewPageFragment2 for "other".
 * Each tab gets a custom view with a title from a string array and an indicator image, and a
 * selection listener moves that indicator and swaps the bar background when position 3 is entered
 * or left.
 */
package com.norvizo.douya.ui.agencycontributionpreview;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.douya.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理：贡献预览
 */
public class ContributionPreviewActivity extends BaseActivity {
    @BindView(R.id.vp_contributon_preview)
    ViewPager mVp;
    @BindView(R.id.tl_contributon_preview)
    TabLayout mTl;
    private String mMemberId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_contribution_preview;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, R.string.contribution_preview_title);
        if (getIntent().getExtras() != null) {
            // When there are no extras, mMemberId stays null, and every page then shows the member
            // label instead of the apprentice label.
            mMemberId = getIntent().getExtras().getString("member_id");
        }
        //初始化tab、pager
        initTabsAndPages();
    }

    /**
     * 初始化tab、pager
     */
    private void initTabsAndPages() {
        List<Fragment> pageFragments = new ArrayList<>();
        // The list order fixes the tab positions, so the "other" page must stay at index 3 for the
        // background check in the listener to match it.
        pageFragments.add(ContributionPreviewPageFragment1.newInstance("today", mMemberId));
        pageFragments.add(ContributionPreviewPageFragment1.newInstance("yesterday", mMemberId));
        pageFragments.add(ContributionPreviewPageFragment1.newInstance("week", mMemberId));
        pageFragments.add(ContributionPreviewPageFragment2.newInstance("other", mMemberId));
        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), pageFragments);
        mVp.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs does not rebuild pages or lose a range already picked on the last page.
        mVp.setOffscreenPageLimit(3);//预加载每个page
        // setupWithViewPager creates one tab per adapter page. The loop below is bounded by the
        // title array instead, so extra titles hit a null tab and are skipped.
        mTl.setupWithViewPager(mVp);
        //自定义Tab样式
        String[] pageTitles = mContext.getResources().getStringArray(R.array.contribution_preview_tabs);
        for (int i = 0; i < pageTitles.length; i++) {
            TabLayout.Tab tab = mTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.activity_contributon_preview_tab);
                if (tab.getCustomView() != null) {
                    TextView tabTitleTv = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    tabTitleTv.setText(pageTitles[i]);
                    // The first tab starts selected and no select event fires for it, so its
                    // indicator is shown here; the listener handles every later change.
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), i == 0);
                }
            }
        }
        //设置tab选中状态改变监听
        mTl.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            // Selecting position 3 sets the plain white background. Unselecting tab 3 restores the
            // bottom-rounded one.
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                //设置tab背景
                if (tab.getPosition() == 3) mTl.setBackgroundResource(R.drawable.shape_common_solid_white);
                //显示tab_indicator
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                //设置tab背景
                if (tab.getPosition() == 3)
                    mTl.setBackgroundResource(R.drawable.shape_common_solid_white_corners_bl10_br10);
                //隐藏tab_indicator
                if (tab.getCustomView() != null) {
                    ViewUtils.setIsVisible(tab.getCustomView().findViewById(R.id.iv_tab_indicator), false);
                }
            }
        });
    }
}
