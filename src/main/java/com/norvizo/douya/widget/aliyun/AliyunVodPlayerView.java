/*
 * Wraps an AliPlayer in a FrameLayout that stacks, from bottom to top, a SurfaceView, a cover
 * image, a title bar, a control bar and three centred overlays (loading, replay, error). play()
 * prepares a VidAuth source with auto-play. The player callbacks then update shared flags
 * (prepared, playing, completed, rendering started) and the overlays, and the public start, pause,
 * seekTo and stop methods read the same flags. Screen modes resize the view through its own
 * LayoutParams, turn the Activity and hide the system bars. The host forwards onResume, onStop and
 * onDestroy.
 */
package com.norvizo.douya.widget.aliyun;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.bumptech.glide.Glide;
import com.norvizo.douya.widget.aliyun.util.AliyunScreenMode;

import java.util.Locale;

/**
 * 点播播放器View：阿里云播放器加上封面、标题、加载中、重播、出错提示和底部控制栏（播放/暂停、进度、全屏）。
 * All child views are built in code. Tapping the video shows or hides the controls. Full screen
 * makes the view fill its parent and turns the Activity to landscape; small screen restores the
 * size it had (or the size of the small container given by setSmallContainer) in portrait.
 */
public class AliyunVodPlayerView extends FrameLayout {

    /**
     * 屏幕方向变化监听
     */
    public interface OnOrientationChangeListener {
        /**
         * Asked before a change the user asks for (full-screen button, back key).
         *
         * @param currentMode the mode before the change
         * @return false to keep the current mode
         */
        boolean checkCanOrientationChange(AliyunScreenMode currentMode);

        /**
         * @param from        true when the change started from the small (portrait) mode
         * @param currentMode the mode after the change
         */
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    // 控制栏无操作后自动隐藏的时间
    private static final long HIDE_CONTROLS_DELAY = 5000;

    /**
     * Created once in the constructor and released in onDestroy; nothing in this view creates
     * another one.
     */
    private AliPlayer mPlayer;

    private ImageView mCoverView;
    private LinearLayout mTopBar;
    private TextView mTitleView;
    private LinearLayout mControlBar;
    private TextView mPlayPauseView;
    private TextView mPositionView;
    private SeekBar mSeekBar;
    private TextView mDurationView;
    private TextView mScreenModeView;
    private LinearLayout mLoadingView;
    private TextView mReplayView;
    private LinearLayout mErrorView;
    private TextView mErrorMsgView;

    /**
     * Host callbacks, called after this view has updated its own state for the same event.
     */
    private IPlayer.OnPreparedListener mOnPreparedListener;
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private IPlayer.OnErrorListener mOnErrorListener;
    private OnOrientationChangeListener mOrientationChangeListener;

    /**
     * The last source given to play, kept so retry and replay can prepare it again.
     */
    private VidAuth mVidAuth;
    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    /**
     * When set and already laid out, its size decides the player's size on return to small mode.
     */
    private View mSmallContainer;
    // 小屏时的宽高，全屏后恢复用
    private int mSmallWidth;
    private int mSmallHeight;
    /**
     * True from entering full screen until returning to small mode. It keeps a second full-screen
     * pass from overwriting the saved size with MATCH_PARENT.
     */
    private boolean mSmallSizeSaved;

    /**
     * Set by the prepared callback and cleared by play, stop and onDestroy. start, replay and
     * seekTo branch on it.
     */
    private boolean mPrepared;
    private boolean mPlaying;
    /**
     * Set on completion. While it is set, start and the play button restart from 0.
     */
    private boolean mCompleted;
    /**
     * Once the first frame is drawn the cover stays hidden. setCoverUri and resetViews show the
     * cover only before that.
     */
    private boolean mRenderingStarted;
    /**
     * While the user drags the thumb, position reports from the player move neither the thumb nor
     * the time label.
     */
    private boolean mSeekBarTracking;
    // 因页面不可见而暂停，回到页面时继续播放
    private boolean mPausedByLifecycle;
    /**
     * Milliseconds; the seek bar's progress and max use the same unit.
     */
    private long mCurrentPosition;
    private long mDuration;
    // 准备完成前请求的跳转位置，-1 表示没有
    private long mPendingSeek = -1;

