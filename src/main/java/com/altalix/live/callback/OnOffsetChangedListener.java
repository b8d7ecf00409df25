/*
 * Callback forwarding AppBarLayout offset changes and the position of the selected page.
 */
package com.altalix.live.callback;

import com.google.android.material.appbar.AppBarLayout;

public interface OnOffsetChangedListener {


    void onOffsetChanged(AppBarLayout appBarLayout, int offset);

    void onPageSelected(int position);

}
