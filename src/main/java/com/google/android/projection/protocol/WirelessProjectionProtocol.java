package com.google.android.projection.protocol;

import android.util.Log;

import com.google.android.projection.common.UsedByNative;
import com.google.android.projection.proto.Common.HeadUnitInfo;
import com.google.android.projection.proto.Common.PhoneInfo;
import com.google.android.projection.proto.WifiDiscoveryProtos.MessageStatus;
import com.google.android.projection.proto.WifiDiscoveryProtos.StartRequestReason;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiChannelType;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiConnectStatus;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiConnectionRejection;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiInfoRequest;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiInfoResponse;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiMessageType;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiPingRequest;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiPingResponse;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiSecurityMode;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiStartRequest;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiStartResponse;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiVersionRequest;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiVersionResponse;
import com.google.android.projection.proto.WifiProjectionProtocol.MessageDirection;
import com.google.android.projection.proto.WifiProjectionProtocol.ProjectionStartResult;
import com.google.android.projection.proto.WifiProjectionProtocol.TransportType;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A facade for the native implementation of the wireless projection protocol.
 */
public class WirelessProjectionProtocol implements NativeObject {

  @UsedByNative private final int wifiChannelType;
  @UsedByNative private final int[] supportedWifiFrequenciesMhz;
  @UsedByNative private final byte[] headUnitInfo;
  @UsedByNative private final WifiProjectionInfoProviderInternal wifiProjectionInfoProvider;
  @UsedByNative private final WifiProjectionProtocolCallback callback;
  @UsedByNative private final boolean autoLaunch;
  /**
   * No Java code in this class assigns this field, so it stays 0 unless native code writes it.
   */
  @UsedByNative private long nativeInstance;
  @UsedByNative private final String wppSocketIp;
  @UsedByNative private final int wppSocketPort;
  @UsedByNative private final WifiProjectionProtocolLoggingCallback loggingCallback;
  /** The Java stand-in for the native engine (stubs/.../protocol/WppCore) behind the native methods. */
  private final WppCore core;

  private static final String TAG = "AHU.WPP";

  static {
    // This must run before any native method on this class is called.
    ReceiverLibJni.load();
  }

  /**
   * Constructs a WirelessProjectionProtocol object.
   *
   * @param callback callback object for protocol events
   * @param wifiProjectionInfoProvider SSID/password/BSSID provider
   * @param wifiChannelType the Wi-Fi channel type
   * @param supportedWifiFrequenciesMhz list of supported wifi frequencies in MHz
   * @param headUnitInfo describes this head unit
   * @param wppSocketAddress address and port of the WPP socket
   * @param autoLaunch auto launch flag passed to native code
   * @param loggingCallback For diagnostics
   */
  public WirelessProjectionProtocol(
      WifiProjectionProtocolCallback callback,
      WifiProjectionInfoProvider wifiProjectionInfoProvider,
      WifiChannelType wifiChannelType,
      int[] supportedWifiFrequenciesMhz,
      HeadUnitInfo headUnitInfo,
      InetSocketAddress wppSocketAddress,
      boolean autoLaunch,
      WifiProjectionProtocolLoggingCallback loggingCallback) {
    this.callback = callback;
    // The provider is wrapped so native code can call the int and String accessors instead of
    // handling proto enums and InetSocketAddress.
    this.wifiProjectionInfoProvider =
        new WifiProjectionInfoProviderInternal(wifiProjectionInfoProvider);
    this.wifiChannelType = wifiChannelType.getNumber();
    // The array is cloned so that later changes by the caller cannot alter what native code reads.
    this.supportedWifiFrequenciesMhz = supportedWifiFrequenciesMhz.clone();
    // Serialized once here; native code gets only the bytes, so later changes to the caller's
    // object are not seen.
    this.headUnitInfo = headUnitInfo.toByteArray();
    // The address must be resolved: an unresolved InetSocketAddress has no InetAddress, and
    // getHostAddress would be called on null.
    this.wppSocketIp = wppSocketAddress.getAddress().getHostAddress();
    this.wppSocketPort = wppSocketAddress.getPort();
    this.autoLaunch = autoLaunch;
    this.loggingCallback = loggingCallback;
    this.core = new WppCore(this, callback, this.wifiProjectionInfoProvider, this.wifiChannelType,
        this.supportedWifiFrequenciesMhz, this.headUnitInfo, wppSocketIp, wppSocketPort, autoLaunch,
        this::logDiscoveryMessage);
  }

