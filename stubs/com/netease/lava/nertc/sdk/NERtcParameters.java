// Plain stand-in for the NERTC engine, written for this project: engine parameters by key.
package com.netease.lava.nertc.sdk;

import java.util.HashMap;
import java.util.Map;

public class NERtcParameters {
    /** Publish this side's own stream in the live channel. */
    public static final String KEY_PUBLISH_SELF_STREAM = "key_publish_self_stream";

    final Map<String, Object> values = new HashMap<>();

    public void set(String key, Object value) {
        values.put(key, value);
    }
}
