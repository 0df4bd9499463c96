/*
 * Hosts a three-tab screen of withdrawal records. It builds one WithdrawRecordFragment per status
 * constant, puts the fragments in a ViewPager, and links a TabLayout to that pager. initData runs
 * the base setup, sets the action bar title, then builds the tabs and pages. Each tab gets a
 * custom view whose title comes from a string array resource and whose indicator image is shown
 * only while that tab is selected, which a tab listener toggles.
 */
package com.norvizo.douya.ui.withdrawrecord2;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.SizeUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.tablayout.OnTabSelectedListenerWrap;
import com.norvizo.douya.widget.viewpager.CommonFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {

    /**
     * Status codes shared with WithdrawRecordFragment and WithdrawRecordAdapter. Each value is
     * both a fragment's page type and the adapter's view type, and the page order below follows
     * the values 0, 1, 2.
     */
    public static final int TYPE_CHECK = 0;     /*审核中*/
    public static final int TYPE_FAILED = 1;    /*失败*/
    public static final int TYPE_SUCCESS = 2;   /*提现成功*/

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw_record2;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title,R.string.withdraw_record_title);
        initTabsAndPages();
    }

    private void initTabsAndPages() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(WithdrawRecordFragment.newInstance(TYPE_CHECK));
        fragments.add(WithdrawRecordFragment.newInstance(TYPE_FAILED));
        fragments.add(WithdrawRecordFragment.newInstance(TYPE_SUCCESS));

        CommonFragmentPagerAdapter pagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With three fragments the limit is 2, so every page stays alive off screen and none is
        // rebuilt when tabs are switched.
        mViewPager.setOffscreenPageLimit(fragments.size()-1);
        // setupWithViewPager creates one tab per adapter page, so the tabs can only be customized
        // after this call.
        mTabLayout.setupWithViewPager(mViewPager);

        String[] tabTitles = mContext.getResources().getStringArray(R.array.withdraw_record_tabs);
        // Tabs are styled by index. getTabAt returns null when the array has more titles than
        // there are pages, and such entries are skipped.
        for (int i = 0; i < tabTitles.length; i++){
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null){
                tab.setCustomView(R.layout.tab_common_indicator);
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView titleView = tab.getCustomView().findViewById(R.id.tv_tab_title);
                    ImageView indicatorView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);

                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    titleView.setTextColor(ContextCompat.getColor(mContext,R.color.color_202020));
                    titleView.setText(tabTitles[i]);

                    indicatorView.setBackgroundResource(R.drawable.shape_tab_common_indicator);
                    ViewUtils.setWidthAndHeight(indicatorView,SizeUtils.dp2px(20),SizeUtils.dp2px(2));

                    // Only the first tab starts with a visible indicator, which matches the
                    // pager's initial page 0.
                    ViewUtils.setIsVisible(indicatorView,i == 0);
                }
            }
        }

        // After setup, indicator visibility follows selection: the unselected callback hides the
        // old tab's bar and the selected callback shows the new one's.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerWrap(){
            @Override
            public void onTabSelectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null){
                    ImageView indicatorView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(indicatorView,true);
                }
            }

            @Override
            public void onTabUnselectedWrap(TabLayout.Tab tab) {
                if (tab.getCustomView() != null){
                    ImageView indicatorView = tab.getCustomView().findViewById(R.id.iv_tab_indicator);
                    ViewUtils.setIsVisible(indicatorView,false);
                }
            }
        });
    }
}
