// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;
import com.google.android.projection.proto.WifiDiscoveryProtos;

/**
 * Part of the stand-in for the receiver library's native core (the library is not available): the
 * session service behind WifiProjectionEndpoint. The phone asks for the car's Wi-Fi credentials
 * and gets them as a WifiDiscoveryProtos.WifiInfoResponse built from the endpoint's CarWifi.
 */
final class WifiProjectionService extends GalService {
  private final WifiProjectionCallbacks callbacks;
  private final String bssid;

  private WifiProjectionService(WifiProjectionCallbacks callbacks, String bssid) {
    this.callbacks = callbacks;
    this.bssid = bssid;
  }

  /** Binds a service for the endpoint to the session; returns its instance, 0 on failure. */
  static long create(WifiProjectionCallbacks callbacks, int serviceId, long galNativeHandle,
                     String bssid) {
    WifiProjectionService service = new WifiProjectionService(callbacks, bssid);
    return service.create(serviceId, galNativeHandle) ? service.getNativeInstance() : 0;
  }

  /** Unbinds the service of the given instance. */
  static void destroy(long instance) {
    GalService service = GalCore.serviceOf(instance);
    if (service != null) {
      service.destroy();
    }
  }

  @Override
  void onMessage(int type, byte[] payload) {
    if (type != GalCore.WIFI_CREDENTIALS_REQUEST) {
      GalCore.unknown(this, type);
      return;
    }
    CarWifi.CarWifiCredentials credentials = callbacks.onWifiCredentialsRequest();
    send(GalCore.WIFI_CREDENTIALS_RESPONSE, WifiDiscoveryProtos.WifiInfoResponse.newBuilder()
        .setWifiSsid(credentials.wifiSsid).setWifiPassword(credentials.wifiPassword)
        .setWifiBssid(bssid).setWifiSecurityMode(credentials.wifiSecurityMode)
        .setAccessPointType(credentials.accessPointType).build().toByteArray());
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("wifi_projection").setAddress(bssid);
  }
}
