package com.google.android.projection.protocol;

import com.google.android.projection.common.UsedByNative;

/**
 * Allows the projecting device to advertise the wifi credentials being used
 * to a projected car when requested.
 *
 */
public class WifiProjectionEndpoint implements CarServiceProvider, WifiProjectionCallbacks {

    /* Car wifi BSSID being used.*/
    private String carWifiBssid;
    /* Car wifi details being used by this endpoint */
    private CarWifi carWifi;

    /**
     * Set by nativeInit; 0 while the endpoint is not bound to a session.
     */
    @UsedByNative
    private long nativeWifiProjectionEndpoint;

    public WifiProjectionEndpoint(String carWifiBssid, CarWifi carWifi) {
        // The BSSID is rejected early because create passes it straight to nativeInit.
        if (carWifiBssid == null) {
            throw new NullPointerException("Null car wifi BSSID");
        }
        this.carWifiBssid = carWifiBssid;
        this.carWifi = carWifi;
    }

    @Override
    public boolean create(int carSessionRef, long externalAnpTransportCallback)  {
        // Create succeeds only when nativeInit returns 0; any other result reports failure.
        return nativeInit(carSessionRef, externalAnpTransportCallback, carWifiBssid) == 0;
    }

    @Override
    public void destroy() {
        nativeShutdown();
    }

    @Override
    public long getNativeInstance() {
        return nativeWifiProjectionEndpoint;
    }

    @Override
    public CarWifi.CarWifiCredentials onWifiCredentialsRequest() {
        // Credentials are read from carWifi on every request, not captured at construction.
        return carWifi.getCarWifiCredentials();
    }

    // Java stand-in for the native side: a session service (stubs/.../WifiProjectionService).
    private int nativeInit(int carSessionRef, long externalAnpTransportCallback,
            String carWifiBssid) {
        nativeWifiProjectionEndpoint = WifiProjectionService.create(
                this, carSessionRef, externalAnpTransportCallback, carWifiBssid);
        return nativeWifiProjectionEndpoint != 0 ? 0 : -1;
    }
    private void nativeShutdown() {
        WifiProjectionService.destroy(nativeWifiProjectionEndpoint);
        nativeWifiProjectionEndpoint = 0;
    }
}
