/*
 * Declares a pair of calls that begin and end hard key processing.
 */
package com.jallatec.android.auto.base.adapter;

public interface HardKeyAdapter {
    void startProcessHardKey();

    void stopProcessHardKey();
}
