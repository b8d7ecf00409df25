// Stand-in written for this project: the FaceUnity beauty renderer (a renderer, behind a licence)
// is not rebuilt here. A make-up item as BeautyBean keeps it; no make-up is applied here.
package com.faceunity.entity;

public class MakeupEntity {
}
