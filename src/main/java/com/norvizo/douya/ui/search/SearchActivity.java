/*
 * Hosts a keyword box over two fragments, a search history at index 0 and a result list at index
 * 1, and shows one at a time. Typing toggles the clear icon and the search button, and emptying
 * the box switches back to history and clears old results. A search can come from the button, the
 * keyboard's search key or search(String). It trims the keyword, shows the results fragment, asks
 * it to load and records the keyword in history. mLastFragment tracks the visible fragment so that
 * each switch hides the right one.
 */
package com.norvizo.douya.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseActivity;
import com.norvizo.douya.base.BaseFragment;
import com.norvizo.douya.ui.searchhistory.SearchHistoryFragment;
import com.norvizo.douya.ui.searchresult.SearchResultFragment;
import com.norvizo.douya.util.DeviceUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.util.ViewUtils;
import com.norvizo.douya.widget.edittext.TextWatcherWrap;

import me.yokeyword.fragmentation.ISupportFragment;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_search_keyword)
    EditText mEtKeyword;
    @BindView(R.id.iv_search_clear_keyword)
    ImageView mIvClearKeyword;
    @BindView(R.id.tv_search_search_keyword)
    TextView mTvSearch;

    /**
     * 保存Fragment
     */
    private BaseFragment[] mFragments = new BaseFragment[2];
    private BaseFragment mLastFragment;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard opened for the keyword box each time the screen pauses.
        hideSoftInput(mEtKeyword);
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        mIvClearKeyword.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mEtKeyword.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChangedWrap(Editable s) {
                // Both controls follow the trimmed text, so "  " hides the clear icon and disables
                // search just as an empty box does.
                ViewUtils.setIsVisible(mIvClearKeyword, StringUtils.notEmpty(s.toString().trim()));
                mTvSearch.setEnabled(StringUtils.notEmpty(s.toString().trim()));
                if (StringUtils.isEmpty(s.toString().trim())) {
                    afterTextChanged2Empty();
                }
            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to their default handling.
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
        initFragments(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_clear_keyword:
                clearSearchKeyword();
                break;
            case R.id.tv_search_search_keyword:
                search();
                break;
            default:
                break;
        }
    }

    private void clearSearchKeyword() {
        // Setting null empties the box, which also fires the watcher above.
        mEtKeyword.setText(null);
        mEtKeyword.requestFocus();
        showHideFragment(0);
        showSoftInput(mEtKeyword);
        if (mFragments[1] != null && mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment searchResultFragment = (SearchResultFragment) mFragments[1];
            searchResultFragment.clearSearchResult();
        }
    }

    private void afterTextChanged2Empty() {
        showHideFragment(0);
        if (mFragments[1] != null && mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment searchResultFragment = (SearchResultFragment) mFragments[1];
            searchResultFragment.clearSearchResult();
        }
    }

    /**
     * Sets the keyword from outside the box, puts the cursor at its end and runs the search as if
     * it had been submitted. An empty keyword changes nothing.
     */
    public void search(String keyword) {
        if (StringUtils.notEmpty(keyword)) {
            mEtKeyword.setText(keyword);
            mEtKeyword.setSelection(keyword.length());
            search();
        }
    }

    private void search() {
        // The box is read again here, so leading and trailing spaces never reach the results or
        // the history.
        String keyword = mEtKeyword.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        hideSoftInput(mEtKeyword);
        showHideFragment(1);
        if (mFragments[1] != null && mFragments[1] instanceof SearchResultFragment) {
            SearchResultFragment searchResultFragment = (SearchResultFragment) mFragments[1];
            searchResultFragment.setKeyword(keyword);
            searchResultFragment.getSearchResult(false);
        }
        // A keyword is added to history only after results were requested for it, so empty
        // keywords never get there.
        if (mFragments[0] != null && mFragments[0] instanceof SearchHistoryFragment) {
            SearchHistoryFragment searchHistoryFragment = (SearchHistoryFragment) mFragments[0];
            searchHistoryFragment.insert(keyword);
        }
    }

    /**
     * 初始化
     */
    private void initFragments(Bundle savedInstanceState) {
        // A fresh start creates both fragments and shows history. After recreation the fragments
        // already exist, so they are looked up by class and not created a second time.
        if (savedInstanceState == null) {
            mFragments[0] = SearchHistoryFragment.newInstance();
            mFragments[1] = SearchResultFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_search_container, 0,
                    new ISupportFragment[]{mFragments[0], mFragments[1]});
            mLastFragment = mFragments[0];
        } else {
            mFragments[0] = findFragment(SearchHistoryFragment.class);
            mFragments[1] = findFragment(SearchResultFragment.class);
        }
    }

    /**
     * 切换Fragment
     *
     * @param position 显示的FragmentPosition
     */
    private void showHideFragment(int position) {
        // Shows the chosen fragment and hides the one shown last, then records the new one for the
        // next switch.
        showHideFragment(mFragments[position], mLastFragment);
        mLastFragment = mFragments[position];
    }
}
