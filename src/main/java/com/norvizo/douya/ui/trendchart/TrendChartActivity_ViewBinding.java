/*
 * Connects TrendChartActivity's two day-stepping buttons, its date and total labels and its chart
 * view to their fields, looking each one up by id and casting it. unbind clears them again. The
 * decor-view constructor needs the content view to be set first, and a missing id or wrong view
 * class raises an error at bind time.
 */
package com.norvizo.douya.ui.trendchart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;

public class TrendChartActivity_ViewBinding implements Unbinder {
  private TrendChartActivity target;

  public TrendChartActivity_ViewBinding(TrendChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrendChartActivity_ViewBinding(TrendChartActivity target, View source) {
    this.target = target;

    target.mTvPrev = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_prev, "field 'mTvPrev'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_date, "field 'mTvDate'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_next, "field 'mTvNext'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_trend_chart_total, "field 'mTvTotal'", TextView.class);
    // The chart is cast to this package's TrendChartView, so the layout must use that class under
    // trend_chart_view.
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.trend_chart_view, "field 'mChartView'", TrendChartView.class);
  }

  @Override
  public void unbind() {
    TrendChartActivity target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrev = null;
    target.mTvDate = null;
    target.mTvNext = null;
    target.mTvTotal = null;
    target.mChartView = null;
  }
}
