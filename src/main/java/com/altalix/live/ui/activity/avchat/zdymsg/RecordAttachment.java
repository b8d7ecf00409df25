/*
 * Record-video message of type RECORD_VIDEO carrying a RecordInfo under the "recordInfo" key of
 * msgData. The nested RecordInfo is a plain bean holding a count and a timestamp, which fastjson
 * maps through its getters and setters in both directions.
 */
package com.altalix.live.ui.activity.avchat.zdymsg;

import com.alibaba.fastjson.JSONObject;

public class RecordAttachment extends CustomAttachment {

    private RecordInfo recordInfo;

    public RecordAttachment(RecordInfo recordInfo) {
        super(CustomAttachmentType.RECORD_VIDEO);
        this.recordInfo = recordInfo;
    }

    public RecordAttachment() {
        super(CustomAttachmentType.RECORD_VIDEO);
    }

    public RecordInfo getRecordInfo() {
        return recordInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // If "recordInfo" is absent, the field becomes null, so getRecordInfo can return null even
        // after parsing.
        recordInfo = data.getObject("recordInfo", RecordInfo.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("recordInfo", recordInfo);
        return data;
    }

    /**
     * Being static with an implicit no-argument constructor lets fastjson create it when parsing.
     * Fields absent from the JSON stay 0.
     */
    public static class RecordInfo {

        private int recordCount;
        private long timestamp;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            return "RecordInfo{" +
                    "recordCount=" + recordCount +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }
}
