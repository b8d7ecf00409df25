/*
 * Stand-in written for this project (the library's 1.4 API is not served by a registry): told which
 * image of the Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index in the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
