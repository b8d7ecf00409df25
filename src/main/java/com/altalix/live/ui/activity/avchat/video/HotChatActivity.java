/*
 * Chat screen variant that does not call out and ignores call establishment and billing ticks.
 */
package com.altalix.live.ui.activity.avchat.video;

/**
 * 热聊
 */
public class HotChatActivity extends AvChatActivity {


    @Override
    protected boolean callOut() {
        return false;
    }

    @Override
    protected void onCallEstablished() {

    }

    @Override
    void startCallRunnable(String jj_nonce) {

    }
}
