package com.altalix.live.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * 常量
 */
public class Constant {

    /**
     * 通话录音目录，启动时清空
     */
    public static final String avRecording = PathUtils.getInternalAppCachePath() + File.separator + "avRecording";

    /**
     * 星座，下标 0 为摩羯座 (1月20日前)，依次每月一个，11 为射手座
     */
    public static final String[] contellationArr = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
}
