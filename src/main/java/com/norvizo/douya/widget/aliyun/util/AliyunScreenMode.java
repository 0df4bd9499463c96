/*
 * Lists the two screen modes a player can be in, small or full.
 */
package com.norvizo.douya.widget.aliyun.util;

/**
 * 播放器的屏幕模式：小屏（竖屏，跟随列表或在详情页顶部）和全屏（横屏）。
 */
public enum AliyunScreenMode {
    Small,
    Full
}
