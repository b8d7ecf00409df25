/*
 * Shares one static beauty settings object and persists it on demand.
 */
package com.altalix.live.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;

/**
 * 美颜参数：美颜面板调出的当前数值（BeautyBean）。setBeauty 把它们存到本地（"beauty"）。
 */
public class BeautyParameterModel {
    /** 美颜面板把用户调出的数值写在这里。 */
    public static final BeautyBean sBeautyBean = new BeautyBean();

    /**
     * Serializes the whole shared object to JSON and overwrites the previously saved value.
     */
    public static void setBeauty() {
        SPStaticUtils.put("beauty", GsonUtils.toJson(sBeautyBean));
    }
}
