// Stand-in for the NetEase IM SDK, written for this project: the attachment of a custom
// message. toJson(true) gives what is sent; the receiver gets it back from the registered
// MsgAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
