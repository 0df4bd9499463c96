/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): creates players. */
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {

    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInAliPlayer();
    }
}