    /**
     * Posted by scheduleHideControls. It is removed whenever the controls hide, a drag starts or
     * the view is destroyed.
     */
    private final Runnable mHideControls = () -> setControlsVisible(false);

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initPlayer();
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel, so 36dp at density 3 is 108px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void initViews() {
        setBackgroundColor(Color.BLACK);

        SurfaceView surfaceView = new SurfaceView(getContext());
        // The player draws into the holder it is given. The display is attached when the surface
        // exists and cleared when it goes away, so the player never holds a dead surface.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The cover sits above the surface and hides it until the first frame renders.
        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 顶部标题栏
        mTopBar = new LinearLayout(getContext());
        mTopBar.setBackgroundColor(Color.parseColor("#66000000"));
        mTopBar.setPadding(dp(12), dp(8), dp(12), dp(8));
        mTitleView = new TextView(getContext());
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setTextSize(15);
        mTitleView.setMaxLines(1);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTopBar.addView(mTitleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // 底部控制栏
        mControlBar = new LinearLayout(getContext());
        mControlBar.setOrientation(LinearLayout.HORIZONTAL);
        mControlBar.setGravity(Gravity.CENTER_VERTICAL);
        mControlBar.setBackgroundColor(Color.parseColor("#66000000"));
        mControlBar.setPadding(dp(8), dp(4), dp(8), dp(4));
        mPlayPauseView = newControlText("播放");
        mPlayPauseView.setOnClickListener(v -> togglePlay());
        mControlBar.addView(mPlayPauseView);
        mPositionView = newControlText(formatTime(0));
        mControlBar.addView(mPositionView);
        mSeekBar = new SeekBar(getContext());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label live; the actual seek waits until the finger
                // lifts.
                if (fromUser) {
                    mPositionView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Dragging cancels the auto-hide so the bar stays while the finger is down.
                mSeekBarTracking = true;
                removeCallbacks(mHideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mSeekBarTracking = false;
                // One seek on release; seekTo holds it as pending if the video is not prepared
                // yet.
                seekTo(seekBar.getProgress());
                scheduleHideControls();
            }
        });
        // Zero width with weight 1 gives the seek bar all the space the text buttons leave.
        mControlBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mDurationView = newControlText(formatTime(0));
        mControlBar.addView(mDurationView);
        mScreenModeView = newControlText("全屏");
        // The button counts as a user change: the listener may refuse it, and the Activity
        // orientation is turned to match.
        mScreenModeView.setOnClickListener(v -> changeScreenMode(
                mScreenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small, true));
        mControlBar.addView(mScreenModeView);
        addView(mControlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 加载中
        mLoadingView = new LinearLayout(getContext());
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER_HORIZONTAL);
        mLoadingView.addView(new ProgressBar(getContext()), new LinearLayout.LayoutParams(dp(36), dp(36)));
        TextView loadingText = new TextView(getContext());
        loadingText.setText("加载中...");
        loadingText.setTextColor(Color.WHITE);
        mLoadingView.addView(loadingText);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 重播
        mReplayView = newControlText("重播");
        mReplayView.setTextSize(16);
        mReplayView.setBackgroundColor(Color.parseColor("#99000000"));
        mReplayView.setPadding(dp(20), dp(10), dp(20), dp(10));
        mReplayView.setOnClickListener(v -> replay());
        addView(mReplayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 出错提示
        mErrorView = new LinearLayout(getContext());
        mErrorView.setOrientation(LinearLayout.VERTICAL);
        mErrorView.setGravity(Gravity.CENTER_HORIZONTAL);
        mErrorView.setBackgroundColor(Color.parseColor("#99000000"));
        mErrorView.setPadding(dp(16), dp(10), dp(16), dp(10));
        mErrorMsgView = new TextView(getContext());
        mErrorMsgView.setTextColor(Color.WHITE);
        mErrorView.addView(mErrorMsgView);
        TextView retry = newControlText("重试");
        retry.setOnClickListener(v -> retry());
        mErrorView.addView(retry);
        addView(mErrorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Taps on the video toggle the bars; the buttons handle their own clicks.
        setOnClickListener(v -> setControlsVisible(mControlBar.getVisibility() != VISIBLE));

        mLoadingView.setVisibility(GONE);
        mReplayView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        // All bars and overlays start hidden while the cover stays visible.
        setControlsVisible(false);
    }

    private TextView newControlText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(13);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(6), dp(6), dp(6), dp(6));
        return view;
    }

