// Stand-in for the NetEase IM SDK, written for this project: a broadcast to every
// account. Broadcasts are sent by the app server's API, which no client call reaches, so in this
// process only the app itself makes them (to pass a content through its own message bus).
package com.netease.nimlib.sdk.msg.model;

public class BroadcastMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
