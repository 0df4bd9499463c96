/* Stand-in for the Aliyun VOD player SDK (com.aliyun.player, not rebuilt): kinds of player info. */
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    AutoPlayStart
}
