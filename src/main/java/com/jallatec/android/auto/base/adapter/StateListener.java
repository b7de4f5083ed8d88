/*
 * Lifecycle callbacks to pause, resume, reset, stop and release.
 */
package com.jallatec.android.auto.base.adapter;

public interface StateListener {
    void pause();

    void release();

    void reset();

    void resume();

    void stop();
}
