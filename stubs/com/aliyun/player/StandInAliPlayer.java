/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): a player that decodes
 * nothing. It keeps the player's states and clock: prepare answers onPrepared (after onLoadingBegin
 * and onLoadingEnd) on the main thread, or an error when the source lacks its vid or play auth;
 * every video lasts DURATION_MS; while started, a Handler tick reports the position
 * (InfoCode.CurrentPosition) every TICK_MS and completion comes at the end; seek moves the clock;
 * display surfaces are accepted and left alone. */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;

final class StandInAliPlayer implements AliPlayer {

    private static final String TAG = "AliPlayer(stand-in)";

    /** Every stand-in video lasts this long. */
    static final long DURATION_MS = 15_000L;
    /** Position report interval while playing. */
    static final long TICK_MS = 500L;

    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, PAUSED, COMPLETION, STOPPED, ERROR, RELEASED }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private State mState = State.IDLE;
    private VidAuth mSource;
    private boolean mAutoPlay;
    private boolean mRendered;
    /** Position at the last start/seek/pause, in ms. */
    private long mBasePosition;
    /** uptime of the last start (or seek while started). */
    private long mBaseUptime;
    /** Raised by every prepare/stop/release so answers to an older prepare are dropped. */
    private int mGeneration;

    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnLoadingStatusListener mOnLoadingStatusListener;
    private OnRenderingStartListener mOnRenderingStartListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != State.STARTED) {
                return;
            }
            long position = currentPosition();
            if (position >= DURATION_MS) {
                mBasePosition = DURATION_MS;
                mState = State.COMPLETION;
                reportPosition(DURATION_MS);
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
                return;
            }
            reportPosition(position);
            // The position comes from uptime, not decoded frames. At 14,800 ms the next tick waits
            // min(500, 200) = 200 ms, so completion lands at the end.
            mHandler.postDelayed(this, Math.min(TICK_MS, DURATION_MS - position));
        }
    };

    @Override
    public void setDataSource(VidAuth vidAuth) {
        if (mState == State.RELEASED) {
            return;
        }
        stopClock();
        mGeneration++;
        mSource = vidAuth;
        mState = State.INITIALIZED;
        mRendered = false;
        mBasePosition = 0;
    }

    @Override
    public void prepare() {
        if (mState == State.RELEASED) {
            return;
        }
        final int generation = ++mGeneration;
        stopClock();
        mBasePosition = 0;
        mRendered = false;
        // Only emptiness is checked: any non-empty vid and playAuth prepare successfully without a
        // request. The real SDK has the VOD service check them and reports server errors such as
        // an expired token.
        if (mSource == null || TextUtils.isEmpty(mSource.getVid()) || TextUtils.isEmpty(mSource.getPlayAuth())) {
            mState = State.ERROR;
            mHandler.post(() -> {
                if (generation == mGeneration) {
                    reportError(ErrorCode.ERROR_SERVER_POP_MISSING_PARAMETER, "缺少参数：vid 或 playAuth 为空");
                }
            });
            return;
        }
        Log.i(TAG, "prepare vid=" + mSource.getVid());
        mState = State.PREPARING;
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            if (mOnLoadingStatusListener != null) {
                mOnLoadingStatusListener.onLoadingBegin();
            }
        });
        mHandler.post(() -> {
            if (generation != mGeneration) {
                return;
            }
            if (mOnLoadingStatusListener != null) {
                // Progress jumps straight to 100 with a net speed of 0, unlike the real player,
                // which reports progress as it buffers.
                mOnLoadingStatusListener.onLoadingProgress(100, 0f);
                mOnLoadingStatusListener.onLoadingEnd();
            }
            mState = State.PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            if (mAutoPlay && mState == State.PREPARED) {
                start();
                InfoBean info = new InfoBean();
                info.setCode(InfoCode.AutoPlayStart);
                if (mOnInfoListener != null) {
                    mOnInfoListener.onInfo(info);
                }
            }
        });
    }

    @Override
    public void start() {
        switch (mState) {
            case COMPLETION:
                mBasePosition = 0;
                // fall through: starts again from the beginning
            case PREPARED:
            case PAUSED:
                mState = State.STARTED;
                mBaseUptime = SystemClock.uptimeMillis();
                if (!mRendered) {
                    mRendered = true;
                    final int generation = mGeneration;
                    mHandler.post(() -> {
                        if (generation == mGeneration && mOnRenderingStartListener != null) {
                            // Rendering start is reported on the first start after prepare, though
                            // no frame is ever drawn and no surface is kept.
                            mOnRenderingStartListener.onRenderingStart();
                        }
                    });
                }
                mHandler.removeCallbacks(mTick);
                mHandler.post(mTick);
                break;
            default:
                break;
        }
    }

    @Override
    public void pause() {
        if (mState != State.STARTED) {
            return;
        }
        mBasePosition = currentPosition();
        mState = State.PAUSED;
        mHandler.removeCallbacks(mTick);
        reportPosition(mBasePosition);
    }

    @Override
    public void stop() {
        if (mState == State.RELEASED || mState == State.IDLE) {
            return;
        }
        mGeneration++;
        stopClock();
        mBasePosition = 0;
        mState = State.STOPPED;
    }

    @Override
    public void seekTo(long position) {
        if (mState != State.PREPARED && mState != State.STARTED && mState != State.PAUSED
                && mState != State.COMPLETION) {
            return;
        }
        mBasePosition = Math.max(0, Math.min(DURATION_MS, position));
        if (mState == State.COMPLETION) {
            mState = State.PAUSED;
        }
        if (mState == State.STARTED) {
            mBaseUptime = SystemClock.uptimeMillis();
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        } else {
            reportPosition(mBasePosition);
        }
    }

    @Override
    public long getDuration() {
        switch (mState) {
            case PREPARED:
            case STARTED:
            case PAUSED:
            case COMPLETION:
                // Every source reports the fixed 15-second length instead of the video's real
                // duration.
                return DURATION_MS;
            default:
                return 0;
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    /** Nothing is drawn, so the surface is only accepted. */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void release() {
        mGeneration++;
        stopClock();
        mState = State.RELEASED;
        mSource = null;
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
        mOnLoadingStatusListener = null;
        mOnRenderingStartListener = null;
    }

    private long currentPosition() {
        if (mState != State.STARTED) {
            return mBasePosition;
        }
        return Math.min(DURATION_MS, mBasePosition + SystemClock.uptimeMillis() - mBaseUptime);
    }

    private void stopClock() {
        mHandler.removeCallbacks(mTick);
    }

    private void reportPosition(long position) {
        if (mOnInfoListener == null) {
            return;
        }
        InfoBean info = new InfoBean();
        info.setCode(InfoCode.CurrentPosition);
        info.setExtraValue(position);
        mOnInfoListener.onInfo(info);
    }

    private void reportError(ErrorCode code, String msg) {
        Log.w(TAG, "error " + code + ": " + msg);
        if (mOnErrorListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(msg);
            mOnErrorListener.onError(info);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        mOnLoadingStatusListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }
}
