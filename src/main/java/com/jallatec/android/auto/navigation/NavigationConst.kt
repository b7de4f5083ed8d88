/*
 * Holds fixed defaults for navigation colour depth, width, height and minimum interval.
 */
package com.jallatec.android.auto.navigation

object NavigationConst {

    const val DEFAULT_NAVIGATION_COLOR_DEPTH_BITS = 16

    const val DEFAULT_NAVIGATION_WIDTH = 480
    const val DEFAULT_NAVIGATION_HEIGHT = 480

    const val DEFAULT_MIN_INTERVAL_MS = 500

}
