// Stand-in written for this project: the SVGA animation player (a renderer) is not rebuilt here.
// Parsing yields an empty animation with no frames, and playing it ends at once (onFinished), so
// a gift animation view shows nothing and is taken away as after a played animation.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    SVGAVideoEntity() {
    }
}
