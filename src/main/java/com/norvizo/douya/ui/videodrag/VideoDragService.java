/*
 * Hosts a draggable window from BaseDragService with a width ratio of 0.85, set before the base
 * setup runs, then shows the drag_vod_player layout and keeps its player view.
 */
package com.norvizo.douya.ui.videodrag;

import com.norvizo.douya.R;
import com.norvizo.douya.base.BaseDragService;
import com.norvizo.douya.widget.aliyun.AliyunVodPlayerView;

public class VideoDragService extends BaseDragService {
    private AliyunVodPlayerView mPlayerView;

    @Override
    public void onCreate() {
        setWidthRatio(0.85f);
        super.onCreate();
        setContentView(R.layout.drag_vod_player);
        mPlayerView = findViewById(R.id.player_view);
    }


}
