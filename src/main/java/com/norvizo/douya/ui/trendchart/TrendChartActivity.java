/*
 * Shows one day's visit chart and total, moving a day offset back and forth. Each change to
 * mDaysAgo goes through getData, which works out the yyyy-MM-dd date from today, updates the date
 * label and the next button, and asks TrendChartPresenter for that day under a loading dialog.
 * onGetTrendChartDaily closes the dialog and then fills or clears the total and the chart.
 */
package com.norvizo.douya.ui.trendchart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.TrendChartDailyBean;
import com.norvizo.douya.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * @Description: 收益趋势. The visits of one day hour by hour, starting with today; the day can be
 * stepped back and forward up to today.
 */
public class TrendChartActivity extends BaseMvpActivity<TrendChartPresenter, TrendChartModel>
        implements TrendChartContract.IView, View.OnClickListener {

    @BindView(R.id.tv_trend_chart_prev)
    TextView mTvPrev;
    @BindView(R.id.tv_trend_chart_date)
    TextView mTvDate;
    @BindView(R.id.tv_trend_chart_next)
    TextView mTvNext;
    @BindView(R.id.tv_trend_chart_total)
    TextView mTvTotal;
    @BindView(R.id.trend_chart_view)
    TrendChartView mChartView;
    /**
     * Days before today of the day shown; 0 is today.
     */
    private int mDaysAgo = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_trend_chart;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvPrev.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "收益趋势");
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trend_chart_prev:
                // There is no lower bound here, so prev can step back any number of days.
                mDaysAgo++;
                getData();
                break;
            case R.id.tv_trend_chart_next:
                // The guard keeps mDaysAgo at 0 or above, so a date after today is never
                // requested.
                if (mDaysAgo > 0) {
                    mDaysAgo--;
                    getData();
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add handles month and year edges; on the 1st of a month with mDaysAgo 1, the
        // date rolls to the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -mDaysAgo);
        // Locale.CHINA fixes the formatting, so the date string sent to the server does not follow
        // the device locale.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        mTvDate.setText(date);
        // These are set before the presenter check, so the controls match the shown date even when
        // no request is made.
        mTvNext.setEnabled(mDaysAgo > 0);
        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.getTrendChartDaily(date);
    }

    @Override
    public void onGetTrendChartDaily(boolean success, TrendChartDailyBean bean) {
        hideLoadingDialog();
        if (success) {
            // bean is used without a null check, relying on the contract's rule that success comes
            // with a bean.
            mTvTotal.setText("当日访问 " + bean.getTotal() + " 次");
            mChartView.setData(bean.getList());
        } else {
            mTvTotal.setText("");
            // Passing null clears the chart, so an earlier day's data is not left under the new
            // date.
            mChartView.setData(null);
        }
    }
}
