package com.evvitec.launcherforwearosv2.launcherforwearosv2.config;

/**
 * Function:常量
 */
public class Constant {
    // 默认大小
    public static final int DEFAULT_SIZE = 150;
    // 默认圆弧的宽度
    public static final int DEFAULT_ARC_WIDTH = 15;

    // 默认当前值
    public static final int DEFAULT_VALUE = 50;
    // 默认文字大小
    public static final int DEFAULT_VALUE_SIZE = 15;

    // 默认最大值
    public static final int DEFAULT_MAX_VALUE = 100;
    // 默认提示语大小
    public static final int DEFAULT_HINT_SIZE = 15;

    // 默认的动画时间
    public static final int DEFAULT_ANIM_TIME = 1000;

    // 默认的波浪的高度
    public static final int DEFAULT_WAVE_HEIGHT = 40;
}
