package com.google.android.projection.protocol;

/**
 * The callbacks which are used by the wifi projection car service provider.
 */
interface WifiProjectionCallbacks extends NativeCallback {

    /**
     * Triggered when the car requests the projecting device to return its wifi credentials.
     */
    CarWifi.CarWifiCredentials onWifiCredentialsRequest();
}
