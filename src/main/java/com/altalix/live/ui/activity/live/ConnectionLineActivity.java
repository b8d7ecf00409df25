/*
 * A screen that only supplies its layout, activity_connection_line, to BaseActivity and adds no
 * setup in initView.
 */
package com.altalix.live.ui.activity.live;

import android.os.Bundle;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;

public class ConnectionLineActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_connection_line;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
