/*
 * Shares one GPS subscription among any number of ILocation listeners. A single platform listener
 * receives fixes on a single-thread executor and forwards each Location to every listener in a
 * copy-on-write set. Registering adds to the set and requests updates. Unregistering removes from
 * the set and stops platform updates once the set is empty.
 */
package com.jallatec.android.auto.carinfo

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.sensors.location.ILocation

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

class LocationSource {

    companion object {
        @Volatile
        private var instance: LocationSource? = null

        fun get(): LocationSource {
            // Double-checked locking on the companion with a @Volatile field, so concurrent
            // callers get a single instance.
            return instance ?: synchronized(this) {
                instance ?: LocationSource().also {
                    instance = it
                }
            }
        }
    }

    private val TAG = "LocationSource"
    /**
     * Duplicate adds are ignored, and iteration runs over a snapshot, so listeners may register or
     * unregister while a fix is being dispatched.
     */
    private val mLocationListeners = CopyOnWriteArraySet<ILocation>()
    /**
     * With one thread, fixes reach listeners in order and never concurrently.
     */
    private val mExecutor = Executors.newSingleThreadExecutor()
    private var mLocationManager: LocationManager

    init {
        // Construction requires AndroidAutoApp.get() to be non-null, otherwise the !! throws.
        mLocationManager =
            AndroidAutoApp.get()!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val mLocationListener = object : LocationListenerCompat {
        override fun onLocationChanged(location: Location) {
            if (!mLocationListeners.isEmpty()) {
                for (locationListener in mLocationListeners) {
                    locationListener.onLocationChanged(location)
                }
            }

        }
    }

    @SuppressLint("MissingPermission")
    fun registerLocationUpdate(locationUpdate: ILocation) {
        mLocationListeners.add(locationUpdate)
        // Asks for a 100 ms interval with no minimum gap between updates, at high accuracy.
        val request = LocationRequestCompat.Builder(100)
            .setQuality(LocationRequestCompat.QUALITY_HIGH_ACCURACY)
            .setMinUpdateIntervalMillis(0)
            .build()
        // Every registration requests updates again for the same platform listener on the shared
        // single-thread executor.
        LocationManagerCompat.requestLocationUpdates(
            mLocationManager,
            LocationManager.GPS_PROVIDER,
            request, mExecutor, mLocationListener
        )
    }

    fun unregisterLocationUpdate(locationUpdate: ILocation) {
        mLocationListeners.remove(locationUpdate)
        // Removes the shared platform listener once no ILocation remains registered.
        if (mLocationListeners.isEmpty()) {
            mLocationManager.removeUpdates(mLocationListener)
        }
    }

}
