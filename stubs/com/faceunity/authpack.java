// Stand-in written for this project: the FaceUnity beauty renderer (a renderer, behind a licence)
// is not rebuilt here. The real class holds the beauty SDK's licence key. This stand-in holds
// NO key: A() returns an empty array, so the beauty licence check stays refused. Make no key.
package com.faceunity;

public class authpack {

    public static byte[] A() {
        return new byte[0];
    }
}
