/*
 * Callback that passes one VideoSelectBean to its receiver.
 */
package com.altalix.live.callback;

import com.altalix.live.bean.VideoSelectBean;

public interface VideoSelectListener {

    void videoSelectBean(VideoSelectBean videoSelectBean);
}
