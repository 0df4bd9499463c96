/*
 * Shows four member tabs, each backed by its own MyMemberDetailFragment built from a type id.
 * initTabsAndPages pairs the tabs titles with tabIds by index, binds the pager to the TabLayout,
 * then replaces each tab's view with a custom title and indicator. A selection listener restyles
 * the tabs so that only the selected tab shows its indicator.
 */
package com.norvizo.douya.ui.agencymymember;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMutilStatusMvpActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.douya.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 代理-代理中心-我的会员：详情
 */

public class MyMemberDetailActivity extends BaseMutilStatusMvpActivity {
    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.tl_my_member_detail)
    TabLayout tlMyMemberDetail;
    @BindView(R.id.vp_my_member_detail)
    ViewPager vpMyMemberDetail;
    /**
     * Parallel to tabIds: the title at index i belongs to the page created with the id at the same
     * index, so both arrays must keep the same length and order.
     */
    private String[] tabs = {"今日新增", "今日活跃", "昨日未贡献", "7日未贡献"};
    private String[] tabIds = {"1", "2", "3", "4"};

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_my_member_detail;
    }

    @Override
    protected View getNormalView() {
        return null;
    }


    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        tvActionBarTitle.setText("我的会员");
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> pageFragments = new ArrayList<>();
        // Pages are created in the same order as the tabs, which setupWithViewPager depends on
        // when it maps tab i to page i.
        for (int i = 0; i < tabs.length; i++) {
            pageFragments.add(MyMemberDetailFragment.newInstance(tabIds[i]));
        }
        CommonFragmentPagerAdapter myMemberDetailPagerAdapter = new CommonFragmentPagerAdapter(
                getSupportFragmentManager(), pageFragments);
        vpMyMemberDetail.setAdapter(myMemberDetailPagerAdapter);
        // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild the
        // fragments.
        vpMyMemberDetail.setOffscreenPageLimit(3);
        // Must follow setAdapter, because the tabs are created from the adapter's pages; the
        // custom views below are set on those tabs.
        tlMyMemberDetail.setupWithViewPager(vpMyMemberDetail);
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = tlMyMemberDetail.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.view_tabs);
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    tvTabTitle.setText(tabs[i]);
                    // The first tab starts selected, matching the pager's first page, since the
                    // listener only fires on later changes.
                    if (i == 0) {
                        setTabStyle(tvTabTitle, ivTabIndicator, 14, Typeface.NORMAL, R.color.text_title, true);
                    } else {
                        setTabStyle(tvTabTitle, ivTabIndicator, 14, Typeface.NORMAL, R.color.text_title, false);
                    }
                }
            }
        }
        //tab滑动事件
        tlMyMemberDetail.addOnTabSelectedListener(new OnTabSelectedListenerWrap() {
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    // Selected and unselected tabs share the same size, style and color; only the
                    // indicator visibility changes.
                    setTabStyle(tvTabTitle, ivTabIndicator, 14, Typeface.NORMAL, R.color.text_title, true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView tvTabTitle = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView ivTabIndicator = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    setTabStyle(tvTabTitle, ivTabIndicator, 14, Typeface.NORMAL, R.color.text_title, false);
                }
            }
        });
    }

    /**
     * textColor is a color resource id, resolved here.
     */
    private void setTabStyle(TextView tvTitle, ImageView ivIndicator, float textSize, int textStyle, int textColor, boolean isSelected) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tvTitle.setTypeface(Typeface.defaultFromStyle(textStyle));
        tvTitle.setTextColor(getResources().getColor(textColor));
        ViewUtils.setIsVisible(ivIndicator, isSelected);
    }

}
