/*
 * Takes a video link from one search field and submits it through UploadArticlePresenter, the same
 * presenter UploadArticleActivity uses. Both the search button and the keyboard's search action
 * lead to search(), which checks the text, hides the keyboard, shows a loading dialog and starts
 * the request; onUploadArticle later hides the dialog. On success a toast shows the server message
 * or a default text and the screen finishes; on failure it stays open with the link still entered.
 */
package com.norvizo.douya.ui.uploadarticle;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.UIUtils;

/**
 * @Description: 搜索上传. A search bar that takes a video link; searching submits it as an upload
 * and closes the screen when the server accepts it.
 */
public class SearchArticleActivity extends BaseMvpActivity<UploadArticlePresenter, UploadArticleModel>
        implements UploadArticleContract.IView, View.OnClickListener {

    @BindView(R.id.et_search_article)
    EditText mEtSearch;
    @BindView(R.id.tv_search_article_search)
    TextView mTvSearch;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search_article;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mTvSearch.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves every other action to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setActionBarTitle(R.id.tv_action_bar_title, "搜索上传");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_article_search) {
            search();
        }
    }

    /**
     * Shared by the button and the keyboard action; an empty field shows a prompt and sends
     * nothing.
     */
    private void search() {
        String url = UIUtils.getTextContent(mEtSearch);
        if (StringUtils.isEmpty(url)) {
            showToast("请输入视频链接");
            return;
        }
        // Checked before the dialog is shown, so a missing presenter never leaves a dialog up with
        // no request behind it.
        if (mPresenter == null) return;
        UIUtils.hideKeyboard(mContext, mEtSearch);
        showLoadingDialog();
        mPresenter.uploadArticle(url);
    }

    @Override
    public void onUploadArticle(boolean success, String message) {
        hideLoadingDialog();
        // The dialog is hidden for both outcomes, before the success branch.
        if (success) {
            showToast(StringUtils.notEmpty(message) ? message : "上传成功");
            finish();
        }
    }
}
