/*
 * Stand-in written for this project (the guide library is not served by a registry): told when a
 * guide overlay is put on screen and when it is taken off.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
