/*
 * Shows a member's avatar, "id/nickname" line and today, yesterday and total contributions, all
 * read from a Parcelable in the arguments. actionShow packs the member and a flag, then shows the
 * fragment. When the flag is true, onCreateDialog also builds the apprentice list and fills it
 * from the member's list. Otherwise that section is hidden and no adapter is created. onStart sets
 * the window width after the dialog exists, and the close button dismisses the dialog.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.bean.MemberDetailBean;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;

public class MemberDetailDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Stays null unless the amount section is shown. It is set by initRecyclerView just before
     * onCreateDialog fills it.
     */
    private MemberDetailAdapter mAdapter;

    /**
     * The string keys here must match the literals that onCreateDialog reads back.
     */
    public static void actionShow(FragmentManager fragmentManager, boolean showLayoutAmount, MemberDetailBean memberDetail) {
        MemberDetailDialogFragment fragment = new MemberDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_LAYOUT_AMOUNT", showLayoutAmount);
        bundle.putParcelable("member_detail", memberDetail);
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width is 85% of the screen width, truncated to an int; for example, a 1080 px screen
            // gives 918 px. This is set in onStart, once the dialog and its window exist.
            dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(mActivity) * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_member_info, null);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvIdNick = view.findViewById(R.id.tv_id_nickname);
        TextView tvToday = view.findViewById(R.id.tv_today_contribution);
        TextView tvYesterday = view.findViewById(R.id.tv_yesterday_contribution);
        TextView tvTotal = view.findViewById(R.id.tv_total_contribution);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        View layoutAmount = view.findViewById(R.id.dialog_member_layout_amount);

        // Neither the arguments nor the parcelable is null-checked, so the fragment must be
        // created through actionShow.
        MemberDetailBean memberDetail = getArguments().getParcelable("member_detail");

        ImageLoader.loadCircle(mActivity, memberDetail.getHeadimgurl(),
                R.drawable.icon_defalut_circle, R.drawable.icon_defalut_circle, ivHead);
        // Formats the text as "id/nickname". A null nickname becomes an empty string, so id 123
        // shows as "123/".
        tvIdNick.setText(String.format("%s/%s", memberDetail.getId(),
                memberDetail.getNickname() == null ? "" : memberDetail.getNickname()));
        tvToday.setText(String.valueOf(memberDetail.getToday_contribution()));
        tvYesterday.setText(String.valueOf(memberDetail.getYesterday_contribution()));
        tvTotal.setText(String.valueOf(memberDetail.getTotal_contribution()));

        boolean showLayoutAmount = getArguments().getBoolean("SHOW_LAYOUT_AMOUNT");

        if (showLayoutAmount) {
            layoutAmount.setVisibility(View.VISIBLE);
            initRecyclerView(recyclerView);
            // Must follow initRecyclerView, which creates mAdapter. An empty list shows the common
            // empty view.
            mAdapter.replaceData(memberDetail.getList());
        } else {
            layoutAmount.setVisibility(View.GONE);
        }

        // Outside touches are not blocked on this dialog, unlike the reward and red packet
        // dialogs.
        return new AlertDialog.Builder(mActivity, R.style.dialog_style_custom)
                .setView(view)
                .create();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new MemberDetailAdapter(new ArrayList<>());
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_common, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered, so this is the only click source.
        // dismissAllowingStateLoss also works after the host state has been saved.
        dismissAllowingStateLoss();
    }

}
