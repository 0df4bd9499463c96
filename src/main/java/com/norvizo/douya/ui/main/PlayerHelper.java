/*
 * Wraps one AliyunVodPlayerView for one activity and passes the page's lifecycle calls, back key,
 * configuration changes and window focus on to it. init() puts its own orientation listener on the
 * view, and that listener defers to whatever listener setOnOrientationChangeListener last stored,
 * so the outer listener may be set before or after init(). The screen mode follows the device
 * orientation: landscape gives Full, anything else gives Small. Whether a small container was ever
 * set, and whether one is set now, decides if onStop stops playback or forwards onStop.
 */
package com.norvizo.douya.ui.main;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import com.aliyun.player.IPlayer;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;
import com.norvizo.douya.widget.aliyun.util.AliyunScreenMode;

/**
 * 播放器帮助类：把页面的生命周期、按键和屏幕方向交给AliyunVodPlayerView。
 * One helper per page. In the main page the player follows list items: while it has no small
 * container (detached from the list) onStop stops playback instead of pausing it.
 */
public class PlayerHelper {

    private final Activity mActivity;
    private final AliyunVodPlayerView mPlayerView;
    /**
     * Null means no outside listener: orientation changes are allowed and not reported.
     */
    private AliyunVodPlayerView.OnOrientationChangeListener mOrientationChangeListener;
    private View mSmallContainer;
    // 是否使用过小屏容器（列表跟随模式）
    private boolean mUsesSmallContainer;

    public PlayerHelper(Activity activity, AliyunVodPlayerView playerView) {
        mActivity = activity;
        mPlayerView = playerView;
    }

    /**
     * 初始化：屏幕模式跟随当前方向，方向变化转给setOnOrientationChangeListener设置的监听
     */
    public void init() {
        mPlayerView.setOrientationChangeListener(new AliyunVodPlayerView.OnOrientationChangeListener() {
            @Override
            public boolean checkCanOrientationChange(AliyunScreenMode currentMode) {
                // With no outside listener this returns true and the change goes ahead.
                return mOrientationChangeListener == null
                        || mOrientationChangeListener.checkCanOrientationChange(currentMode);
            }

            @Override
            public void orientationChange(boolean from, AliyunScreenMode currentMode) {
                if (mOrientationChangeListener != null) {
                    mOrientationChangeListener.orientationChange(from, currentMode);
                }
            }
        });
        // Matches the starting mode to the current orientation, so a page opened in landscape
        // starts in Full mode.
        mPlayerView.changeScreenMode(modeOf(mActivity.getResources().getConfiguration()), false);
    }

    public void setOnOrientationChangeListener(AliyunVodPlayerView.OnOrientationChangeListener listener) {
        mOrientationChangeListener = listener;
    }

    /**
     * 设置小屏容器（列表中跟随的条目），null 表示已离开列表
     */
    public void setSmallVideoContainer(View container) {
        mSmallContainer = container;
        if (container != null) {
            mUsesSmallContainer = true;
        }
        mPlayerView.setSmallContainer(container);
    }

    /**
     * 播放
     *
     * @param playAuth 播放凭证
     * @param vid      视频id
     */
    public void player(String playAuth, String vid) {
        mPlayerView.play(playAuth, vid);
    }

    public void setTitle(String title) {
        mPlayerView.setTitle(title);
    }

    public void setCoverImage(String url) {
        mPlayerView.setCoverUri(url);
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        mPlayerView.setOnPreparedListener(listener);
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mPlayerView.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        mPlayerView.setOnErrorListener(listener);
    }

    public AliyunVodPlayerView getPlayerView() {
        return mPlayerView;
    }

    public void onResume() {
        mPlayerView.onResume();
    }

    public void onStop() {
        // Never used a container: onStop. Used one and still has one: onStop. Used one and now has
        // none: stop().
        if (mUsesSmallContainer && mSmallContainer == null) {
            // 已离开列表，不再继续播放
            mPlayerView.stop();
        } else {
            mPlayerView.onStop();
        }
    }

    public void onDestroy() {
        mPlayerView.onDestroy();
    }

    /**
     * 全屏时返回键退出全屏
     *
     * @return true if the key was used here
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves fullscreen and returns true so the activity does not handle the key; in
        // Small mode it returns false and the caller handles back.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getScreenMode() == AliyunScreenMode.Full) {
            mPlayerView.changeScreenMode(AliyunScreenMode.Small, true);
            return true;
        }
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        mPlayerView.changeScreenMode(modeOf(newConfig), false);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Refreshes the system UI only when focus returns, not when it is lost.
            mPlayerView.updateSystemUi();
        }
    }

    private static AliyunScreenMode modeOf(Configuration config) {
        // Portrait and undefined orientations both give Small.
        return config.orientation == Configuration.ORIENTATION_LANDSCAPE ? AliyunScreenMode.Full : AliyunScreenMode.Small;
    }
}
