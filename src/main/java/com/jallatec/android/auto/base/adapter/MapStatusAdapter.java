/*
 * Supplies the map status type values for app background and foreground.
 */
package com.jallatec.android.auto.base.adapter;

public interface MapStatusAdapter {
    int getMapStatusTypeAppBackground();

    int getMapStatusTypeAppForeground();
}
