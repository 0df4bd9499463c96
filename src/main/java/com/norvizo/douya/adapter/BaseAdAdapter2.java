/*
 * Mixes feed ad views into a list, binding them into rows whose item type is TYPE_AD and reusing a
 * pool of loaded views. Subclasses give each item its type through getItemType. convert sends ad
 * rows to showAd, which maps the item's ad index onto one of nine view slots. An empty slot calls
 * requestAdViews, which starts one AdListFeedManager per group of three slots. When that manager's
 * views arrive they are stored by slot and the whole list is refreshed so waiting rows bind again.
 */
package com.norvizo.douya.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.douya.R;
import com.norvizo.douya.advert.AdListFeedCallBack;
import com.norvizo.douya.advert.AdListFeedManager;
import com.norvizo.douya.advert.AdReportUtil;
import com.norvizo.douya.util.ViewUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAdAdapter2<T extends IAdBean2, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * Integer.MAX_VALUE serves as the ad view type, so getItemType must not return it for ordinary
     * rows, or those rows would be bound as ads.
     */
    public static final int TYPE_AD = Integer.MAX_VALUE;

    /**
     * 每9个数据加载一次广告，每3个数据拼一个广告
     */
    private final int mAdMaxSize = 9;
    /**
     * Maps a slot (0 to 8) to its loaded view; a slot's single view is moved between row
     * containers, so it shows in only one row at a time.
     */
    private Map<Integer, View> mAdViews = new HashMap<>();
    /**
     * Keyed by slot / 3 (0 to 2); an entry means a request for that group is pending or done,
     * which blocks duplicate requests.
     */
    private Map<Integer, AdListFeedManager> mAdManagers = new HashMap<>();

    public BaseAdAdapter2(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // Every constructor calls init, so the ad type's layout is registered before any row is
        // bound.
        init();
    }

    public BaseAdAdapter2(@Nullable List<T> data) {
        super(data);
        init();
    }

    public BaseAdAdapter2(int layoutResId) {
        super(layoutResId);
        init();
    }

    private void init() {
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {

            @Override
            protected int getItemType(T item) {
                return BaseAdAdapter2.this.getItemType(item);
            }
        });

        // Only the ad layout is registered here; each other type returned by getItemType needs its
        // own registration on this delegate.
        getMultiTypeDelegate().registerItemType(TYPE_AD, R.layout.video_list_item_ad);
    }

    protected abstract int getItemType(T item);

    @Override
    protected void convert(K helper, T item) {
        // Only ad rows get binding in this method; other view types are left untouched.
        if (helper.getItemViewType() == TYPE_AD) {// 显示广告
            showAd(helper, item);
        }
    }

    private void showAd(BaseViewHolder helper, T item) {
        FrameLayout container = helper.getView(R.id.ad_container);
        // Ad indices repeat every nine; for example adIndex 13 gives 13 % 9 = 4, the same slot as
        // adIndex 4 and 22.
        int showIndex = item.getAdIndex() % mAdMaxSize;

        if (mAdViews.get(showIndex) != null) {

            // A recycled holder may still hold another slot's view, so the container is cleared
            // first.
            container.removeAllViews();
            //防止重复添加到父控件报错
            ViewUtils.removeSelfFromParent(mAdViews.get(showIndex));
            container.addView(mAdViews.get(showIndex));

        } else {
            // The row stays empty until the load callback refreshes the list.
            requestAdViews(showIndex);
        }
    }

    /**
     * 加载广告view
     */
    private void requestAdViews(int index) {
        // 保存索引，每3个数据拼一个广告
        final int pageIndex = index / 3;
        // For example slots 3, 4 and 5 all give group 1, so only the first miss in that group
        // sends a request; after success the entry stays, so that group is not requested again.
        if (mAdManagers.containsKey(pageIndex)) {
            return;
        }

        AdListFeedManager listFeedManager = new AdListFeedManager();
        mAdManagers.put(pageIndex, listFeedManager);

        listFeedManager.getFeedAd(mContext, "1", AdListFeedManager.TYPE_LIST_ITEM_AD, new AdListFeedCallBack() {
            @Override
            public void onError() {
                // Dropping the failed group's manager lets the next miss in that group start a
                // fresh request.
                mAdManagers.get(pageIndex).destroy();
                mAdManagers.remove(pageIndex);
            }

            // Exposure and click both report with the same leading arguments and differ only in
            // the two booleans.
            @Override
            public void onAdShow(String id) {
                // 埋点：广告曝光(统计)
                TCAgent.onEvent(mContext, "dy_ad_exposure");
                // 上报：广告曝光
                AdReportUtil.adReport(mContext, 3, 3, 1, true, false);
            }

            @Override
            public void onAdClick(String id) {
                // 埋点：广告点击(统计)
                TCAgent.onEvent(mContext, "dy_ad_click");
                // 上报：广告点击
                AdReportUtil.adReport(mContext, 3, 3, 1, false, true);
            }

            @Override
            public void onAdViewLoad(List<View> viewList) {
                for (int i = 0; i < viewList.size(); i++) {
                    // The i-th returned view fills slot pageIndex * 3 + i; for example group 1
                    // with three views fills slots 3, 4 and 5.
                    int index = pageIndex * 3 + i;
                    mAdViews.put(index, viewList.get(i));
                }
                // A full refresh makes the ad rows that were waiting bind again and find their
                // slot filled.
                notifyDataSetChanged();
            }
        });
    }


    /**
     * Destroys each manager still held; the stored views stay in mAdViews.
     */
    public void destroy() {
        for (AdListFeedManager adListFeedManager : mAdManagers.values()) {
            adListFeedManager.destroy();
        }
    }
}
