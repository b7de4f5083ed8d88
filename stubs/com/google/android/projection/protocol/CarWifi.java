// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.WifiDiscoveryProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the receiver library's car Wi-Fi description (the library is not available): the
 * app supplies the access point's credentials, which WifiProjectionEndpoint gives to the phone.
 */
public abstract class CarWifi {

  public abstract CarWifiCredentials getCarWifiCredentials();

  /** Credentials of the car's access point. */
  public static final class CarWifiCredentials {
    public final String wifiSsid;
    public final String wifiPassword;
    public final WifiDiscoveryProtos.WifiSecurityMode wifiSecurityMode;
    public final WifiDiscoveryProtos.AccessPointType accessPointType;
    public final List<Integer> supportedWifiChannels;

    private CarWifiCredentials(Builder builder) {
      wifiSsid = builder.wifiSsid;
      wifiPassword = builder.wifiPassword;
      wifiSecurityMode = builder.wifiSecurityMode;
      accessPointType = builder.accessPointType;
      supportedWifiChannels = Collections.unmodifiableList(new ArrayList<>(builder.channels));
    }

    /** Builder of the credentials. */
    public static final class Builder {
      private String wifiSsid = "";
      private String wifiPassword = "";
      private WifiDiscoveryProtos.WifiSecurityMode wifiSecurityMode =
          WifiDiscoveryProtos.WifiSecurityMode.WPA2_PERSONAL;
      private WifiDiscoveryProtos.AccessPointType accessPointType =
          WifiDiscoveryProtos.AccessPointType.STATIC;
      private final List<Integer> channels = new ArrayList<>();

      public Builder setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
        return this;
      }

      public Builder setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
        return this;
      }

      public Builder setWifiSecurityMode(WifiDiscoveryProtos.WifiSecurityMode wifiSecurityMode) {
        this.wifiSecurityMode = wifiSecurityMode;
        return this;
      }

      public Builder setAccessPointType(WifiDiscoveryProtos.AccessPointType accessPointType) {
        this.accessPointType = accessPointType;
        return this;
      }

      public Builder addSupportedWifiChannels(int[] channels) {
        for (int channel : channels) {
          this.channels.add(channel);
        }
        return this;
      }

      public CarWifiCredentials build() {
        return new CarWifiCredentials(this);
      }
    }
  }
}