    private void initPlayer() {
        // The player gets the application context, not the view's context.
        mPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // With auto-play, playback starts by itself once prepared. The InfoCode.AutoPlayStart
        // report below is what marks the view as playing.
        mPlayer.setAutoPlay(true);
        mPlayer.setOnPreparedListener(() -> {
            mPrepared = true;
            mDuration = mPlayer.getDuration();
            // The seek bar uses milliseconds, so its max is the duration cast to int.
            mSeekBar.setMax((int) mDuration);
            mDurationView.setText(formatTime(mDuration));
            // A seek asked for before preparing is applied now, shown on the bar, and cleared back
            // to -1.
            if (mPendingSeek >= 0) {
                mPlayer.seekTo(mPendingSeek);
                mCurrentPosition = mPendingSeek;
                mPendingSeek = -1;
                updateProgress();
            }
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
        });
        mPlayer.setOnRenderingStartListener(() -> {
            mRenderingStarted = true;
            // The first frame is drawn, so the cover and the loading overlay give way to the
            // video.
            mCoverView.setVisibility(GONE);
            mLoadingView.setVisibility(GONE);
        });
        mPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                showLoadingView();
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                mLoadingView.setVisibility(GONE);
            }
        });
        mPlayer.setOnInfoListener((InfoBean info) -> {
            // Position reports drive the bar and label; AutoPlayStart is where auto-play sets the
            // playing state.
            if (info.getCode() == InfoCode.CurrentPosition) {
                mCurrentPosition = info.getExtraValue();
                updateProgress();
            } else if (info.getCode() == InfoCode.AutoPlayStart) {
                onPlayStateChanged(true);
            }
        });
        mPlayer.setOnCompletionListener(() -> {
            mCompleted = true;
            // The position is pinned to the duration so the bar shows full at the end.
            mCurrentPosition = mDuration;
            updateProgress();
            onPlayStateChanged(false);
            // The controls stay up after completion because scheduleHideControls posts the hide
            // only while playing.
            setControlsVisible(true);
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion();
            }
        });
        mPlayer.setOnErrorListener((ErrorInfo info) -> {
            // An error clears the playing state and hides the other overlays. The message falls
            // back to a default text when the player gives none.
            onPlayStateChanged(false);
            mLoadingView.setVisibility(GONE);
            mReplayView.setVisibility(GONE);
            mErrorMsgView.setText(TextUtils.isEmpty(info.getMsg()) ? "播放出错了" : info.getMsg());
            mErrorView.setVisibility(VISIBLE);
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(info);
            }
        });
    }

    /**
     * 用播放凭证播放点播视频（准备好后自动播放）
     */
    public void play(String playAuth, String vid) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setPlayAuth(playAuth);
        vidAuth.setVid(vid);
        mVidAuth = vidAuth;
        // Every per-video flag and the progress are reset before preparing, so callbacks from the
        // new source start clean. A pending seek is not reset, so a position asked for before play
        // is applied once the video is prepared.
        mPrepared = false;
        mCompleted = false;
        mRenderingStarted = false;
        mPausedByLifecycle = false;
        mCurrentPosition = 0;
        mDuration = 0;
        mReplayView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        updateProgress();
        mPlayer.setDataSource(vidAuth);
        mPlayer.prepare();
    }

    public void setTitle(String title) {
        mTitleView.setText(title == null ? "" : title);
    }

    /**
     * 设置封面，视频开始画面前显示
     */
    public void setCoverUri(String url) {
        if (TextUtils.isEmpty(url)) {
            mCoverView.setImageDrawable(null);
            return;
        }
        Activity activity = getActivity();
        // Glide refuses loads for a finishing or destroyed Activity, so the load is skipped then.
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        Glide.with(getContext()).load(url).into(mCoverView);
        // After the first frame the cover stays hidden even when a new image is loaded into it.
        if (!mRenderingStarted) {
            mCoverView.setVisibility(VISIBLE);
        }
    }

    /**
     * 显示加载中
     */
    public void showLoadingView() {
        mLoadingView.setVisibility(VISIBLE);
        mReplayView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
    }

    /**
     * 显示重播按钮（播放完成时由调用方决定是否显示）
     */
    public void showReplay() {
        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mReplayView.setVisibility(VISIBLE);
    }

    /**
     * 恢复界面到初始状态（隐藏重播、出错、加载中，进度归零）；不影响正在准备或播放的视频
     */
    public void resetViews() {
        mReplayView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mLoadingView.setVisibility(GONE);
        // Once the video has rendered, the cover and the position are left alone so the current
        // frame and progress stay.
        if (!mRenderingStarted) {
            mCoverView.setVisibility(VISIBLE);
            mCurrentPosition = 0;
            updateProgress();
        }
        setControlsVisible(false);
    }

    /**
     * 跳转到指定位置（毫秒）；视频还没准备好时，准备好后再跳转
     */
    public void seekTo(int position) {
        if (position < 0) {
            return;
        }
        // Before preparing, the position is only remembered and the prepared callback applies it.
        // For example, seekTo(30000) right after play makes getSeek report 30000 until the video
        // is prepared, and playback then jumps to 00:30.
        if (!mPrepared) {
            mPendingSeek = position;
            return;
        }
        // Seeking after the end leaves the completed state, so start and the play button no longer
        // restart from 0.
        if (mCompleted) {
            mCompleted = false;
            mReplayView.setVisibility(GONE);
        }
        mPlayer.seekTo(position);
        // The shown position is capped at the duration: a 90000 request on a 60000 video shows
        // 01:00.
        mCurrentPosition = Math.min(position, mDuration);
        updateProgress();
    }

    /**
     * @return 当前播放位置（毫秒）
     */
    public int getSeek() {
        // While a seek is pending the requested position is reported, so a position saved and
        // restored before preparing is kept.
        if (!mPrepared && mPendingSeek >= 0) {
            return (int) mPendingSeek;
        }
        return (int) mCurrentPosition;
    }

    public void start() {
        // Does nothing before preparing or while already playing; after completion it restarts
        // from 0 instead.
        if (!mPrepared || mPlaying) {
            return;
        }
        if (mCompleted) {
            replay();
            return;
        }
        mPlayer.start();
        onPlayStateChanged(true);
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPlayer.pause();
        onPlayStateChanged(false);
    }

    /**
     * 停止播放；封面重新显示
     */
    public void stop() {
        // Resets what play resets plus the pending seek. mVidAuth is kept, so replay and retry can
        // prepare the same source again.
        mPlayer.stop();
        mPrepared = false;
        mCompleted = false;
        mRenderingStarted = false;
        mPausedByLifecycle = false;
        mPendingSeek = -1;
        mCurrentPosition = 0;
        onPlayStateChanged(false);
        mLoadingView.setVisibility(GONE);
        mReplayView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        mCoverView.setVisibility(VISIBLE);
        updateProgress();
    }

    private void replay() {
        // With nothing prepared (for example after stop), replay prepares the last source again
        // through retry.
        if (!mPrepared) {
            retry();
            return;
        }
        mCompleted = false;
        mReplayView.setVisibility(GONE);
        mPlayer.seekTo(0);
        mCurrentPosition = 0;
        updateProgress();
        mPlayer.start();
        onPlayStateChanged(true);
    }

    private void retry() {
        mErrorView.setVisibility(GONE);
        // Without an earlier play call there is no source, and only the error overlay is hidden.
        if (mVidAuth != null) {
            play(mVidAuth.getPlayAuth(), mVidAuth.getVid());
        }
    }

    private void togglePlay() {
        if (mPlaying) {
            pause();
        } else if (mCompleted) {
            replay();
        } else {
            start();
        }
        // The hide timer restarts after the state change, so the bar hides 5 s after a tap that
        // starts playback and stays after a pause.
        scheduleHideControls();
    }

    private void onPlayStateChanged(boolean playing) {
        mPlaying = playing;
        mPlayPauseView.setText(playing ? "暂停" : "播放");
        // The screen is kept on exactly while playing.
        setKeepScreenOn(playing);
    }

    private void updateProgress() {
        if (!mSeekBarTracking) {
            mSeekBar.setProgress((int) mCurrentPosition);
            mPositionView.setText(formatTime(mCurrentPosition));
        }
    }

    private void setControlsVisible(boolean visible) {
        mControlBar.setVisibility(visible ? VISIBLE : GONE);
        // The title bar shows only together with the controls, and only when a title is set.
        mTopBar.setVisibility(visible && !TextUtils.isEmpty(mTitleView.getText()) ? VISIBLE : GONE);
        if (visible) {
            scheduleHideControls();
        } else {
            removeCallbacks(mHideControls);
        }
    }

    private void scheduleHideControls() {
        removeCallbacks(mHideControls);
        // Auto-hide applies only while playing; paused or finished playback keeps the controls up.
        if (mPlaying) {
            postDelayed(mHideControls, HIDE_CONTROLS_DELAY);
        }
    }

    private static String formatTime(long millis) {
        // Minutes are not wrapped into hours: 3725000 ms gives 62:05. Negative input shows 00:00.
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---------------- 屏幕模式 ----------------

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    /**
     * 小屏时的容器（列表中跟随的条目）；null 表示没有
     */
    public void setSmallContainer(View container) {
        mSmallContainer = container;
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    /**
     * 切换屏幕模式。
     *
     * @param fromUser true for the player's own button or the back key: the listener may refuse
     *                 it, and the Activity is turned to match. false when the Activity has already
     *                 turned (configuration change).
     */
    public void changeScreenMode(AliyunScreenMode targetMode, boolean fromUser) {
        // A null target or the current mode is ignored, so repeated configuration changes do
        // nothing.
        if (targetMode == null || targetMode == mScreenMode) {
            return;
        }
        // Only user-started changes can be refused; a configuration change has already turned the
        // screen.
        if (fromUser && mOrientationChangeListener != null
                && !mOrientationChangeListener.checkCanOrientationChange(mScreenMode)) {
            return;
        }
        AliyunScreenMode fromMode = mScreenMode;
        mScreenMode = targetMode;
        // The layout and system bars change first. The orientation request follows, and the
        // listener is told last, with from true when leaving Small.
        applyScreenMode();
        Activity activity = getActivity();
        if (fromUser && activity != null) {
            // SENSOR_LANDSCAPE allows either landscape side; small mode locks portrait.
            activity.setRequestedOrientation(targetMode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(fromMode == AliyunScreenMode.Small, targetMode);
        }
    }

    private void applyScreenMode() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        boolean full = mScreenMode == AliyunScreenMode.Full;
        mScreenModeView.setText(full ? "退出全屏" : "全屏");
        // Without layout params (not yet attached), only the button text and the system bars
        // change.
        if (lp != null) {
            if (full) {
                // The small size is saved once per trip to full screen, from the params before
                // they become MATCH_PARENT.
                if (!mSmallSizeSaved) {
                    mSmallWidth = lp.width;
                    mSmallHeight = lp.height;
                    mSmallSizeSaved = true;
                }
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                // A laid-out small container wins over the saved size, so the player takes its
                // item's current size. A container not measured yet (width or height 0) falls back
                // to the saved size; with neither, the params are left as they are.
                if (mSmallContainer != null && mSmallContainer.getWidth() > 0 && mSmallContainer.getHeight() > 0) {
                    lp.width = mSmallContainer.getWidth();
                    lp.height = mSmallContainer.getHeight();
                } else if (mSmallSizeSaved) {
                    lp.width = mSmallWidth;
                    lp.height = mSmallHeight;
                }
                // Cleared so the next trip to full screen saves a fresh small size.
                mSmallSizeSaved = false;
            }
            setLayoutParams(lp);
        }
        applySystemUi(full);
    }

    /**
     * 全屏时重新隐藏状态栏和导航栏（页面回到前台或重新获得焦点后调用）
     */
    public void updateSystemUi() {
        // Only full screen re-hides the bars. Small mode leaves the system UI as the page set it.
        if (mScreenMode == AliyunScreenMode.Full) {
            applySystemUi(true);
        }
    }

    /**
     * 全屏时隐藏状态栏和导航栏，小屏时恢复
     */
    private void applySystemUi(boolean full) {
        Activity activity = getActivity();
        // A context chain without an Activity has no window to change.
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only these three flags are added or masked out; other flags on the decor view are kept.
        // Immersive sticky lets a swipe show the bars briefly before they hide again.
        int fullFlags = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        if (full) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | fullFlags);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~fullFlags);
        }
    }

    // ---------------- 生命周期 ----------------

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * 页面回到前台：继续因页面不可见而暂停的播放
     */
    public void onResume() {
        // Only playback that onStop paused is resumed; a pause by the user stays paused.
        if (mPausedByLifecycle) {
            mPausedByLifecycle = false;
            start();
        }
        updateSystemUi();
    }

    /**
     * 页面不可见：暂停播放
     */
    public void onStop() {
        // The flag is set only when something was playing, so onResume does not start a video the
        // user had paused.
        if (mPlaying) {
            pause();
            mPausedByLifecycle = true;
        }
    }

    public void onDestroy() {
        removeCallbacks(mHideControls);
        // The hide runnable is removed first so it cannot run after release.
        mPlayer.release();
        mPrepared = false;
        mPlaying = false;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as themed contexts, until an Activity is found; it
        // returns null for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
