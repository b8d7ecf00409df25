// Stand-in for the NetEase IM SDK, written for this project: turns the JSON of a
// received custom message back into its attachment (MsgService.registerCustomAttachmentParser).
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
