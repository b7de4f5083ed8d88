/*
 * Supplies fixed map status codes: 11 for app background, 10 for foreground.
 */
package com.jallatec.android.auto.adapter

import com.jallatec.android.auto.base.adapter.MapStatusAdapter

class NavigationAdapterImpl : MapStatusAdapter {
    override fun getMapStatusTypeAppBackground(): Int {
        return 11
    }

    override fun getMapStatusTypeAppForeground(): Int {
        return 10
    }
}
