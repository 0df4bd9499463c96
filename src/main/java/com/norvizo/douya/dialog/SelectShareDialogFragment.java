/*
 * Shows the share targets passed in as a Serializable ArrayList and reports which one is chosen.
 * actionShow stores the list and shows the fragment, and the caller sets the callback on the
 * returned fragment. A tap on a row's share button dismisses and passes the position and item to
 * the callback. A tap on the root view or the close button only dismisses. onStart sets the window
 * width to 85% of the screen.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.util.ScreenUtils;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;

public class SelectShareDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private SelectShareAdapter mAdapter;
    /**
     * Set after actionShow returns. If a click comes before that, the dialog dismisses without a
     * callback.
     */
    private OnShareSelectedCallback mOnShareSelectedCallback;

    public static SelectShareDialogFragment actionShow(FragmentManager fragmentManager,
                                                       ArrayList<ArticleShareBean.OtherShareBean> shareList) {
        SelectShareDialogFragment fragment = new SelectShareDialogFragment();

        Bundle bundle = new Bundle();
        // Stored as a Serializable under "DATA". The cast in onCreateDialog relies on both this
        // key and the ArrayList type.
        bundle.putSerializable("DATA", shareList);
        fragment.setArguments(bundle);

        fragment.show(fragmentManager, null);
        return fragment;
    }

    public void setOnShareSelectedCallback(OnShareSelectedCallback shareSelectedCallback) {
        mOnShareSelectedCallback = shareSelectedCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 85% of the screen width, truncated to an int; for example, a 720 px screen gives 612
            // px.
            dialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth(mActivity) * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_fragment_select_share, null);
        // Clicks on the root view also dismiss, so taps on areas that no child consumes close the
        // dialog.
        view.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        ArrayList<ArticleShareBean.OtherShareBean> shareList =
                (ArrayList<ArticleShareBean.OtherShareBean>) getArguments().getSerializable("DATA");
        initRecyclerView(recyclerView);
        // Runs after initRecyclerView has created mAdapter. An empty list shows the common empty
        // view.
        mAdapter.replaceData(shareList);

        return new AlertDialog.Builder(mActivity, R.style.dialog_style_custom)
                .setView(view)
                .create();
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(mActivity));

        mAdapter = new SelectShareAdapter(new ArrayList<>());
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_view_common, recyclerView, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses first, then passes the clicked position and the item that getItem
                // returns for it.
                dismissAllowingStateLoss();
                if (mOnShareSelectedCallback != null) {
                    mOnShareSelectedCallback.onShareSelected(position, mAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        dismissAllowingStateLoss();
    }

    public interface OnShareSelectedCallback {
        void onShareSelected(int position, ArticleShareBean.OtherShareBean item);
    }

}