  private void onConnect(
      String clientId,
      int transportTypeInt,
      InputStream inputStream,
      OutputStream outputStream) {
    core.onConnect(clientId, transportTypeInt, inputStream, outputStream);
  }

  private void onDisconnect(String clientId) {
    core.onDisconnect(clientId);
  }

  private Future<ProjectionStartResult> startProjection(
      String clientId, int startRequestReasonInt) {
    return core.startProjection(clientId, startRequestReasonInt);
  }

  private ProjectionStartResult get(StartResultFuture future, long l, TimeUnit timeUnit)
      throws TimeoutException {
    return core.get(future, l, timeUnit);
  }

  // Waits for the result, passing a timeout of -1.
  private ProjectionStartResult get(StartResultFuture future) {
    try {
      // Future.get() declares no TimeoutException. A timeout here can only come from native code
      // despite the -1, so it is rethrown unchecked as an AssertionError.
      return get(future, -1, TimeUnit.SECONDS);
    } catch (TimeoutException e) {
      throw new AssertionError(e);
    }
  }

  @UsedByNative
  private void logDiscoveryMessage(
      String clientId, int messageDirectionInt, int messageTypeInt, byte[] serializedBody) {
    // Logging is optional: with no callback, the message body is never parsed.
    if (loggingCallback == null) {
      return;
    }

    // Proto forNumber returns null for numbers this enum does not know, so unknown types are
    // dropped instead of reaching the switch.
    WifiMessageType messageType = WifiMessageType.forNumber(messageTypeInt);
    if (messageType == null) {
      Log.e(TAG, "Unrecognized Wi-Fi message type.");
      return;
    }

    Parser<? extends MessageLite> parser = null;

    switch(messageType) {
      case MESSAGE_WIFI_REQUEST_START_BT:
        parser = WifiStartRequest.parser();
        break;
      case MESSAGE_WIFI_REQUEST_INFO_BT:
        parser = WifiInfoRequest.parser();
        break;
      case MESSAGE_WIFI_RESPONSE_INFO_BT:
        parser = WifiInfoResponse.parser();
        break;
      case MESSAGE_WIFI_PING_REQUEST_BT:
        parser = WifiPingRequest.parser();
        break;
      case MESSAGE_WIFI_PING_RESPONSE_BT:
        parser = WifiPingResponse.parser();
        break;
      case MESSAGE_WIFI_CONNECT_STATUS_BT:
        parser = WifiConnectStatus.parser();
        break;
      case MESSAGE_WIFI_VERSION_REQUEST_BT:
        parser = WifiVersionRequest.parser();
        break;
      case MESSAGE_WIFI_VERSION_RESPONSE_BT:
        parser = WifiVersionResponse.parser();
        break;
      case MESSAGE_WIFI_RESPONSE_START_BT:
        parser = WifiStartResponse.parser();
        break;
      case MESSAGE_WIFI_CONNECTION_REJECTION_BT:
        parser = WifiConnectionRejection.parser();
        break;
      // Enum values without a parser leave parser null and are logged and dropped below, the same
      // as unknown numbers.
      default:
        break;
    }

    if (parser == null) {
      Log.e(TAG, "Unrecognized Wi-Fi message type.");
      return;
    }

    try {
      MessageDirection messageDirection = MessageDirection.forNumber(messageDirectionInt);
      // An unknown direction is still logged, as MESSAGE_DIRECTION_UNKNOWN, rather than dropping
      // the message.
      if (messageDirection == null) {
        messageDirection = MessageDirection.MESSAGE_DIRECTION_UNKNOWN;
      }

      loggingCallback.onMessage(
          clientId,
          messageDirection,
          messageType,
          parser.parseFrom(serializedBody));
    } catch(InvalidProtocolBufferException e) {
      Log.e(TAG, "Failed to parse protocol buffer", e);
    }
  }

  /** Notifies native code that the given client has disconnected. */
  public void clientDisconnected(String clientId) {
    onDisconnect(clientId);
  }

  @Override
  public long getNativeInstance() {
    return nativeInstance;
  }

