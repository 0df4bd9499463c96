/*
 * Draws the hour beans given through setData, scaling every bar against the largest value so the
 * tallest bar fills the space between the two label bands. Each redraw rereads the view's own copy
 * of the list, so the chart changes only after setData, which calls invalidate. The text size sets
 * the band heights: one and a half text heights are kept above the bars for value labels and the
 * same below for hour labels.
 */
package com.norvizo.douya.ui.trendchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norvizo.douya.bean.TrendChartDailyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain bar chart of one day's hourly values: one bar per hour, its value above it, and every
 * third hour labelled below.
 */
public class TrendChartView extends View {

    /**
     * The view's own copy of the last data set; onDraw reads only this list.
     */
    private final List<TrendChartDailyBean.HourBean> mData = new ArrayList<>();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the attribute-set constructor exists, the one used when the view is inflated from a
     * layout.
     */
    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size and axis stroke are given in dp and scaled by density, so with density 2 the
        // text is 18 px and the axis 2 px.
        float density = getResources().getDisplayMetrics().density;
        mBarPaint.setColor(Color.rgb(249, 152, 0));
        mTextPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mTextPaint.setTextSize(9 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mAxisPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        mAxisPaint.setStrokeWidth(density);
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later edits there do not show
     * until setData is called again; null clears the chart.
     */
    public void setData(List<TrendChartDailyBean.HourBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mData.size();
        // With no entries nothing is drawn, not even the axis.
        if (count == 0) return;
        float textHeight = mTextPaint.getTextSize();
        float left = getPaddingLeft();
        float top = getPaddingTop() + textHeight * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        // Each entry gets an equal slot; e.g. 240 px of content width and 24 entries give 10 px
        // slots, with bars 6 px wide (0.3 slot each side of the centre).
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        // max starts at 0, so if no value is above zero every bar gets height 0 instead of
        // dividing by zero.
        int max = 0;
        for (TrendChartDailyBean.HourBean bean : mData) {
            max = Math.max(max, bean.getValue());
        }
        canvas.drawLine(left, bottom, left + slot * count, bottom, mAxisPaint);
        for (int i = 0; i < count; i++) {
            TrendChartDailyBean.HourBean bean = mData.get(i);
            float centerX = left + slot * i + slot / 2;
            // Heights scale linearly to max: with 100 px between top and bottom and max 50, a
            // value of 25 draws a 50 px bar.
            float barHeight = max > 0 ? (bottom - top) * bean.getValue() / max : 0;
            canvas.drawRect(centerX - slot * 0.3f, bottom - barHeight, centerX + slot * 0.3f, bottom, mBarPaint);
            // Zero values get no label; a label sits 0.3 text height above its bar's top.
            if (bean.getValue() > 0) {
                canvas.drawText(String.valueOf(bean.getValue()), centerX, bottom - barHeight - textHeight * 0.3f, mTextPaint);
            }
            // Labels go on every third index (0, 3, 6, ...), not on every third hour value, and
            // only when the hour text is present.
            if (i % 3 == 0 && bean.getHour() != null) {
                canvas.drawText(bean.getHour(), centerX, bottom + textHeight * 1.2f, mTextPaint);
            }
        }
    }
}
