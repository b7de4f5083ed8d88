/*
 * Callback contract for receiving each new Location fix.
 */
package com.jallatec.android.auto.sensors.location

import android.location.Location

interface ILocation {

    fun onLocationChanged(location: Location)
}
