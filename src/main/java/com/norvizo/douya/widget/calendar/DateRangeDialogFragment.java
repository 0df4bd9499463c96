/*
 * Builds a date-range picker dialog in code: two date labels, one CalendarView, and cancel and
 * confirm buttons. A single flag chooses which of two Calendar fields the calendar edits. Tapping
 * a label switches it through selectField, and picking a start date moves on to the end date. On
 * confirm both dates are formatted as zero-padded year-month-day strings, checked for order, and
 * passed to the listener after dismissing. Both fields start at the current time, so the initial
 * range is today to today.
 */
package com.norvizo.douya.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norvizo.douya.util.ToastUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择时间范围：点“开始日期”或“结束日期”后在日历上选日期，点“确定”回调 yyyy-MM-dd 格式的两个日期。
 * 不能选今天以后的日期，开始日期不能晚于结束日期。
 */
public class DateRangeDialogFragment extends DialogFragment {

    private static final int COLOR_ACTIVE = 0xFF2196F3;
    private static final int COLOR_NORMAL = 0xFF777777;

    private OnClickListener mOnClickListener;

    /**
     * Both start at now, including the time of day. set(year, month, day) later changes only the
     * date fields, so that time is kept when setDate is called.
     */
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    /** true 正在选择开始日期，false 正在选择结束日期 */
    private boolean mSelectingStart = true;

    private TextView mTvStart;
    private TextView mTvEnd;
    private CalendarView mCalendarView;

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));

        TextView tvTitle = new TextView(context);
        tvTitle.setText("选择时间范围");
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout rangeRow = new LinearLayout(context);
        rangeRow.setOrientation(LinearLayout.HORIZONTAL);
        rangeRow.setGravity(Gravity.CENTER_VERTICAL);
        mTvStart = createDateText(context);
        mTvEnd = createDateText(context);
        TextView tvTo = new TextView(context);
        tvTo.setText("至");
        tvTo.setTextColor(0xFF333333);
        tvTo.setPadding(dp(8), 0, dp(8), 0);
        rangeRow.addView(mTvStart, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        rangeRow.addView(tvTo);
        rangeRow.addView(mTvEnd, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(12);
        root.addView(rangeRow, rowParams);

        mCalendarView = new CalendarView(context);
        // The limit is taken once, when the dialog is built, so dates after today cannot be
        // picked.
        mCalendarView.setMaxDate(System.currentTimeMillis());
        root.addView(mCalendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        Button btnComplete = new Button(context);
        btnComplete.setText("确定");
        buttonRow.addView(btnCancel);
        buttonRow.addView(btnComplete);
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTvStart.setOnClickListener(v -> selectField(true));
        mTvEnd.setOnClickListener(v -> selectField(false));
        // The month arrives zero-based, as Calendar.set expects, so it is stored unchanged.
        // Choosing an end date keeps the end field active.
        mCalendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar target = mSelectingStart ? mStart : mEnd;
            target.set(year, month, dayOfMonth);
            updateDateTexts();
            // 选完开始日期，接着选结束日期
            if (mSelectingStart) {
                selectField(false);
            }
        });
        btnCancel.setOnClickListener(v -> dismiss());
        btnComplete.setOnClickListener(v -> complete());

        // Must run after the listeners are attached. It points the calendar at the start date and
        // fills both labels, which stay blank until here.
        selectField(true);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(root).create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private TextView createDateText(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(0, dp(8), 0, dp(8));
        return tv;
    }

    private void selectField(boolean start) {
        mSelectingStart = start;
        // Moves the calendar to the active field's stored date without animation, so the user sees
        // the date being edited.
        mCalendarView.setDate((start ? mStart : mEnd).getTimeInMillis(), false, true);
        updateDateTexts();
    }

    private void updateDateTexts() {
        mTvStart.setText("开始日期\n" + format(mStart));
        mTvEnd.setText("结束日期\n" + format(mEnd));
        mTvStart.setTextColor(mSelectingStart ? COLOR_ACTIVE : COLOR_NORMAL);
        mTvEnd.setTextColor(mSelectingStart ? COLOR_NORMAL : COLOR_ACTIVE);
    }

    private void complete() {
        String startDate = format(mStart);
        String endDate = format(mEnd);
        // yyyy-MM-dd 可以直接按字符串比较
        if (startDate.compareTo(endDate) > 0) {
            ToastUtil.showToast(requireContext(), "开始日期不能晚于结束日期");
            return;
        }
        // Dismisses first, so the listener runs with the dialog already closing.
        dismiss();
        if (mOnClickListener != null) {
            mOnClickListener.onCompleteClick(startDate, endDate);
        }
    }

    private static String format(Calendar calendar) {
        // Calendar months are zero-based, hence the +1. A fixed locale stops the digits from
        // following the device locale.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, and adding 0.5 then
        // truncating gives 32. Needs the fragment to be attached, because it calls getResources.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnClickListener {
        void onCompleteClick(String startDate, String endDate);
    }
}
