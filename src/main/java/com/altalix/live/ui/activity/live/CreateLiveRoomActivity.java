/*
 * A package-private screen that only supplies the activity_create_live_room layout to BaseActivity
 * and does no setup in initView.
 */
package com.altalix.live.ui.activity.live;

import android.os.Bundle;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;

class CreateLiveRoomActivity extends BaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_create_live_room;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }



}
