/*
 * Binds article items to rows of item_recycler_article_list: cover image, title, and an info line
 * made of author and read count. The page type is fixed at construction and only decides whether
 * read items get a grey title.
 */
package com.norvizo.douya.ui.articlelist;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvizo.douya.R;
import com.norvizo.douya.bean.ArticleListBean;
import com.norvizo.douya.util.ImageLoader;

import java.util.List;

/**
 * Article rows: cover, title, author and read count. Page type 101 is the article list, 102 the
 * video list; only article rows grey out once read.
 */
public class ArticleListAdapter extends BaseQuickAdapter<ArticleListBean.ListBean, BaseViewHolder> {

    private int mPageType;

    public ArticleListAdapter(int pageType, List<ArticleListBean.ListBean> data) {
        super(R.layout.item_recycler_article_list, data);
        mPageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean.ListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_article_list_item_cover);
        TextView tvTitle = helper.getView(R.id.tv_article_list_item_title);
        TextView tvInfo = helper.getView(R.id.tv_article_list_item_info);
        ImageLoader.load(mContext, item.getShare_img(), ivCover);
        tvTitle.setText(item.getTitle());
        StringBuilder info = new StringBuilder();
        // A null author or read count is skipped, so the info line holds only what the item has.
        if (item.getAuthor() != null) {
            info.append(item.getAuthor()).append("  ");
        }
        if (item.getRead_times_w() != null) {
            info.append(item.getRead_times_w()).append("阅读");
        }
        // trim drops the two trailing spaces left when there is an author but no read count. For
        // example, author "abc" alone gives "abc" rather than "abc  ".
        tvInfo.setText(info.toString().trim());
        // On page type 102 the title stays black even for read items. Elsewhere a read item is
        // grey and an unread one black. The colour is set on every bind, so a recycled row does
        // not keep the last item's colour.
        boolean read = mPageType != 102 && item.isRead();
        tvTitle.setTextColor(ContextCompat.getColor(mContext, read ? android.R.color.darker_gray : android.R.color.black));
    }
}
