package com.altalix.live.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Builds the image upload bodies: each image is a 4-byte big-endian length followed by its bytes,
 * and the blocks are joined in order.
 */
public class ByteUtils {

    /**
     * The length header: value as 4 bytes, high byte first.
     */
    public static byte[] intToBytes2(int value) {
        return new byte[]{
                (byte) ((value >> 24) & 0xFF),
                (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF),
                (byte) (value & 0xFF)};
    }

    /**
     * 拼接: first followed by second. A null part counts as empty.
     */
    public static byte[] pingBytet(byte[] first, byte[] second) {
        if (first == null) first = new byte[0];
        if (second == null) second = new byte[0];
        byte[] bytes = new byte[first.length + second.length];
        System.arraycopy(first, 0, bytes, 0, first.length);
        System.arraycopy(second, 0, bytes, first.length, second.length);
        return bytes;
    }

    /**
     * The upload blocks of the picked images, each read from its compressed file when there is
     * one, else from its cropped file, else from its file path.
     */
    public static byte[] getByte(List<LocalMedia> medias) {
        byte[] bytes = new byte[0];
        if (medias == null) return bytes;
        for (LocalMedia media : medias) {
            byte[] image = BitmapUtils.image2Bytes(path(media));
            bytes = pingBytet(bytes, pingBytet(intToBytes2(image.length), image));
        }
        return bytes;
    }

    private static String path(LocalMedia media) {
        if (media.isCompressed() && media.getCompressPath() != null && !media.getCompressPath().isEmpty()) {
            return media.getCompressPath();
        }
        if (media.isCut() && media.getCutPath() != null && !media.getCutPath().isEmpty()) {
            return media.getCutPath();
        }
        String realPath = media.getRealPath();
        return realPath != null && !realPath.isEmpty() ? realPath : media.getPath();
    }
}
