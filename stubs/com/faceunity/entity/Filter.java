// Stand-in written for this project: the FaceUnity beauty renderer (a renderer, behind a licence)
// is not rebuilt here. A beauty filter as BeautyBean keeps it; no filter is applied here.
package com.faceunity.entity;

public class Filter {
}
