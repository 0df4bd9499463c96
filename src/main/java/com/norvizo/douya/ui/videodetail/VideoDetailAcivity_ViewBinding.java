/*
 * Binds the activity's action bar, player view and list fields to views found by id in a source
 * view, which is the window's decor view by default. Each lookup is required to find a view of the
 * declared type. unbind clears the three fields, and a second call throws because the target has
 * already been cleared.
 */
package com.norvizo.douya.ui.videodetail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvizo.douya.R;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;

public class VideoDetailAcivity_ViewBinding implements Unbinder {
  private VideoDetailAcivity target;

  public VideoDetailAcivity_ViewBinding(VideoDetailAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailAcivity_ViewBinding(VideoDetailAcivity target, View source) {
    this.target = target;

    target.rlActionBar = Utils.findRequiredViewAsType(source, R.id.rl_action_bar, "field 'rlActionBar'", RelativeLayout.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoDetailAcivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlActionBar = null;
    target.mAliyunVodPlayerView = null;
    target.mRecyclerView = null;
  }
}
