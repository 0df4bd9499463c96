/*
 * Keeps a short list of past search keywords, both in memory and in SharedPreferences, and shows
 * it as a tappable list with a title and a clear button. initData reads the stored string into
 * mHistory. insert and clear change mHistory and then call save, which writes the whole list back
 * and then refreshes the views. The adapter is built on mHistory itself, so the rows it shows are
 * whatever that list holds at the last notify. Tapping a row hands the keyword to the hosting
 * SearchActivity.
 */
package com.norvizo.douya.ui.searchhistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseFragment;
import com.norvizo.douya.ui.search.SearchActivity;
import com.norvizo.douya.util.SpUtils;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史
 * <p>
 * The keywords are kept in SharedPreferences, newest first, one per line, at most
 * MAX_HISTORY_SIZE. A tap searches the keyword again through SearchActivity.
 */
public class SearchHistoryFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Key of the single preference string that holds the whole history.
     */
    private static final String SP_KEY_SEARCH_HISTORY = "search_history";
    /**
     * The cap is applied in insert; a stored string read by initData is not cut to this size.
     */
    private static final int MAX_HISTORY_SIZE = 10;

    @BindView(R.id.tv_search_history_title)
    TextView mTvTitle;
    @BindView(R.id.tv_search_history_clear)
    TextView mTvClear;
    @BindView(R.id.rv_search_history)
    RecyclerView mRv;

    /**
     * The adapter shares this list, so it is changed in place (clear, add, remove) and never
     * replaced; a new list would leave the rows on screen following the old one.
     */
    private final List<String> mHistory = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_search_history;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mTvClear.setOnClickListener(this);
        mRv.setLayoutManager(new WrapLinearLayoutManager(mActivity));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history, mHistory) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tvKeyword = helper.getView(R.id.tv_search_history_keyword);
                tvKeyword.setText(item);
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check drops a tap whose position no longer fits the list. The cast is
            // made only when the host is SearchActivity; in any other host a tap does nothing.
            if (position < mHistory.size() && getActivity() instanceof SearchActivity) {
                ((SearchActivity) getActivity()).search(mHistory.get(position));
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Cleared first so that running initData again does not add the stored keywords a second
        // time.
        mHistory.clear();
        String saved = SpUtils.getString(mActivity, SP_KEY_SEARCH_HISTORY, "");
        // An empty stored string means no history; splitting it would give one empty keyword.
        if (StringUtils.notEmpty(saved)) {
            mHistory.addAll(Arrays.asList(saved.split("\n")));
        }
        refreshViews();
    }

    /**
     * Puts the keyword first; an equal older entry is removed.
     */
    public void insert(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            return;
        }
        // A newline inside a keyword would split it into two entries on the next load, so it
        // becomes a space; for example " a\nb " is stored as "a b".
        keyword = keyword.replace('\n', ' ').trim();
        // Removes an equal earlier entry so the keyword appears once; with [x, y, z], inserting y
        // gives [y, x, z].
        mHistory.remove(keyword);
        mHistory.add(0, keyword);
        // Drops the oldest entries from the end; an eleventh keyword pushes out the one that was
        // last.
        while (mHistory.size() > MAX_HISTORY_SIZE) {
            mHistory.remove(mHistory.size() - 1);
        }
        save();
    }

    private void clear() {
        mHistory.clear();
        save();
    }

    private void save() {
        // Joined with the same newline that initData splits on, so the order survives a restart.
        SpUtils.saveString(mActivity, SP_KEY_SEARCH_HISTORY, TextUtils.join("\n", mHistory));
        refreshViews();
    }

    private void refreshViews() {
        // Before initView builds the adapter there are no views to update, though save has already
        // written the data.
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        // The title and the clear button are hidden while the history is empty.
        int visibility = mHistory.isEmpty() ? View.GONE : View.VISIBLE;
        mTvTitle.setVisibility(visibility);
        mTvClear.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_history_clear) {
            clear();
        }
    }
}
