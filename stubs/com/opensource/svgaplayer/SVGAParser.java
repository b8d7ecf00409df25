// Stand-in written for this project: the SVGA animation player (a renderer) is not rebuilt here.
// Parsing yields an empty animation with no frames, and playing it ends at once (onFinished), so
// a gift animation view shows nothing and is taken away as after a played animation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    /** Hands back an empty animation, on the main thread; nothing is fetched. */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        complete(callback);
    }

    /** Hands back an empty animation, on the main thread; closes the stream when asked. */
    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        if (closeInputStream) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        complete(callback);
    }

    private static void complete(ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity()));
    }
}
