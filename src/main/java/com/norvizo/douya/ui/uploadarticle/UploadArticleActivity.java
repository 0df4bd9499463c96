/*
 * Lets the member paste a video link from the clipboard or type it, then submit it through
 * UploadArticlePresenter; the action bar's right text opens the upload history. All three
 * clickable views share onClick, which dispatches by id. upload() checks the field, hides the
 * keyboard, shows a loading dialog and calls the presenter; onUploadArticle hides the dialog and,
 * on success, shows a toast and clears the field while the screen stays open.
 */
package com.norvizo.douya.ui.uploadarticle;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.UIUtils;

/**
 * @Description: 上传视频. The member pastes a video link and submits it; the right action opens
 * the upload history.
 */
public class UploadArticleActivity extends BaseMvpActivity<UploadArticlePresenter, UploadArticleModel>
        implements UploadArticleContract.IView, View.OnClickListener {

    @BindView(R.id.tv_action_bar_right)
    TextView mTvActionBarRight;
    @BindView(R.id.et_upload_article_url)
    EditText mEtUrl;
    @BindView(R.id.tv_upload_article_paste)
    TextView mTvPaste;
    @BindView(R.id.tv_upload_article_confirm)
    TextView mTvConfirm;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_upload_article;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvActionBarRight.setOnClickListener(this);
        mTvPaste.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "上传视频");
        mTvActionBarRight.setVisibility(View.VISIBLE);
        mTvActionBarRight.setText("上传记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action_bar_right:
                // The 2 differs from UploadHistoryActivity.FROM_MINE (1); the history screen shows
                // its go-to-upload action only when its "from" extra equals 1 or is missing.
                ActivityManagers.startMyUpload(mContext, 2);
                break;
            case R.id.tv_upload_article_paste:
                paste();
                break;
            case R.id.tv_upload_article_confirm:
                upload();
                break;
            default:
                break;
        }
    }

    private void paste() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard service or its primary clip may be null, as may the first item's text when
        // the clip holds something other than text; each of these cases ends in the
        // empty-clipboard toast.
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            // Only the first item is used, with surrounding whitespace trimmed.
            mEtUrl.setText(clip.getItemAt(0).getText().toString().trim());
            // Puts the cursor after the pasted text.
            mEtUrl.setSelection(mEtUrl.getText().length());
        } else {
            showToast("剪贴板没有内容");
        }
    }

    private void upload() {
        String url = UIUtils.getTextContent(mEtUrl);
        if (StringUtils.isEmpty(url)) {
            showToast("请输入视频链接");
            return;
        }
        // Checked before the dialog is shown, so nothing is left on screen with no request behind
        // it.
        if (mPresenter == null) return;
        UIUtils.hideKeyboard(mContext, mEtUrl);
        showLoadingDialog();
        mPresenter.uploadArticle(url);
    }

    @Override
    public void onUploadArticle(boolean success, String message) {
        hideLoadingDialog();
        if (success) {
            showToast(StringUtils.notEmpty(message) ? message : "上传成功");
            // Clearing the field after success, rather than finishing as SearchArticleActivity
            // does, keeps this screen ready for the next link.
            mEtUrl.setText("");
        }
    }
}
