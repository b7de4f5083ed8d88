/*
 * Callback for a property's new value, or for an error on a given property and area.
 */
package com.jallatec.android.auto.sensors.base

interface IAAPropertyCall {
    fun onChangeEvent(value: AAPropertyValue<*>?)

    fun onErrorEvent(propertyId: Int, areaId: Int)
}
