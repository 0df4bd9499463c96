/*
 * Lets pages drive the host's single shared video player: set up its follow container, reach its
 * helpers, and prepare, start or stop playback.
 */
package com.norvizo.douya.ui.main;

import com.norvizo.douya.widget.follow.ListFollowHelper;

public interface IPlayer {
    void initFollowContainer(int topMargin);

    ListFollowHelper getListFollowHelper();

    PlayerHelper getPlayerHelper();

    void prepareVideoView(String coverPath);

    void startVideo(String videoTitle, String playAuth, String vid,
                    com.aliyun.player.IPlayer.OnErrorListener listener);

    void stopVideo();
}
