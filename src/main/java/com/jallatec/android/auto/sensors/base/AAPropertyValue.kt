/*
 * Holds one property reading: ids, a status code, a timestamp and a nullable value of any type,
 * all of them mutable.
 */
package com.jallatec.android.auto.sensors.base

class AAPropertyValue<T>(
    var mPropertyId: Int,
    var mAreaId: Int,
    var mStatus: Int,
    var mTimestamp: Long,
    var mValue: T?
) {
    /**
     * Shortcut that marks the value available with timestamp 0.
     */
    constructor(propertyId: Int, areaId: Int, value: T?) : this(
        propertyId,
        areaId,
        STATUS_AVAILABLE,
        0,
        value
    )

    companion object {
        const val STATUS_AVAILABLE = 0x00
        const val STATUS_UNAVAILABLE = 0x01
        const val STATUS_ERROR = 0x02

        const val TAG = "AAPropertyValue"
    }
}
