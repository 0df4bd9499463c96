/*
 * A RecyclerView adapter base that mixes app items with feed ads from the ad SDK. getItemViewType
 * maps each ad to one of six layouts by its image mode, and the delegate set up in init routes
 * every other item to the subclass's getItemType. convert then calls a layout-specific show
 * method, which stores the layout's views on the AdViewHolder and hands them to bindData. bindData
 * registers click areas with the SDK and sets up the dislike dialog and the creative button. For
 * download ads it also attaches a download listener, kept per holder in a weak map so a recycled
 * holder ignores callbacks from the ad it showed before.
 */
package com.norvizo.douya.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norvizo.douya.R;
import com.norvizo.douya.ttad.utils.UIUtils;
import com.norvizo.douya.util.ImageLoader;
import com.norvizo.douya.util.LogUtils;
import com.norvizo.douya.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Subclasses supply the holder type K and decide the view type of non-ad items through
 * getItemType. Those types must avoid the six AD_TYPE values below, or the items will be inflated
 * with ad layouts.
 */
@Deprecated
public abstract class BaseAdAdapter<T extends IAdBean, K extends BaseAdAdapter.AdViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * The six ad view types sit at the top of the int range, from Integer.MAX_VALUE - 5 up to
     * Integer.MAX_VALUE. AD_TYPE_NO_DATA covers ad items with no feed ad and ads whose image mode
     * matches no case.
     */
    public static final int AD_TYPE_NO_DATA = Integer.MAX_VALUE;
    public static final int AD_TYPE_GROUP_PIC_AD = Integer.MAX_VALUE - 5;
    public static final int AD_TYPE_SMALL_PIC_AD = Integer.MAX_VALUE - 4;
    public static final int AD_TYPE_LARGE_PIC_AD = Integer.MAX_VALUE - 3;
    public static final int AD_TYPE_VIDEO = Integer.MAX_VALUE - 2;
    public static final int AD_TYPE_VERTICAL_PIC_AD = Integer.MAX_VALUE - 1;

    /**
     * 保存TTAppDownloadListener，防止重用导致回调不准确
     */
    private Map<BaseViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    /**
     * Every constructor calls init, so the multi-type delegate and its layouts exist before the
     * first bind.
     */
    public BaseAdAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    public BaseAdAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BaseAdAdapter(@Nullable List<T> data) {
        super(data);
        init();
    }

    /**
     * The anonymous delegate forwards to the abstract getItemType. The base class's view-type
     * lookup, reached for non-ad items, therefore ends up in the subclass.
     */
    private void init() {
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            protected int getItemType(T o) {
                return BaseAdAdapter.this.getItemType(o);
            }
        });
        // Each ad type is tied to its layout here. The view ids looked up in the show methods must
        // exist in the matching layout.
        getMultiTypeDelegate()
                .registerItemType(AD_TYPE_NO_DATA, R.layout.video_list_item_ad)
                .registerItemType(AD_TYPE_GROUP_PIC_AD, R.layout.listitem_ad_group_pic)
                .registerItemType(AD_TYPE_SMALL_PIC_AD, R.layout.listitem_ad_small_pic)
                .registerItemType(AD_TYPE_LARGE_PIC_AD, R.layout.listitem_ad_large_pic)
                .registerItemType(AD_TYPE_VIDEO, R.layout.listitem_ad_large_video)
                .registerItemType(AD_TYPE_VERTICAL_PIC_AD, R.layout.listitem_ad_vertical_pic);
    }

    /**
     * Ad items are typed by the SDK's image mode, and all other items by the delegate. For
     * example, an ad item whose feed ad reports IMAGE_MODE_VIDEO_VERTICAL gets AD_TYPE_VIDEO, the
     * same as a horizontal video.
     */
    @Override
    public int getItemViewType(int position) {
        IAdBean adBean = getItem(position);
        // A null item, or one whose isAdItem is false, is not an ad, so its type comes from the
        // delegate and getItemType.
        if (adBean == null || !adBean.isAdItem()) {
            return super.getItemViewType(position);
        }
        TTFeedAd ttFeedAd = adBean.getFeedAd();
        // An ad item without a loaded feed ad still gets a row, using the placeholder layout
        // registered for AD_TYPE_NO_DATA.
        if (ttFeedAd == null) {
            return AD_TYPE_NO_DATA;
        }
        if (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_SMALL_IMG) {
            return AD_TYPE_SMALL_PIC_AD;
        } else if (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_LARGE_IMG) {
            return AD_TYPE_LARGE_PIC_AD;
        } else if (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG) {
            return AD_TYPE_GROUP_PIC_AD;
        } else if (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL) {
            return AD_TYPE_VIDEO;
        } else if(ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VERTICAL_IMG){
            return AD_TYPE_VERTICAL_PIC_AD;
        } else {
            return AD_TYPE_NO_DATA;
        }
    }

    /**
     * Returns the view type for non-ad items. It is called through the delegate, never directly by
     * this class.
     */
    protected abstract int getItemType(T item);

    /**
     * This only takes effect if a GridLayoutManager is already set when the adapter is attached,
     * and it replaces any SpanSizeLookup set before.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // The null check is redundant with instanceof but harmless. Linear and staggered managers
        // return here, and staggered ones are handled in onViewAttachedToWindow.
        if (layoutManager == null || !(layoutManager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager manager = (GridLayoutManager) layoutManager;

        // Video ads fill the whole row and every other item takes one cell. With a span count of
        // 3, a video row spans 3 and a picture ad spans 1.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                boolean isFullSpan = AD_TYPE_VIDEO == getItemViewType(position);
                return isFullSpan ? manager.getSpanCount() : 1;
            }
        });
    }

    /**
     * In a staggered grid, span is set on each item's LayoutParams as its view attaches, not
     * through a lookup.
     */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // The position is re-read from the holder, so the type reflects the current data at
            // attach time.
            boolean isFullSpan = AD_TYPE_VIDEO == getItemViewType(holder.getLayoutPosition());

            if (isFullSpan) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    /**
     * Only the five ad layouts are bound here. AD_TYPE_NO_DATA and subclass types fall through
     * with nothing done, so a subclass binds those itself.
     */
    @Override
    protected void convert(K helper, T data) {
        // The holder's view type is used instead of recomputing it from data. The layout that was
        // inflated and the show method that binds it therefore always agree.
        final int itemType = helper.getItemViewType();
        if (itemType == AD_TYPE_SMALL_PIC_AD) {
            showSmallPicAd(helper, data.getFeedAd());
        } else if (itemType == AD_TYPE_LARGE_PIC_AD) {
            showLargePicAd(helper, data.getFeedAd());
        } else if (itemType == AD_TYPE_GROUP_PIC_AD) {
            showGroupPicAd(helper, data.getFeedAd());
        } else if (itemType == AD_TYPE_VIDEO) {
            showVideoAd(helper, data.getFeedAd());
        } else if (itemType == AD_TYPE_VERTICAL_PIC_AD) {
            showVerticalPicAd(helper, data.getFeedAd());
        }
    }

    /**
     * Each show method first stores its views on the holder, because bindData and the download
     * helpers read them from there. bindData must therefore run after these assignments.
     */
    private void showSmallPicAd(AdViewHolder holder, TTFeedAd data) {
        holder.mDislike = holder.getView(R.id.iv_listitem_dislike);
        holder.mTitle = holder.getView(R.id.tv_listitem_ad_title);
        holder.mSource = holder.getView(R.id.tv_listitem_ad_source);
        holder.mDescription = holder.getView(R.id.tv_listitem_ad_desc);
        ImageView imageView = holder.getView(R.id.iv_listitem_image);
        holder.mIcon = holder.getView(R.id.iv_listitem_icon);
        holder.mCreativeButton = holder.getView(R.id.btn_listitem_creative);
        holder.mStopButton = holder.getView(R.id.btn_listitem_stop);
        holder.mRemoveButton = holder.getView(R.id.btn_listitem_remove);

        //可点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(imageView);

        // Binding happens before the image request, so the SDK has the click targets even if
        // loading the image fails or is slow.
        bindData(holder, clickViewList, data);
        //手动加载图片
        if (data.getImageList() != null && !data.getImageList().isEmpty()) {
            // Only the first image is shown. Entries that are null or not valid are skipped
            // without touching the ImageView.
            TTImage image = data.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageLoader.load(mContext, image.getImageUrl(), imageView);
            }
        }
    }

    /**
     * Same flow as the small-picture case, against the large-picture layout.
     */
    private void showLargePicAd(AdViewHolder holder, TTFeedAd data) {
        holder.mDislike = holder.getView(R.id.iv_listitem_dislike);
        holder.mTitle = holder.getView(R.id.tv_listitem_ad_title);
        holder.mSource = holder.getView(R.id.tv_listitem_ad_source);
        holder.mDescription = holder.getView(R.id.tv_listitem_ad_desc);
        ImageView imageView = holder.getView(R.id.iv_listitem_image);
        holder.mIcon = holder.getView(R.id.iv_listitem_icon);
        holder.mCreativeButton = holder.getView(R.id.btn_listitem_creative);
        holder.mStopButton = holder.getView(R.id.btn_listitem_stop);
        holder.mRemoveButton = holder.getView(R.id.btn_listitem_remove);

        //可点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(imageView);

        bindData(holder, clickViewList, data);
        //手动加载图片
        if (data.getImageList() != null && !data.getImageList().isEmpty()) {
            TTImage image = data.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageLoader.load(mContext, image.getImageUrl(), imageView);
            }
        }
    }

    /**
     * Three image slots are registered as click targets whether or not the ad has images for them.
     */
    private void showGroupPicAd(AdViewHolder holder, TTFeedAd data) {
        holder.mDislike = holder.getView(R.id.iv_listitem_dislike);
        holder.mTitle = holder.getView(R.id.tv_listitem_ad_title);
        holder.mSource = holder.getView(R.id.tv_listitem_ad_source);
        holder.mDescription = holder.getView(R.id.tv_listitem_ad_desc);
        ImageView imageView1 = holder.getView(R.id.iv_listitem_image1);
        ImageView imageView2 = holder.getView(R.id.iv_listitem_image2);
        ImageView imageView3 = holder.getView(R.id.iv_listitem_image3);
        holder.mIcon = holder.getView(R.id.iv_listitem_icon);
        holder.mCreativeButton = holder.getView(R.id.btn_listitem_creative);
        holder.mStopButton = holder.getView(R.id.btn_listitem_stop);
        holder.mRemoveButton = holder.getView(R.id.btn_listitem_remove);


        //可点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(imageView1);
        clickViewList.add(imageView2);
        clickViewList.add(imageView3);
        bindData(holder, clickViewList, data);
        //手动多图加载
        if (data.getImageList() != null && data.getImageList().size() >= 3) {
            // Images load only when the list has at least three entries. With two, all three slots
            // are left as they were.
            TTImage image1 = data.getImageList().get(0);
            TTImage image2 = data.getImageList().get(1);
            TTImage image3 = data.getImageList().get(2);

            if (image1 != null && image1.isValid()) {
                ImageLoader.load(mContext, image1.getImageUrl(), imageView1);
            }

            if (image2 != null && image2.isValid()) {
                ImageLoader.load(mContext, image2.getImageUrl(), imageView2);
            }

            if (image3 != null && image3.isValid()) {
                ImageLoader.load(mContext, image3.getImageUrl(), imageView3);
            }
        }
    }

    /**
     * The SDK renders the video itself. This method only hosts the SDK's ad view in the
     * FrameLayout and sizes the frame to the video's aspect ratio.
     */
    private void showVideoAd(AdViewHolder holder, TTFeedAd ttFeedAd) {
        holder.mDislike = holder.getView(R.id.iv_listitem_dislike);
        holder.mTitle = holder.getView(R.id.tv_listitem_ad_title);
        holder.mSource = holder.getView(R.id.tv_listitem_ad_source);
        holder.mDescription = holder.getView(R.id.tv_listitem_ad_desc);
        final FrameLayout videoView = holder.getView(R.id.iv_listitem_video);//广告视频素材的父布局
        holder.mIcon = holder.getView(R.id.iv_listitem_icon);
        holder.mCreativeButton = holder.getView(R.id.btn_listitem_creative);
        holder.mStopButton = holder.getView(R.id.btn_listitem_stop);
        holder.mRemoveButton = holder.getView(R.id.btn_listitem_remove);

        //可点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(videoView);
        bindData(holder, clickViewList, ttFeedAd);
        // 设置广告视频素材监听

        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
            }
        });
        // The video container may be missing from the layout, in which case sizing and attaching
        // the ad view are both skipped.
        if (videoView != null) {
            final View adView = ttFeedAd.getAdView();
            // Posting defers the sizing until after layout, when getWidth returns the real
            // measured width instead of 0.
            videoView.post(new Runnable() {
                @Override
                public void run() {
                    int width = videoView.getWidth();
                    int imgWidth = ttFeedAd.getAdViewWidth();
                    int imgHeight = ttFeedAd.getAdViewHeight();
                    // The frame's height is its width divided by the ad's aspect ratio. With a
                    // width of 1080 and a 1280x720 ad, the ratio is 1.777… and the height becomes
                    // (int) 607.5 = 607.
                    double ratio = (double) imgWidth / imgHeight;
                    UIUtils.setViewSize(videoView, width, (int) (width / ratio));
                }
            });
            // An ad view that already has a parent is left where it is. Otherwise the frame is
            // cleared of any view from a previously bound ad before the new one is added.
            if (adView != null && adView.getParent() == null) {
                //父布局添加广告视频素材
                videoView.removeAllViews();
                videoView.addView(adView);
            }
        }

    }

    /**
     * 显示垂直图加载
     *
     * @param holder
     * @param ad
     */
    private void showVerticalPicAd(AdViewHolder holder, TTFeedAd ad) {
        // Same flow as the small-picture case, against the vertical-picture layout.
        holder.mDislike = holder.getView(R.id.iv_listitem_dislike);
        holder.mTitle = holder.getView(R.id.tv_listitem_ad_title);
        holder.mSource = holder.getView(R.id.tv_listitem_ad_source);
        holder.mDescription = holder.getView(R.id.tv_listitem_ad_desc);
        ImageView imageView = holder.getView(R.id.iv_listitem_image);
        holder.mIcon = holder.getView(R.id.iv_listitem_icon);
        holder.mCreativeButton = holder.getView(R.id.btn_listitem_creative);
        holder.mStopButton = holder.getView(R.id.btn_listitem_stop);
        holder.mRemoveButton = holder.getView(R.id.btn_listitem_remove);

        //可点击的view
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(imageView);

        bindData(holder, clickViewList, ad);
        //手动加载图片
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                ImageLoader.load(mContext, image.getImageUrl(), imageView);
            }
        }
    }

    /**
     * 绑定自定义不喜欢
     *
     * @param dislikeView
     */
    private void bindDislikeCustom(View dislikeView, final TTFeedAd ad) {
        // The cast assumes the adapter's context is an Activity. The click listener is set even
        // when no dialog is available, and in that case a click does nothing.
        final TTAdDislike ttAdDislike = ad.getDislikeDialog((Activity) mContext);
        if (ttAdDislike != null) {
            // On a dislike choice, the ad is removed from the list and the whole list is redrawn.
            ad.getDislikeDialog((Activity) mContext).setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value) {
                    // 移除包含该广告的条目
                    for (int i = 0; i < mData.size(); i++) {
                        // Items are matched by the identity of the feed ad object, not by equals.
                        // Only the first match is removed, and the loop stops there because
                        // removal shifts later indices.
                        T item = mData.get(i);
                        if (item != null && item.getFeedAd() == ad) {
                            mData.remove(i);
                            break;
                        }
                    }
                    // A full refresh is used instead of a single-item removal, so positions and
                    // span lookups are recomputed for every row.
                    notifyDataSetChanged();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onRefuse() {
                }
            });
        }

        // The click handler captures the dialog obtained on this bind, so a recycled dislike icon
        // always opens the dialog of the ad currently bound.
        dislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });

    }

    /**
     * One listener is made per bind and recorded as the holder's current listener. Each callback
     * first checks that it is still current, then updates both the creative button and the stop
     * button with the download state.
     */
    private void bindDownloadListener(final Button creativeButton, final AdViewHolder holder, final TTFeedAd ad) {
        TTAppDownloadListener mDownloadListener = new TTAppDownloadListener() {

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
                creativeButton.setText("开始下载");
                holder.mStopButton.setText("开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                // A non-positive total shows 0%, which also avoids dividing by zero.
                if (totalBytes <= 0L) {
                    creativeButton.setText("0%");
                } else {
                    // Long integer math truncates the percentage. For example, 3,500,000 of
                    // 10,000,000 bytes gives 350,000,000 / 10,000,000 = 35%.
                    creativeButton.setText(currBytes * 100 / totalBytes + "%");
                }
                holder.mStopButton.setText("下载中");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (totalBytes <= 0L) {
                    creativeButton.setText("0%");
                } else {
                    creativeButton.setText(currBytes * 100 / totalBytes + "%");
                }
                holder.mStopButton.setText("下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                creativeButton.setText("重新下载");
                holder.mStopButton.setText("重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                creativeButton.setText("点击打开");
                holder.mStopButton.setText("点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                creativeButton.setText("点击安装");
                holder.mStopButton.setText("点击安装");
            }

            //判断监听器是否有效
            private boolean isValid() {
                // Compared by identity. After the holder is rebound to another download ad, the
                // map holds the newer listener, so this older one returns false and writes
                // nothing.
                return mTTAppDownloadListenerMap.get(holder) == this;
            }
        };
        // The map entry is written right after the listener is given to the ad. Any callback that
        // arrives after this point passes isValid.
        ad.setDownloadListener(mDownloadListener);
        mTTAppDownloadListenerMap.put(holder, mDownloadListener);
    }

    /**
     * The stop button toggles the download between running and paused, and the remove button
     * cancels it. If the SDK provides no controller, both clicks do nothing.
     */
    private void bindDownLoadStatusController(AdViewHolder holder, final TTFeedAd ad) {
        final DownloadStatusController controller = ad.getDownloadStatusController();
        holder.mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.changeDownloadStatus();
                    LogUtils.d("改变下载状态");
                }
            }
        });
        holder.mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.cancelDownload();
                    ToastUtil.showToast(mContext, "取消下载");
                    LogUtils.d("取消下载");
                }
            }
        });
    }

    /**
     * Shared binding for every ad layout. It wires the dislike action, registers click areas with
     * the SDK, fills the text and icon, and sets up the buttons according to the ad's interaction
     * type.
     */
    private void bindData(AdViewHolder holder, List<View> clickViewList, final TTFeedAd ad) {
        bindDislikeCustom(holder.mDislike, ad);

        //可点击view的集合，可被点击
        List<View> clickViews = new ArrayList<>();

        // The whole item view is passed as a click view, separate from the media views chosen by
        // the caller. The creative button goes in its own list, because the SDK reports its clicks
        // through onAdCreativeClick.
        clickViews.add(holder.itemView);
        //触发创意广告的view集合，可被点击
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(holder.mCreativeButton);
        // The item view is cast to ViewGroup, so every ad layout's root must be a ViewGroup.
        ad.registerViewForInteraction((ViewGroup) holder.itemView, clickViewList, clickViews, creativeViews, holder.mDislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    LogUtils.d("广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    LogUtils.d("广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    LogUtils.d("广告" + ad.getTitle() + "展示");
                }
            }
        });

        // Text views are set on every bind, which overwrites whatever a recycled holder showed
        // before.
        holder.mTitle.setText(ad.getTitle());
        holder.mDescription.setText(ad.getDescription());
        // A null source is replaced with a fixed label so the text view never keeps a stale value.
        holder.mSource.setText(ad.getSource() == null ? "广告来源" : ad.getSource());
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageLoader.load(mContext, icon.getImageUrl(), holder.mIcon);
        }

        Button creativeButton = holder.mCreativeButton;
        // Button visibility is set in every branch, so a recycled holder never keeps the buttons
        // of a different interaction type.
        switch (ad.getInteractionType()) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                // The Activity is handed to the SDK only when the context really is one. Download
                // binding then happens on every bind, replacing the holder's previous listener.
                if (mContext instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) mContext);
                }
                creativeButton.setVisibility(View.VISIBLE);
                holder.mStopButton.setVisibility(View.VISIBLE);
                holder.mRemoveButton.setVisibility(View.VISIBLE);
                bindDownloadListener(creativeButton, holder, ad);
                bindDownLoadStatusController(holder, ad);
                break;
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                holder.mStopButton.setVisibility(View.GONE);
                holder.mRemoveButton.setVisibility(View.GONE);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                holder.mStopButton.setVisibility(View.GONE);
                holder.mRemoveButton.setVisibility(View.GONE);
                break;
            // Unknown interaction types hide all three buttons and only log the event.
            default:
                creativeButton.setVisibility(View.GONE);
                holder.mStopButton.setVisibility(View.GONE);
                holder.mRemoveButton.setVisibility(View.GONE);
                LogUtils.d("交互类型异常");
        }
    }

    /**
     * Holds the views of one ad layout. The fields are filled in again by a show method on each
     * bind, not at construction, so they are valid only after convert has run for an ad type.
     */
    public static class AdViewHolder extends BaseViewHolder {
        ImageView mDislike;//不喜欢图标
        TextView mTitle;//广告标题
        TextView mSource;//广告来源
        TextView mDescription;//广告描述
        ImageView mIcon;//广告图标
        Button mCreativeButton;//创意按钮
        Button mStopButton;//停止下载
        Button mRemoveButton;//移除下载

        public AdViewHolder(View view) {
            super(view);
        }
    }
}
