/*
 * Stand-in written for this project (the guide library is not served by a registry): hands the app
 * a guide page's own layout once it is inflated, to wire its buttons.
 */
package com.app.hubert.guide.listener;

import android.view.View;

import com.app.hubert.guide.core.Controller;

public interface OnLayoutInflatedListener {

    void onLayoutInflated(View view, Controller controller);
}
