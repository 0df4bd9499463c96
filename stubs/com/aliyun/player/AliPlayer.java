/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): the VOD player, fed by
 * a VidAuth source. */
package com.aliyun.player;

import com.aliyun.player.source.VidAuth;

public interface AliPlayer extends IPlayer {

    void setDataSource(VidAuth vidAuth);
}
