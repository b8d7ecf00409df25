package com.altalix.live.utils;

/**
 * 粘贴板
 */
public class ClipboardUtils {

    /**
     * Puts text on the system clipboard as plain text.
     */
    public static void copyText(String text) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(text);
    }
}
