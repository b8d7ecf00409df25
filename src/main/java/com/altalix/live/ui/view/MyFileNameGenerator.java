package com.altalix.live.ui.view;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        // If the last '.' is past index 18, the name is the URL's MD5, '_', then the 18 chars before
        // that dot plus the rest with '/' turned into '_', e.g. ".../abcdefghij123456789.mp4" gives
        // "<md5>_bcdefghij123456789.mp4". Otherwise the name is the URL's MD5 plus the extension, if any.
        int lastUnderlineIndex = url.lastIndexOf('.');
        if (url.length() > 18 && lastUnderlineIndex > 18) {
            return ProxyCacheUtils.computeMD5(url) + "_" + url.substring(lastUnderlineIndex - 18).replace('/', '_');
        } else {
            String name = ProxyCacheUtils.computeMD5(url);
            return TextUtils.isEmpty(extension) ? name : name + "." + extension;
        }
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');

        String result = "";
        if ((dotIndex != -1) && (dotIndex > slashIndex)) {
            // The text after the last dot counts only if it holds at most MAX_EXTENSION_LENGTH
            // chars and no '/'. For example, "a/b.mp4" gives "mp4".
            boolean containsLatinLetterOrDigit = dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length();
            String substr = containsLatinLetterOrDigit ? url.substring(dotIndex + 1, url.length()) : "";
            result = substr;
        }
        return result;
    }

}
