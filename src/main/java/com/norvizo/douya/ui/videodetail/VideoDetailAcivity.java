/*
 * Plays one video and lists related videos under it, with a header that holds the title and two
 * share buttons. initData reads the launch extras, builds the list, asks the presenter for the
 * detail page, and then either plays with the passed play auth or fetches one first;
 * onGetVideoAuth then starts playback. A share is a chain of calls: wxShare or wxMomentsShare sets
 * mWXScene, getShareData leads to onGetShareData, which stores mShareBean and calls getWxAppId,
 * and onGetWxAppId ends in shareWebpageToWx. Lifecycle, key and focus events are passed on to
 * mPlayerHelper, and going back returns the tag id, seek position and play auth to the caller.
 */
package com.norvizo.douya.ui.videodetail;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.bean.ErrorCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpActivity;
import com.norvizo.douya.bean.AdPositionBean;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideoDetailBean;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.SharePriceDialogFragment;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.ui.main.PlayerHelper;
import com.norvizo.douya.ui.mainhomevideopager.VideoAdapter;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.AppStorage;
import com.norvizo.douya.util.ConvertUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.util.StringUtils;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.wx.ThirdAppUtils;
import com.norvizo.douya.wx.WxUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频文章详情页
 */
public class VideoDetailAcivity extends BaseMvpActivity<VideoDetailPresenter, VideoDetailModel>
        implements VideoDetailContract.IView {

    /**
     * entry
     */
    public static final String PARAM_TAG_ID = "param_tag_id";
    public static final String PARAM_ARTICLE_ID = "param_article_id";
    public static final String PARAM_PLAY_AUTH = "param_play_auth";
    public static final String PARAM_VIDEO_ID = "param_video_id";
    public static final String PARAM_COVER_URL = "param_cover_url";
    /**
     * Reads as -1 when absent, and -1 means play from the start without seeking.
     */
    public static final String PARAM_SEEK_POSITION = "param_seek_position";

    //分享场景
    private int mWXScene;

    /**
     * Created in initData, and the lifecycle, key and focus overrides call it without a null
     * check, so they depend on initData having run first.
     */
    PlayerHelper mPlayerHelper;
    private int mTagId;
    private int mArticleId;
    /**
     * Filled from the extras or from a successful auth response, and handed back to the caller on
     * back press so it can be reused.
     */
    private String mPlayAuth;
    private String mVideoId;
    private String mCoverUrl;
    private int mSeekPosition;

    @BindView(R.id.rl_action_bar)
    RelativeLayout rlActionBar;
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Only getNextPage is used here, so each detail request asks for whatever page the pager gives
     * next.
     */
    private Pager mPager = new Pager();
    private VideoAdapter mAdapter;

    /**
     * Set by initRecyclerHeader and later written by onVideoDetail, so the header must be built
     * before the detail response is handled.
     */
    TextView mTvVideoTitle;
    TextView mTvWechatShare;
    TextView mTvWechatMomentsShare;
    //文章分享数据
    private ArticleShareBean mShareBean;

    /**
     * ad
     */
    private int mAdIndex = 0;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_video_detail;
    }

    /**
     * initRecyclerView runs before getData because the detail response writes into the header
     * views and the adapter. The player is set up next, and the choice between playing at once and
     * fetching auth comes last, once the listeners are in place.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TCAgent.onPageStart(mContext, "dy_enter_detai_page");
        setActionBarTitle(R.id.tv_action_bar_title, R.string.app_name);
        Bundle bundle = getIntent().getExtras();
        // With no extras an empty Bundle is used, so ids read as 0, strings as null and the seek
        // position as -1, and playback goes through getVideoAuth.
        if (bundle == null) {
            bundle = new Bundle();
        }
        mTagId = bundle.getInt(PARAM_TAG_ID);
        mArticleId = bundle.getInt(PARAM_ARTICLE_ID);
        mPlayAuth = bundle.getString(PARAM_PLAY_AUTH);
        mVideoId = bundle.getString(PARAM_VIDEO_ID);
        mCoverUrl = bundle.getString(PARAM_COVER_URL);
        mSeekPosition = bundle.getInt(PARAM_SEEK_POSITION, -1);

        initRecyclerView();
        getData();

        mPlayerHelper = new PlayerHelper(this, mAliyunVodPlayerView);
        mPlayerHelper.init();
        mPlayerHelper.setCoverImage(mCoverUrl);
        mPlayerHelper.setOnErrorListener(info -> {
            // Only this server error code triggers a new auth fetch, whose success restarts
            // playback at mSeekPosition; other error codes get no handling here.
            if (info.getCode().getValue() == ErrorCode.ERROR_SERVER_POP_UNKNOWN.getValue()) {
                getVideoAuth(mVideoId);
            }
        });
        mPlayerHelper.setOnCompletionListener(() -> {
            if (mPlayerHelper.getPlayerView() != null) {
                mPlayerHelper.getPlayerView().showReplay();
            }
        });

        // An empty or null auth cannot be played, so one is fetched first, and onGetVideoAuth
        // calls playerVideo when it arrives.
        if (TextUtils.isEmpty(mPlayAuth)) {
            getVideoAuth(mVideoId);
        } else {
            playerVideo(mPlayAuth, mVideoId, mSeekPosition);
        }
    }

    private void playerVideo(String playAuth, String videoId, int seekPosition) {
        mPlayerHelper.player(playAuth, videoId);
        // The views are reset before seeking to the given position, and the reset and seek happen
        // only when a seek position was supplied.
        if (seekPosition != -1) {
            mAliyunVodPlayerView.resetViews();
            mAliyunVodPlayerView.seekTo(seekPosition);
        }
    }

    private void getVideoAuth(String videoId) {
        // mPresenter may be null, and then nothing is requested and nothing plays.
        if (null != mPresenter) {
            mPresenter.getVideoAuth(videoId);
        }
    }

    @Override
    public void onGetVideoAuth(boolean success, VideoAuthBean bean) {
        // On failure nothing is played and no retry follows; the player stays on its cover image.
        if (success) {
            mPlayAuth = bean.getPlayAuth();
            playerVideo(mPlayAuth, mVideoId, mSeekPosition);
        }
    }

    private void clickItem(int position) {
        // Opens another detail page using the id and vid of the tapped list row.
        ActivityManagers.startVideoDetail(this, mAdapter.getItem(position).getId(),
                mAdapter.getItem(position).getVid());
    }

    private View initRecyclerHeader() {
        // The header buttons share mArticleId, the article this page shows, while list rows share
        // the id of their own item.
        View view = getLayoutInflater().inflate(R.layout.activity_video_detail_header, null);
        mTvVideoTitle = view.findViewById(R.id.tv_video_title);
        mTvWechatShare = view.findViewById(R.id.tv_wechat_share);
        mTvWechatMomentsShare = view.findViewById(R.id.tv_wechat_moments_share);
        view.findViewById(R.id.btn_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxShare(mArticleId);
            }
        });
        view.findViewById(R.id.btn_wechat_moments_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxMomentsShare(mArticleId);
            }
        });
        return view;
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new VideoAdapter(new ArrayList<>());
        View headerView = initRecyclerHeader();
        mAdapter.addHeaderView(headerView);
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRecyclerView, false);
        mAdapter.setEmptyView(emptyView);
        // Keeps the header visible together with the empty view when the list has no rows.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The article id comes from the tapped row, so each row's share buttons and share
                // dialog work on that row's article and not on the page's.
                int articleId = mAdapter.getItem(position).getId();
                switch (view.getId()) {
                    case R.id.btn_wechat_share:
                        wxShare(articleId);
                        break;
                    case R.id.btn_wechat_moments_share:
                        wxMomentsShare(articleId);
                        break;
                    case R.id.ibtn_article_share:
                        SharePriceDialogFragment.actionShow(getSupportFragmentManager())
                                .setClickListener(new SharePriceDialogFragment.OnClickListener() {
                                    @Override
                                    public void onWxShareClick() {
                                        wxShare(articleId);
                                    }

                                    @Override
                                    public void onWxMomentsClick() {
                                        wxMomentsShare(articleId);
                                    }
                                });
                        break;
                    case R.id.player_view_container:
                        clickItem(position);
                        break;
                    default:
                        break;
                }
            }
        });
        // A tap anywhere on the row does the same as a tap on its player container.
        mAdapter.setOnItemClickListener((adapter, view, position) -> clickItem(position));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void wxShare(int id) {
        // The scene is stored before the share request because shareWebpageToWx reads it only
        // after two network replies. Scene 0 goes with share type 1.
        mWXScene = 0;
        getShareData(id, 1);
    }

    private void wxMomentsShare(int id) {
        // Scene 1 goes with share type 2, and only this scene can bring up the third-app dialog in
        // shareWebpageToWx.
        mWXScene = 1;
        getShareData(id, 2);
    }

    private void getData() {
        getVideoDetail();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlayerHelper.onConfigurationChanged(newConfig);
        // The action bar shows in portrait and is hidden in landscape. The same switch runs again
        // in onWindowFocusChanged, so the bar is set to match whenever focus returns.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                rlActionBar.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                rlActionBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mPlayerHelper.onWindowFocusChanged(hasFocus);
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                rlActionBar.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                rlActionBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player handles a key event first, and only events it does not use reach the
        // activity.
        if (mPlayerHelper.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerHelper.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayerHelper.onStop();
    }

    @Override
    public void onBackPressedSupport() {
        Intent intent = new Intent();
        // The result carries the current playback position under "SEEK", so the caller can go on
        // from the same point. PlayAuth is added only when one exists.
        intent.putExtra("TAG_ID", mTagId);
        intent.putExtra("SEEK", mAliyunVodPlayerView.getSeek());
        if (!TextUtils.isEmpty(mPlayAuth)) {
            intent.putExtra("PlayAuth", mPlayAuth);
        }
        setResult(RESULT_OK, intent);
        super.onBackPressedSupport();
    }

    @Override
    public void finish() {
        super.finish();
        // Ends the page tracking that initData started under the same event name.
        TCAgent.onPageEnd(mContext, "dy_enter_detai_page");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerHelper.onDestroy();
        mAdapter.destroy();
    }

    /**
     * 视频文章详情- 网络数据请求
     */
    private void getVideoDetail() {
        if (null == mPresenter) {
            return;
        }
        // The loading dialog shown here is hidden in onVideoDetail, both on success and on
        // failure.
        showLoadingDialog();
        mPresenter.getVideoDetail(mArticleId, mPager.getNextPage());
    }

    @Override
    public void onVideoDetail(boolean success, VideoDetailBean bean) {
        // The dialog is hidden first so it closes whatever the result.
        hideLoadingDialog();
        if (success) {
            mPlayerHelper.setTitle(bean.getInfo().getTitle());
            mTvVideoTitle.setText(bean.getInfo().getTitle());
            if (StringUtils.notEmpty(bean.getInfo().getPrice())) {
                // The price string is parsed, multiplied by 10 and truncated toward zero, so "0.5"
                // shows 5 and "1.25" gives 12.5, which shows as 12.
                int priceAfter = (int) (Double.parseDouble(bean.getInfo().getPrice()) * 10);
                mTvWechatShare.setText(mContext.getString(R.string.article_list_placeholder_price,
                        String.valueOf(priceAfter)));
                mTvWechatMomentsShare.setText(mContext.getString(R.string.article_list_placeholder_price,
                        String.valueOf(priceAfter)));
            }
            // Ads are inserted into the response list itself before it becomes the adapter data.
            // Passing true resets the ad counter, as for a first page.
            addAdData(true, 0, bean.getList());
            mAdapter.setNewData(bean.getList());
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 获取分享数据
     *
     * @param id 文章id
     */
    private void getShareData(int id, int type) {
        if (null == mPresenter) {
            return;
        }
        // The dialog covers the whole share chain. onGetShareData hides it on failure, and
        // onGetWxAppId hides it otherwise.
        showLoadingDialog();
        mPresenter.getShareData(id, type);
    }

    @Override
    public void onGetShareData(boolean success, ArticleShareBean shareBean) {
        if (success) {
            // The share data is kept because it is read only after the app id reply arrives.
            mShareBean = shareBean;
            getWxAppId();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * 微信AppId
     */
    private void getWxAppId() {
        if (null == mPresenter) {
            return;
        }
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean success, WXAppIdBean bean) {
        hideLoadingDialog();
        if (success) {
            shareWebpageToWx(bean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean bean) {
        // For the moments scene, ThirdAppUtils may call for a dialog built from the app id data,
        // and in that case the dialog is shown and no share is sent. Otherwise a share goes out
        // only when share data is present.
        if (mWXScene == 1 && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(this, bean)) {
            ThirdAppDialogFragment.actionShow(getSupportFragmentManager(), bean.getTitle(), bean.getSubtitle(),
                    bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
        } else {
            if (mShareBean != null) {
                String webpageUrl = mShareBean.getShareUrl();
                String title = mShareBean.getTitle();
                String description = mShareBean.getDesc();
                String path = mShareBean.getPath();
                WxUtils.getInstance(bean, mWXScene).shareWebpageToWx(webpageUrl, title, description, path, mWXScene);
            }
        }
    }

    /**
     * ad
     */
    private VideosBean.CommonBean createAdBean() {
        VideosBean.CommonBean adBean = new VideosBean.CommonBean();
        adBean.setItemType(VideoAdapter.TYPE_AD);
        // Ad items are numbered in order from mAdIndex, which starts again at 0 on each first-page
        // load.
        adBean.setAdIndex(mAdIndex++);
        return adBean;
    }

    /**
     * ad
     * 广告插入位置
     */
    private void addAdData(boolean isFirstPageLoad, int bannerCount, List<VideosBean.CommonBean> list) {
        //检查广告配置
        AdPositionBean bean = AppStorage.getInstance().getAdPosition();
        // No ads are added unless the list has items and the stored config has page position
        // settings.
        if (list != null && !list.isEmpty() && bean != null &&
                bean.getAdv_position_setting() != null && bean.getAdv_position_setting().getPage() != null) {

            List<Integer> adIndexList = new ArrayList<>();
            AdPositionBean.AdvPosition advPosition = bean.getAdv_position_setting().getPage();
            int afterWhichShowAdvPosition = ConvertUtils.convertToInt(advPosition.getAfter_which_show_adv_position(), -1);
            int afterEachShowAdvPosition = ConvertUtils.convertToInt(advPosition.getAfter_each_show_adv_position(), -1);

            //最近添加的条目索引距离上个广告条目数量
            int addedCount = 0;
            if (isFirstPageLoad) {
                mAdIndex = 0;
                int adPosition = 0;
                // Next position after the leading ad. With a leading position of 2 and a gap of 3,
                // this starts at 5 and becomes 6 once the leading ad is inserted.
                adPosition += Math.max(afterWhichShowAdvPosition, 0) + afterEachShowAdvPosition;
                if (afterWhichShowAdvPosition >= 0 && afterWhichShowAdvPosition < list.size()) {
                    list.add(afterWhichShowAdvPosition, createAdBean());
                    adIndexList.add(afterWhichShowAdvPosition);
                    adPosition++;
                }
                // With 10 items and the values above, ads land at 2, 6 and 10 and the loop stops
                // at 14 against a size of 13, which leaves 3 items between ads. A gap of 0 or less
                // adds no repeated ads.
                while (afterEachShowAdvPosition > 0 && adPosition >= 0 && adPosition < list.size()) {
                    list.add(adPosition, createAdBean());
                    adIndexList.add(adPosition);
                    adPosition += afterEachShowAdvPosition + 1;
                }

            } else {
                //将要插入的起始位置
                int adPosition = afterEachShowAdvPosition;
                // Counts the items after the last ad already in the adapter, so the gap carries
                // over from the data already loaded.
                for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                    if (mAdapter.getItem(i).getItemType() == VideoAdapter.TYPE_AD) {
                        break;
                    }
                    addedCount++;
                }
                adPosition -= addedCount;
                // With a gap of 3 and 2 items after the last ad, the start is 1. The floor of 1
                // keeps an ad from being the first new item.
                adPosition = Math.max(adPosition, 1); // 最小添加位置为1
                while (afterEachShowAdvPosition > 0 && adPosition >= 0 && adPosition < list.size()) {
                    list.add(adPosition, createAdBean());
                    adIndexList.add(adPosition + bannerCount);
                    adPosition += afterEachShowAdvPosition + 1;
                }
            }
        }
    }

}
