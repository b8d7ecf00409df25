/*
 * Callback for remove and click events, each passing the FloatingMagnetView it concerns.
 */
package com.altalix.live.callback;

import com.altalix.live.ui.view.broacastview.FloatingMagnetView;

public interface MagnetViewListener {


    void onRemove(FloatingMagnetView magetView);

    void onClick(FloatingMagnetView magetView);

}