  /** Hands a new client connection and its streams to native code. */
  public void onNewConnection(
      String clientId,
      TransportType transportType,
      InputStream inputStream,
      OutputStream outputStream) {
    onConnect(clientId, transportType.getNumber(), inputStream, outputStream);
  }

  /**
   * Starts projection with the given client and returns a future for the start result.
   */
  public Future<ProjectionStartResult> startProjection(
      String clientId, StartRequestReason startRequestReason) {
    return startProjection(clientId, startRequestReason.getNumber());
  }

  @Override
  public void destroy() {}

  /**
   * Future for the result of a start request, backed by a native future.
   */
  @UsedByNative
  public final class StartResultFuture implements Future<ProjectionStartResult> {

    // This field is modified directly by native code.
    @UsedByNative
    public volatile long nativeFutureInstance;

    /**
     * Holds UNKNOWN until a get call stores the native result.
     */
    @UsedByNative
    public volatile ProjectionStartResult startResult =
        ProjectionStartResult.PROJECTION_START_RESULT_UNKNOWN;

    @UsedByNative
    public StartResultFuture(long nativeFutureInstance) {
      this.nativeFutureInstance = nativeFutureInstance;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
      // A native start cannot be cancelled, so isCancelled is always false.
      throw new UnsupportedOperationException("StartResultFuture cannot be cancelled");
    }

    @Override
    public boolean isCancelled() {
      return false;
    }

    @Override
    public boolean isDone() {
      // A cleared native future instance means the result is available.
      return nativeFutureInstance == 0;
    }

    // Either returns the stored result (if completed) or waits for the future to become done.
    @Override
    public ProjectionStartResult get() {
      // Zero means native code has cleared the handle and startResult is final. This is the same
      // test isDone uses, so both stay in step.
      if (nativeFutureInstance == 0) {
        return startResult;
      }

      // A native wait stores its result here, so later calls return it through the zero check
      // without going back into native code.
      startResult = WirelessProjectionProtocol.this.get(this);
      return startResult;
    }

    @Override
    public ProjectionStartResult get(long timeout, TimeUnit unit) throws TimeoutException {
      if (nativeFutureInstance == 0) {
        return startResult;
      }
      // If this throws TimeoutException, startResult is left unchanged and a later call waits
      // again on the same native future.
      startResult = WirelessProjectionProtocol.this.get(this, timeout, unit);
      return startResult;
    }
  }

  /**
   * The callback for events of the wireless projection protocol.
   */
  @UsedByNative
  public interface WifiProjectionProtocolCallback {
    /**
     * Checks if the client is a known device.
     *
     * <p>By default: accepts all devices.
     *
     * @return false if the client is not known, true otherwise.
     */
    @UsedByNative
    default boolean isKnownDevice(String clientId) {
      // Returning true accepts every client; override this to reject unknown devices.
      return true;
    }

    /** Notifies the app that the client is ready for projection. */
    @UsedByNative
    void onReadyForProjection(ClientInfo clientInfo);

    /** Notifies the app of the Wi-Fi connection status of the client. */
    @UsedByNative
    void onWifiConnectStatus(
        ClientInfo clientInfo, MessageStatus wifiConnectionStatus, String errorMessage);

    /** Asks whether projection may be started with the client. */
    @UsedByNative
    MessageStatus canStartProjection(ClientInfo clientInfo);

    /**
     * Notifies the app of a failed Wi-Fi version response.
     *
     * @param clientInfo the client
     * @param messageStatus the reason for failure
     */
    @UsedByNative
    void onWifiVersionResponseFailure(
        ClientInfo clientInfo, MessageStatus messageStatus);

    /** Notifies the app that the client has been lost. */
    @UsedByNative
    void onClientLost(ClientInfo clientInfo);
  }

  /**
   * Information about a client, created by native code.
   */
  @UsedByNative
  public static class ClientInfo {
    private final String mobileDeviceId;
    private final TransportType transportType;
    private final Map<TransportType, String> transportToEphemeralId;
    private final String deviceSerial;
    private final PhoneInfo phoneInfo;

