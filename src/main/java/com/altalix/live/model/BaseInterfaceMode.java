/*
 * Declares a single method, httpDispose, with no arguments and no result.
 */
package com.altalix.live.model;

public interface BaseInterfaceMode {
    void httpDispose();
}
