/*
 * Shows one channel's video feed in a pull-to-refresh list where a tapped row gets an inline
 * player, and handles sharing of those videos. Refresh and paging go through the presenter, and
 * its callbacks fill the adapter after addAdData has spliced ad rows in from the stored home ad
 * settings. Playback runs through the activity's shared ListFollowHelper: attaching it to a row
 * fires this page's follow callback, which swaps the row's info views and requests a play auth.
 * onGetVideoAuth then starts the video only if the helper still follows that same row. Sharing
 * chains share data, an optional choice dialog and an app id lookup before handing the link to
 * WxUtils.
 */
package com.norvizo.douya.ui.mainhomevideopager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.bean.ErrorCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseMvpFragment;
import com.norvizo.douya.bean.AdPositionBean;
import com.norvizo.douya.bean.ArticleShareBean;
import com.norvizo.douya.bean.VideoAuthBean;
import com.norvizo.douya.bean.VideosBean;
import com.norvizo.douya.bean.WXAppIdBean;
import com.norvizo.douya.dialog.SelectShareDialogFragment;
import com.norvizo.douya.dialog.SharePriceDialogFragment;
import com.norvizo.douya.dialog.ThirdAppDialogFragment;
import com.norvizo.douya.ui.login.LoginActivity;
import com.norvizo.douya.ui.main.IPlayer;
import com.norvizo.douya.ui.mainhome.HomeFragment;
import com.norvizo.douya.ui.maintask.TaskFragment;
import com.norvizo.douya.util.ActivityManagers;
import com.norvizo.douya.util.AnimatorUtils;
import com.norvizo.douya.util.AppStorage;
import com.norvizo.douya.util.ConvertUtils;
import com.norvizo.douya.util.LoginUtils;
import com.norvizo.douya.util.Pager;
import com.norvizo.douya.widget.aliyun.util.FastClickUtil;
import com.norvizo.douya.widget.follow.ListFollowHelper;
import com.norvizo.douya.widget.follow.OnFollowCallback;
import com.norvizo.douya.widget.follow.view.IForwardEventView;
import com.norvizo.douya.widget.recyclerview.brvah.BrvahLoadMoreView;
import com.norvizo.douya.widget.recyclerview.layoutmanager.WrapLinearLayoutManager;
import com.norvizo.douya.widget.smartrefresh.RefreshHeaderListenable;
import com.norvizo.douya.widget.smartrefresh.wrapper.WaterDropHeaderWrapper;
import com.norvizo.douya.wx.ThirdAppUtils;
import com.norvizo.douya.wx.WxUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoPagerFragment extends
        BaseMvpFragment<VideoPagerPresenter, VideoPagerModel> implements VideoPagerContract.IView {

    /**
     * Request code for the detail screen; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int RC_VIDEO_DETAIL = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_home_page_refresh_prompt)
    TextView mTvRefreshPrompt;

    private VideoAdapter mAdapter;
    private int mPendingSeek;
    private ArticleShareBean mShareBean;
    private boolean mIsLoadingDialog;
    /**
     * Channel id read from the arguments in initView; it stays -2 if there are none. Value 0 is
     * the channel that logs the recommendation click event.
     */
    private int mTagId = -2;
    /**
     * Running number given to each created ad row; addAdData resets it to 0 on refresh, so ads are
     * numbered from the top of the list again.
     */
    private int mAdIndex = 0;

    private ListFollowHelper mListFollowHelper;
    /**
     * This page's callback on the activity's shared helper, added with the view and removed with it.
     */
    private OnFollowCallback mFollowCallback;
    private ValueAnimator mRefreshPromptGoneAnim;
    private MyHandler mHandler = new MyHandler(mActivity);

    /**
     * Row opened in the detail screen, remembered so onActivityResult can compare it with the row
     * the inline player follows; -1 until a row is clicked.
     */
    private int mDetailItemPosition = -1;
    private Pager mPager = new Pager();
    /**
     * Share target chosen by the button: 0 from wxShare, 1 from wxMomentsShare. Only 1 can trigger
     * the third-app dialog in shareWebpageToWx.
     */
    private int mWXScene;
    /**
     * Entry picked in the share choice dialog; it is cleared on every successful share data result
     * so an earlier pick is never reused.
     */
    private ArticleShareBean.OtherShareBean mSelectedShareBean;

    /**
     * The channel id travels in the arguments under "channel_id" so it survives fragment
     * re-creation; initView reads it back.
     */
    public static VideoPagerFragment newInstance(int channelId) {
        VideoPagerFragment videoPagerFragment = new VideoPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel_id", channelId);
        videoPagerFragment.setArguments(bundle);
        return videoPagerFragment;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_video_pager;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    /**
     * Cancelling the prompt animator also fires its cancel listener, which hides the prompt, so
     * the view is set GONE by both paths.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mRefreshPromptGoneAnim != null) {
            mRefreshPromptGoneAnim.cancel();
        }
        if (mTvRefreshPrompt != null) {
            mTvRefreshPrompt.setVisibility(View.GONE);
        }
        mAdapter.destroy();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            mTagId = getArguments().getInt("channel_id");
        }

        // Casts without a check, so the host activity must implement IPlayer; the helper returned
        // is shared by every page of that activity.
        mListFollowHelper = ((IPlayer) mActivity).getListFollowHelper();
        mSrl.setPrimaryColorsId(R.color.colorAccent);
        // With the header moving the content down, the inline player view would drift from its
        // row, so the header listener below asks the helper to reposition the followed view on
        // each header move.
        mSrl.setEnableHeaderTranslationContent(true);
        mSrl.setRefreshHeader(new WaterDropHeaderWrapper(mActivity));
        // The analytics value "1" marks a pull refresh, as opposed to "2" sent for load-more.
        mSrl.setOnRefreshListener(refreshLayout -> {
            TCAgent.onEvent(mActivity, "dy_pull_push_refresh", "1");
            refreshData();
        });

        if (mSrl.getRefreshHeader() instanceof RefreshHeaderListenable) {
            ((RefreshHeaderListenable) mSrl.getRefreshHeader()).setHeaderListener(() -> mListFollowHelper.notifyMoveFollowView());
        }

        initRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs once the lazy fragment loads; autoRefresh fires the refresh listener above, which
        // calls refreshData for the first page.
        mSrl.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        // The helper is shared by all pages, so it is detached only when it follows this page's list.
        if (mListFollowHelper.isAttached() && mListFollowHelper.getList() == mRv) {
            mListFollowHelper.detach();
        }
        // Done for every page, unlike the detach above, so the shared helper never calls back into
        // a destroyed page.
        mListFollowHelper.removeFollowCallback(mFollowCallback);
        super.onDestroyView();
    }

    private static class MyHandler extends Handler {

        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    private void initRecyclerView() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(mActivity);
        mRv.setLayoutManager(layoutManager);

        // Starts empty; rows arrive through setNewData or addData in the presenter callbacks.
        mAdapter = new VideoAdapter(new ArrayList<>());
        View emptyView = getLayoutInflater().inflate(R.layout.empty_view_common, mRv, false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setLoadMoreView(new BrvahLoadMoreView());
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The video id is read before the switch so both share dialog callbacks can
                // capture it for later use.
                int videoId = mAdapter.getItem(position).getId();
                switch (view.getId()) {
                    case R.id.btn_article_share:
                    case R.id.ibtn_article_share:// 分享
                        SharePriceDialogFragment
                                .actionShow(getFragmentManager())
                                .setClickListener(new SharePriceDialogFragment.OnClickListener() {
                                    @Override
                                    public void onWxShareClick() {
                                        wxShare(videoId);
                                    }

                                    @Override
                                    public void onWxMomentsClick() {
                                        wxMomentsShare(videoId);
                                    }
                                });
                        break;
                    case R.id.btn_wechat_share:
                        wxShare(videoId);
                        break;
                    case R.id.btn_wechat_moments_share:
                        wxMomentsShare(videoId);
                        break;
                    case R.id.player_view_container:// 视频容器
                        // Rapid repeated taps are dropped so the helper is not attached twice in a
                        // row.
                        if (FastClickUtil.isFastClick()) {
                            return;
                        }
                        // Tag 0 means play from the start; onAttachView passes the tag to
                        // getVideoAuth as the seek position.
                        mListFollowHelper.setTag(0);
                        mListFollowHelper.attach(mRv, position, (IForwardEventView) view);
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only channel 0 logs the recommendation click event; other channels just open the
            // detail screen.
            if (mTagId == 0) {
                TCAgent.onEvent(mActivity, "dy_click_recommendation");
            }
            if (mActivity instanceof IPlayer) {
                mDetailItemPosition = position;
                int seek = 0;
                // The current playback position is handed on only when the clicked row is the one
                // already playing inline, so the detail screen can continue from there. Any other
                // row opens with seek 0.
                if (position == mListFollowHelper.getTargetPosition()) {
                    seek = ((IPlayer) mActivity).getPlayerHelper().getPlayerView().getSeek();
                }
                ActivityManagers.startVideoDetailForResult(this, mTagId,mAdapter.getItem(position).getId(),
                        mAdapter.getItem(position).getPlay_auth(),mAdapter.getItem(position).getVid(), seek, RC_VIDEO_DETAIL);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                TCAgent.onEvent(mActivity, "dy_pull_push_refresh", "2");
                nextPageData();
            }
        }, mRv);
        // The adapter is set only after the empty view, load-more view and listeners, so the first
        // layout already has them.
        mRv.setAdapter(mAdapter);

        mFollowCallback = new OnFollowCallback() {
            @Override
            public void onAttachView(View view, int targetPosition) {
                // The helper is shared with other pages, so events for other lists are ignored.
                if (view != mRv) return;
                View listInfoView = mAdapter.getViewByPosition(targetPosition, R.id.ll_article_list_info);
                View playerInfoView = mAdapter.getViewByPosition(targetPosition, R.id.ll_article_player_info);
                // A row scrolled off screen has no views to swap; nothing else is done, so no auth
                // request is made for it.
                if (listInfoView == null || playerInfoView == null) return;

                listInfoView.setVisibility(View.GONE);
                AnimatorUtils.startAlphaOut(listInfoView);
                playerInfoView.setVisibility(View.VISIBLE);
                AnimatorUtils.startAlphaIn(playerInfoView);
                // The helper's tag is the seek position set before attach: 0 from a tap, or the
                // time returned by the detail screen.
                getVideoAuth(targetPosition, (Integer) mListFollowHelper.getTag());
            }

            @Override
            public void onDetachView(View view, int position) {
                if (view != mRv) return;
                View listInfoView = mAdapter.getViewByPosition(position, R.id.ll_article_list_info);
                View playerInfoView = mAdapter.getViewByPosition(position, R.id.ll_article_player_info);
                // If the row is off screen, it is rebound instead, so it shows its list info when
                // it next appears.
                if (listInfoView == null || playerInfoView == null) {
                    mAdapter.notifyItemChanged(position);
                    return;
                }
                listInfoView.setVisibility(View.VISIBLE);
                AnimatorUtils.startAlphaIn(listInfoView);
                playerInfoView.setVisibility(View.GONE);
                AnimatorUtils.startAlphaOut(playerInfoView);
            }
        };
        mListFollowHelper.addFollowCallback(mFollowCallback);
    }

    private void refreshData() {
        // 刷新前先取消已跟随的视频
        if (mListFollowHelper != null && mListFollowHelper.isAttached()) {
            // Detaching first keeps the inline player from staying over rows that the new data
            // replaces.
            mListFollowHelper.detach();
        }

        // Resets paging so the next load-more starts after the refreshed first page.
        mPager.reset();
        refreshVideoList();
        // The parent home fragment is refreshed as well, so one pull refreshes both this list and
        // its host.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment) getParentFragment()).refreshData();
        }
    }

    private void nextPageData() {
        getVideoList(false);
    }

    private void showRefreshPrompt(List<VideosBean.CommonBean> list) {
        // The prompt view may not exist in the inflated layout, in which case nothing is shown.
        if (mTvRefreshPrompt == null) return;
        mTvRefreshPrompt.setVisibility(View.VISIBLE);
        if (mRefreshPromptGoneAnim == null) {
            // Built once, so it always animates from the height the prompt had at first creation
            // down to 0. Later refreshes restart the same animator.
            mRefreshPromptGoneAnim = ValueAnimator.ofInt(mTvRefreshPrompt.getLayoutParams().height, 0);
            mRefreshPromptGoneAnim.setDuration(1500);
            mRefreshPromptGoneAnim.setInterpolator(new TimeInterpolator() {
                @Override
                public float getInterpolation(float t) {
                    // Holds 0 for the first 90% of the time, then rises linearly to 1. With 1500
                    // ms, for example, the prompt stays at full height for 1350 ms and collapses
                    // in the last 150 ms.
                    return t <= 0.9f ? 0 : (t - 0.9f) * 10;
                }
            });
            mRefreshPromptGoneAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    if (mTvRefreshPrompt != null) {
                        mTvRefreshPrompt.setVisibility(View.GONE);
                    }
                }
            });
            mRefreshPromptGoneAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mTvRefreshPrompt != null) {
                        // The height is written straight into the layout params, so requestLayout
                        // is needed for the change to show.
                        mTvRefreshPrompt.getLayoutParams().height = (int) animation.getAnimatedValue();
                        mTvRefreshPrompt.requestLayout();
                    }
                }
            });
        }
        mRefreshPromptGoneAnim.start();
    }

    private void refreshVideoList() {
        if (mPresenter == null) return;
        // Set only after a playback auth error, so that refresh shows a blocking dialog while
        // ordinary pulls do not.
        if (mIsLoadingDialog) {
            showLoadingDialog();
        }
        mPresenter.refreshVideoList(mTagId);
    }

    @Override
    public void onRefreshVideoList(boolean isSuccess, List<VideosBean.CommonBean> list) {
        if (mIsLoadingDialog) {
            mIsLoadingDialog = false;
            hideLoadingDialog();
        }
        // On failure the adapter keeps its old rows and only the header is closed.
        if (!isSuccess) {
            if (mSrl != null) mSrl.finishRefresh(false);
            return;
        }
        // Ads are spliced into the list before setNewData, so ad rows become part of the adapter
        // data that later load-more scans read.
        addAdData(true, 0, list);
        mAdapter.setNewData(list);
        showRefreshPrompt(list);
        if (mSrl != null) {
            mSrl.finishRefresh(isSuccess);
        }
    }

    private void getVideoList(boolean isRefresh) {
        if (mPresenter == null) return;
        // Refresh goes through refreshVideoList instead; this path is reached with false from
        // nextPageData, asking for the pager's next page.
        if (isRefresh) {
            mPager.refreshPage();
        }
        mPresenter.getVideoList(mTagId, mPager.getNextPage());
    }

    @Override
    public void onVideoList(boolean isSuccess, int page, int lockVideoLeftTime, List<VideosBean.CommonBean> list) {
        // Saved before the success check, so the task page gets the value even when the list
        // result failed.
        TaskFragment.saveLockVideoLeftTime(lockVideoLeftTime);
        // The pager decides from the result whether this was a first page, a further page, the
        // last page or an error, and calls the matching branch.
        mPager.onLoadResult(isSuccess, list, new Pager.onPageLoadListener<List<VideosBean.CommonBean>>() {

            @Override
            public void onRefresh(List<VideosBean.CommonBean> data) {
                addAdData(true, 0, data);
                mAdapter.setNewData(data);
                showRefreshPrompt(data);
                if (mSrl != null) {
                    mSrl.finishRefresh(isSuccess);
                }
            }

            @Override
            public void onLoadMoreComplete(List<VideosBean.CommonBean> data) {
                // The current item count is passed as the base index, because new ads are placed
                // in the new list relative to what the adapter already holds.
                addAdData(false, mAdapter.getItemCount(), data);
                mAdapter.addData(data);
                mAdapter.loadMoreComplete();
            }

            @Override
            public void onLoadMoreEnd(List<VideosBean.CommonBean> data) {
                addAdData(false, mAdapter.getItemCount(), data);
                mAdapter.addData(data);
                // Marks the end of the list so no further load-more is requested.
                mAdapter.loadMoreEnd();
            }

            @Override
            public void onLoadError(boolean isRefresh) {
                if (isRefresh) {
                    if (mSrl != null) {
                        mSrl.finishRefresh(isSuccess);
                    }
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getVideoAuth(int targetPosition, int seek) {
        // Stored before the guard, so a later onGetVideoAuth always sees the seek of the latest
        // attach, even if this request is skipped.
        mPendingSeek = seek;
        if (mPresenter == null || mListFollowHelper == null
                || !(mActivity instanceof IPlayer) || mAdapter.getItem(targetPosition) == null)
            return;
        String vid = mAdapter.getItem(targetPosition).getVid();
        // The row position is sent along and echoed back, so the response can be matched against
        // the row being followed when it arrives.
        mPresenter.getVideoAuth(vid, targetPosition);
        ((IPlayer) mActivity).prepareVideoView(mAdapter.getItem(targetPosition).getShare_img());
    }

    @Override
    public void onGetVideoAuth(boolean isSuccess, VideoAuthBean bean, int targetPosition) {
        if (!isSuccess) return;
        // The user may have moved the player to another row or list while the request ran. Only a
        // response for the still-followed row starts playback; any other only caches the auth on
        // its item.
        if (mListFollowHelper != null && mListFollowHelper.getList() == mRv
                && mListFollowHelper.getTargetPosition() == targetPosition) {

            mAdapter.getItem(mListFollowHelper.getTargetPosition()).setPlay_auth(bean.getPlayAuth());
            if (mActivity instanceof IPlayer) {
                ((IPlayer) mActivity).startVideo(mAdapter.getItem(mListFollowHelper.getTargetPosition()).getTitle(), bean.getPlayAuth(), mAdapter.getItem(mListFollowHelper.getTargetPosition()).getVid(), info -> {
                    // These two server errors lead to a full refresh with a loading dialog, which
                    // detaches the player and reloads fresh items.
                    if (info.getCode() == ErrorCode.ERROR_SERVER_POP_UNKNOWN
                            || info.getCode() == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED) {
                        mIsLoadingDialog = true;
                        mSrl.autoRefresh();
                    }
                });
                // mPendingSeek is the follow helper tag passed in onAttachView: 0 for a tap in the
                // list, or the position returned from the detail screen.
                if (mPendingSeek > 0) {
                    ((IPlayer) mActivity).getPlayerHelper().getPlayerView().seekTo(mPendingSeek);
                }
            }
        } else {
            mAdapter.getItem(targetPosition).setPlay_auth(bean.getPlayAuth());
        }
    }

    /**
     * Value 1 is passed to the presenter as the share type for this button; wxMomentsShare passes
     * 2.
     */
    private void wxShare(int videoId) {
        TCAgent.onEvent(mActivity, "dy_transform_click");
        TCAgent.onEvent(mActivity, "dy_transfrom_sort","2");
        mWXScene = 0;
        getShareData(videoId, 1);
    }

    private void wxMomentsShare(int videoId) {
        TCAgent.onEvent(mActivity, "dy_transform_click");
        TCAgent.onEvent(mActivity, "dy_transfrom_sort","1");
        mWXScene = 1;
        getShareData(videoId, 2);
    }

    private void getShareData(int videoId, int type) {
        // Logged-out users are sent to login, and the share stops there without a loading dialog.
        if (LoginUtils.notLogin()) {
            startActivity(LoginActivity.class);
            return;
        }

        if (mPresenter == null) return;
        showLoadingDialog();
        mPresenter.getShareData(type, videoId);
    }

    @Override
    public void onGetShareData(boolean isSuccess, ArticleShareBean bean) {
        if (isSuccess) {
            mSelectedShareBean = null;
            mShareBean = bean;
            // Without alternative share entries the app id is fetched at once and the loading
            // dialog stays up until onGetWxAppId. Otherwise the dialog is hidden while the user
            // picks an entry.
            if (bean.getOtherShareData() == null || bean.getOtherShareData().isEmpty()) {
                getWxAppId();
                return;
            }
            hideLoadingDialog();
            SelectShareDialogFragment.actionShow(getFragmentManager(), (ArrayList<ArticleShareBean.OtherShareBean>) bean.getOtherShareData())
                    .setOnShareSelectedCallback((checkedCount, data) -> {
                        // Shown again after the pick, because the app id request still has to
                        // finish.
                        showLoadingDialog();
                        mSelectedShareBean = data;
                        getWxAppId();
                    });
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        if (mPresenter == null) return;
        mPresenter.getWxAppId();
    }

    @Override
    public void onGetWxAppId(boolean isSuccess, WXAppIdBean bean) {
        // Hidden here on both success and failure, closing the dialog opened in getShareData or in
        // the choice callback.
        hideLoadingDialog();
        if (isSuccess) {
            shareWebpageToWx(bean);
        }
    }

    private void shareWebpageToWx(WXAppIdBean bean) {
        // Only the moments share can be diverted to the third-app dialog; in that case nothing is
        // sent to WxUtils.
        if (mWXScene == 1
                && ThirdAppUtils.isShowThirdAppDialogBeforeShare2Moments(mActivity, bean)) {
            ThirdAppDialogFragment.actionShow(
                    getFragmentManager(), bean.getTitle(), bean.getSubtitle(),
                    bean.getPrecautions_title(), bean.getPrecautions_content(), bean.getCircle());
        } else {
            // A picked entry supplies its own title, text and picture, while the link always comes
            // from the main share data.
            if (mShareBean != null && mSelectedShareBean != null) {
                String shareUrl = mShareBean.getShareUrl();
                String title = mSelectedShareBean.getTitle();
                String desc = mSelectedShareBean.getDesc();
                String shareImageUrl = mSelectedShareBean.getShare_pic();
                WxUtils.getInstance(bean, mWXScene).shareWebpageToWx(
                        shareUrl, title, desc, shareImageUrl, mWXScene);
            } else if (mShareBean != null) {
                String shareUrl = mShareBean.getShareUrl();
                String title = mShareBean.getTitle();
                String desc = mShareBean.getDesc();
                String shareImageUrl = mShareBean.getPath();
                WxUtils.getInstance(bean, mWXScene).shareWebpageToWx(
                        shareUrl, title, desc, shareImageUrl, mWXScene);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is done unless the host activity is an IPlayer and the inline player is still
        // attached to some row.
        if (!(mActivity instanceof IPlayer)) return;
        if (mListFollowHelper == null || requestCode != RC_VIDEO_DETAIL
                || !mListFollowHelper.isAttached() || data == null) return;

        int tagId = data.getIntExtra("TAG_ID", 0);
        // The helper is shared by all channel pages, so a result from a detail screen opened for
        // another channel is ignored.
        if (mTagId != tagId) return;

        int seek = data.getIntExtra("SEEK", 0);

        if (mDetailItemPosition != mListFollowHelper.getTargetPosition()) {// 在详情页切了视频
            // The user switched videos in the detail screen, so the player moves to the row that
            // was opened. If that row is off screen, nothing happens.
            IForwardEventView fev = (IForwardEventView) mAdapter.getViewByPosition(mDetailItemPosition, R.id.player_view_container);
            if (fev == null) return;
            // The returned seek is stored as the tag, so onAttachView passes it to getVideoAuth
            // and playback resumes at that point once the auth arrives.
            mListFollowHelper.setTag(seek);
            mListFollowHelper.attach(mRv, mDetailItemPosition, fev);
        } else {
            ((IPlayer) mActivity).getPlayerHelper().getPlayerView().seekTo(seek);

            String playAuth = data.getStringExtra("PlayAuth");
            // An empty or missing "PlayAuth" extra keeps the item's current auth.
            boolean isChangeAuth = !TextUtils.isEmpty(playAuth);
            if (isChangeAuth && mAdapter.getItem(mDetailItemPosition) != null) {
                mAdapter.getItem(mDetailItemPosition).setPlay_auth(playAuth);
            }
        }
    }

    /**
     * Ad rows are marked by item type VideoAdapter.TYPE_AD, which the load-more scan in addAdData
     * depends on. mAdIndex numbers ads in order and restarts at 0 on each refresh.
     */
    private VideosBean.CommonBean createAdBean() {
        VideosBean.CommonBean vo = new VideosBean.CommonBean();
        vo.setItemType(VideoAdapter.TYPE_AD);
        vo.setAdIndex(mAdIndex++);
        return vo;
    }

    /**
     * Inserts ad rows into the new list in place before it reaches the adapter. The first ad goes
     * after afterWhich videos and later ones after every afterEach videos; a missing or unparsable
     * setting becomes -1.
     */
    private void addAdData(boolean isRefresh, int adapterListFirstIndex, List<VideosBean.CommonBean> list) {
        AdPositionBean adPositionBean = AppStorage.getInstance().getAdPosition();
        if (list == null || list.isEmpty() || adPositionBean == null
                || adPositionBean.getAdv_position_setting() == null
                || adPositionBean.getAdv_position_setting().getHome() == null)
            return;

        List<Integer> adPosList = new ArrayList<>();
        AdPositionBean.AdvPosition homeAdPosition = adPositionBean.getAdv_position_setting().getHome();
        int afterWhich = ConvertUtils.convertToInt(homeAdPosition.getAfter_which_show_adv_position(), -1);
        int afterEach = ConvertUtils.convertToInt(homeAdPosition.getAfter_each_show_adv_position(), -1);
        if (isRefresh) {
            mAdIndex = 0;
            // 下一个要加广告的位置
            int lastPosition = Math.max(afterWhich, 0) + afterEach;
            // With afterWhich -1 no first ad is placed, and the loop starts after afterEach videos
            // from the top.
            if (afterWhich >= 0 && afterWhich < list.size()) {
                list.add(afterWhich, createAdBean());
                adPosList.add(afterWhich);
                lastPosition += 1;
            }
            // The list grows by one with each insert, so the bound is checked against the current
            // size, and each step skips afterEach videos plus the ad just added.
            while (afterEach > 0 && lastPosition >= 0 && lastPosition < list.size()) {
                list.add(lastPosition, createAdBean());
                adPosList.add(lastPosition);
                lastPosition += afterEach + 1;
            }
        } else {
            int lastPosition = 0;
            // 第几个视频距离上次加广告
            for (int i = mAdapter.getData().size() - 1; i >= 0; i--) {
                if (mAdapter.getItem(i).getItemType() == VideoAdapter.TYPE_AD) break;
                lastPosition++;
            }
            // 距离上次加广告的视频之后继续加
            lastPosition = Math.max(afterEach - lastPosition, 1);
            while (afterEach > 0 && lastPosition >= 0 && lastPosition < list.size()) {
                list.add(lastPosition, createAdBean());
                adPosList.add(adapterListFirstIndex + lastPosition);
                lastPosition += afterEach + 1;
            }
        }
    }
}