    @UsedByNative
    public ClientInfo(
        String mobileDeviceId,
        TransportType transportType,
        Map<TransportType, String> transportToEphemeralId,
        String deviceSerial,
        PhoneInfo phoneInfo) {
      this.mobileDeviceId = mobileDeviceId;
      this.transportType = transportType;
      // Make an unmodifiable copy
      this.transportToEphemeralId =
          Collections.unmodifiableMap(new HashMap<>(transportToEphemeralId));
      this.deviceSerial = deviceSerial;
      this.phoneInfo = phoneInfo;
    }

    public String getMobileDeviceId() {
      return mobileDeviceId;
    }

    public TransportType getTransportType() {
      return transportType;
    }

    public Map<TransportType, String> getTransportToEphemeralId() {
      return transportToEphemeralId;
    }

    public String getDeviceSerial() {
      return deviceSerial;
    }

    public PhoneInfo getPhoneInfo() {
      return phoneInfo;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal ClientInfo objects hash alike, for example
        // as map keys.
        return Objects.hash(mobileDeviceId,
                            transportType,
                            transportToEphemeralId,
                            deviceSerial,
                            phoneInfo);
    }

    @Override
    public boolean equals(Object object) {
      // instanceof is false for null, so equals(null) returns false without a separate null check.
      if (!(object instanceof ClientInfo)) {
        return false;
      }
      ClientInfo rhs = (ClientInfo) object;
      return Objects.equals(mobileDeviceId, rhs.mobileDeviceId)
        && Objects.equals(transportType, rhs.transportType)
        && Objects.equals(transportToEphemeralId, rhs.transportToEphemeralId)
        && Objects.equals(deviceSerial, rhs.deviceSerial)
        && Objects.equals(phoneInfo, rhs.phoneInfo);
    }
  }

  public interface WifiProjectionProtocolLoggingCallback {
    @UsedByNative
    void onMessage(
      String clientId,
      MessageDirection messageDirection,
      WifiMessageType messageType,
      MessageLite message);
  }

  @UsedByNative
  /**
   * Wraps a WifiProjectionInfoProvider and exposes its values to native code.
   */
  public static class WifiProjectionInfoProviderInternal implements WifiProjectionInfoProvider {

    private final WifiProjectionInfoProvider wifiProjectionInfoProvider;

    public WifiProjectionInfoProviderInternal(WifiProjectionInfoProvider wifiProjectionInfoProvider) {
      this.wifiProjectionInfoProvider = wifiProjectionInfoProvider;
    }

    @Override
    @UsedByNative
    public String getSsid() {
      return wifiProjectionInfoProvider.getSsid();
    }

    @Override
    @UsedByNative
    public String getPassword() {
      return wifiProjectionInfoProvider.getPassword();
    }

    @Override
    @UsedByNative
    public String getBssid() {
      return wifiProjectionInfoProvider.getBssid();
    }

    // Security mode as its proto number, for native code.
    @UsedByNative
    public int getSecurityModeInt() {
      // Native code receives the proto number, not the enum.
      return getSecurityMode().getNumber();
    }

    @UsedByNative
    public String getIpAddress() {
      // Reads the provider again on each call, so getIpAddress and getPort can see different
      // values if the provider changes between calls. An unresolved address has no InetAddress
      // here.
      return getProjectionPortInfo().getAddress().getHostAddress();
    }

    @UsedByNative
    public int getPort() {
      return getProjectionPortInfo().getPort();
    }

    @Override
    public WifiSecurityMode getSecurityMode() {
      return wifiProjectionInfoProvider.getSecurityMode();
    }

    @Override
    public InetSocketAddress getProjectionPortInfo() {
      return wifiProjectionInfoProvider.getProjectionPortInfo();
    }
  }

  /** Provides the Wi-Fi settings used for projection. */
  public interface WifiProjectionInfoProvider {
    /**
     * Gets the SSID.
     */
    String getSsid();

    /**
     * Gets the password.
     */
    String getPassword();

    /**
     * Gets the BSSID.
     */
    String getBssid();

    /**
     * IP address and port number for projection.
     */
    InetSocketAddress getProjectionPortInfo();

    /**
     * Security mode of the access point.
     */
    default WifiSecurityMode getSecurityMode() {
      // Providers that do not override this report WPA2_PERSONAL.
      return WifiSecurityMode.WPA2_PERSONAL;
    }
  }

}
