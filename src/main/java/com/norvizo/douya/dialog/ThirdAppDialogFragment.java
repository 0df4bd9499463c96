/*
 * Shows a dialog with a title, a subtitle, a notes section and a four-column grid of third-party
 * apps, and opens an app's download URL in the system browser when its tile is tapped. actionShow
 * packs every value into the fragment arguments under fixed string keys, and onCreateDialog reads
 * the same keys back, so the two sides must use identical keys. The dialog closes through the
 * close icon, a back press, a tap outside, or after a tile has opened its link.
 */
package com.norvizo.douya.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.adapter.ThirdAppAdapter;
import com.norvizo.douya.base.BaseDialogFragment;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.util.ActivityUtils;
import com.norvizo.douya.util.ListUtils;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The list is cast to ArrayList, so passing any other List implementation throws
     * ClassCastException here, while null passes the cast. The method returns nothing, so unlike
     * the other dialogs the caller gets no reference to the fragment.
     */
    public static void actionShow(FragmentManager manager, String title, String subTitle, String notesTitle, String notesContent, List<WXAppIdBean.CircleBean> thirdApp) {
        ThirdAppDialogFragment fragment = new ThirdAppDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subtitle", subTitle);
        bundle.putString("precautions_title", notesTitle);
        bundle.putString("precautions_content", notesContent);
        bundle.putParcelableArrayList("third_app", (ArrayList<? extends Parcelable>) thirdApp);
        fragment.setArguments(bundle);
        fragment.show(manager, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_third_app, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_third_app_title);
        TextView tvSubTitle = contentView.findViewById(R.id.tv_third_app_subtitle);
        TextView tvNotesTitle = contentView.findViewById(R.id.tv_third_app_notes_title);
        TextView tvNotesContent = contentView.findViewById(R.id.tv_third_app_notes_content);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        ImageView ivClose = contentView.findViewById(R.id.iv_third_app_close);
        ivClose.setOnClickListener(this);

        // Without arguments, the texts keep whatever the layout defines, the grid gets no adapter,
        // and the dialog is still built and shown.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String subTitle = getArguments().getString("subtitle");
            String notesTitle = getArguments().getString("precautions_title");
            String notesContent = getArguments().getString("precautions_content");
            ArrayList<WXAppIdBean.CircleBean> thirdApp = getArguments().getParcelableArrayList("third_app");
            tvTitle.setText(title);
            tvSubTitle.setText(subTitle);
            tvNotesTitle.setText(notesTitle);
            tvNotesContent.setText(notesContent);

            // A span count of 4 lays the tiles out four to a row.
            recyclerView.setLayoutManager(new WrapGridLayoutManager(mActivity, 4));
            ThirdAppAdapter thirdAppAdapter = new ThirdAppAdapter(thirdApp);
            thirdAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the captured list rather than the adapter data. It guards against a
                    // null or empty list and against a position past the end, and it dismisses
                    // only after a link has been opened.
                    if (ListUtils.notEmpty(thirdApp) && thirdApp.size() > position) {
                        ActivityUtils.openUrlWithSystemBrowser(mActivity, thirdApp.get(position).getDown_url());
                        dismiss();
                    }
                }
            });
            recyclerView.setAdapter(thirdAppAdapter);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);
        final AlertDialog dialog = builder.create();
        // Both flags are true, unlike the reward dialogs, so a back press or an outside tap closes
        // this one.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_third_app_close:
                dismiss();
                break;
            default:
                break;
        }
    }

}
