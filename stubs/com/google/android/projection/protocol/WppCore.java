// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import android.util.Log;

import com.google.android.projection.proto.Common;
import com.google.android.projection.proto.WifiDiscoveryProtos;
import com.google.android.projection.proto.WifiDiscoveryProtos.MessageStatus;
import com.google.android.projection.proto.WifiDiscoveryProtos.WifiMessageType;
import com.google.android.projection.proto.WifiProjectionProtocol.MessageDirection;
import com.google.android.projection.proto.WifiProjectionProtocol.ProjectionStartResult;
import com.google.android.projection.proto.WifiProjectionProtocol.TransportType;
import com.google.protobuf.MessageLite;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the receiver library's native wireless projection protocol (the library is not
 * available): the Java engine behind WirelessProjectionProtocol's native methods. It is not a
 * rebuild; it runs the handshake that lets a phone learn the car's access point and the port of
 * the projection listener.
 *
 * <pre>
 * FRAMING on a client's streams (RFCOMM or TCP alike), both directions:
 *
 *   [body length: 2 bytes, big-endian][WifiMessageType number: 2 bytes, big-endian][body]
 *
 * The body is the WifiDiscoveryProtos message of that type.
 *
 *   car -> phone  WIFI_VERSION_REQUEST_BT   WifiVersionRequest, sent when the client connects
 *   phone -> car  WIFI_VERSION_RESPONSE_BT  WifiVersionResponse; STATUS_SUCCESS makes the client
 *                                           ready (callback.onReadyForProjection), any other
 *                                           status is a failure; an unknown device
 *                                           (callback.isKnownDevice) gets WIFI_CONNECTION_REJECTION_BT
 *   car -> phone  WIFI_REQUEST_START_BT     WifiStartRequest {projection ip, port, reason}
 *   phone -> car  WIFI_REQUEST_INFO_BT      WifiInfoRequest; answered with WIFI_RESPONSE_INFO_BT
 *                                           WifiInfoResponse {ssid, password, bssid, security}
 *   phone -> car  WIFI_CONNECT_STATUS_BT    WifiConnectStatus -> callback.onWifiConnectStatus
 *   phone -> car  WIFI_RESPONSE_START_BT    WifiStartResponse; completes the start future
 *   phone -> car  WIFI_CONNECTION_REJECTION_BT  WifiConnectionRejection; completes it as rejected
 *   either        WIFI_PING_REQUEST_BT      WifiPingRequest; answered with WIFI_PING_RESPONSE_BT
 * </pre>
 */
final class WppCore {
  private static final String TAG = "AHU.WPP_CORE";

  /** WirelessProjectionProtocol's logDiscoveryMessage. */
  interface MessageLog {
    void log(String clientId, int messageDirection, int messageType, byte[] body);
  }

  private final WirelessProjectionProtocol owner;
  private final WirelessProjectionProtocol.WifiProjectionProtocolCallback callback;
  private final WirelessProjectionProtocol.WifiProjectionInfoProviderInternal provider;
  private final int wifiChannelType;
  private final int[] frequencies;
  private final byte[] headUnitInfo;
  private final String wppSocketIp;
  private final int wppSocketPort;
  private final boolean autoLaunch;
  private final MessageLog messageLog;
  private final Map<String, Client> clients = new ConcurrentHashMap<>();
  private final Map<Long, CompletableFuture<ProjectionStartResult>> pending =
      new ConcurrentHashMap<>();
  private final AtomicLong nextFuture = new AtomicLong(1);

  WppCore(WirelessProjectionProtocol owner,
          WirelessProjectionProtocol.WifiProjectionProtocolCallback callback,
          WirelessProjectionProtocol.WifiProjectionInfoProviderInternal provider,
          int wifiChannelType, int[] frequencies, byte[] headUnitInfo, String wppSocketIp,
          int wppSocketPort, boolean autoLaunch, MessageLog messageLog) {
    this.owner = owner;
    this.callback = callback;
    this.provider = provider;
    this.wifiChannelType = wifiChannelType;
    this.frequencies = frequencies;
    this.headUnitInfo = headUnitInfo;
    this.wppSocketIp = wppSocketIp;
    this.wppSocketPort = wppSocketPort;
    this.autoLaunch = autoLaunch;
    this.messageLog = messageLog;
  }

  /** One connected phone. */
  private final class Client {
    final String id;
    final TransportType transportType;
    final DataInputStream in;
    final DataOutputStream out;
    volatile WirelessProjectionProtocol.ClientInfo info;
    volatile long startFuture;

    Client(String id, TransportType transportType, InputStream in, OutputStream out) {
      this.id = id;
      this.transportType = transportType;
      this.in = new DataInputStream(in);
      this.out = new DataOutputStream(out);
    }

    synchronized void send(WifiMessageType type, MessageLite message) throws IOException {
      byte[] body = message.toByteArray();
      out.writeShort(body.length);
      out.writeShort(type.getNumber());
      out.write(body);
      out.flush();
      messageLog.log(id, MessageDirection.MESSAGE_DIRECTION_SENT.getNumber(), type.getNumber(), body);
    }

    WirelessProjectionProtocol.ClientInfo clientInfo() {
      WirelessProjectionProtocol.ClientInfo clientInfo = info;
      return clientInfo != null ? clientInfo : new WirelessProjectionProtocol.ClientInfo(
          id, transportType, Collections.singletonMap(transportType, id), "",
          Common.PhoneInfo.getDefaultInstance());
    }
  }

  void onConnect(String clientId, int transportTypeInt, InputStream in, OutputStream out) {
    TransportType transportType = TransportType.forNumber(transportTypeInt);
    Client client = new Client(clientId,
        transportType == null ? TransportType.TRANSPORT_TYPE_UNKNOWN : transportType, in, out);
    Client previous = clients.put(clientId, client);
    if (previous != null) {
      close(previous);
    }
    new Thread(() -> run(client), "WPP " + clientId).start();
  }

  void onDisconnect(String clientId) {
    Client client = clients.get(clientId);
    if (client != null) {
      close(client);
    }
  }

  Future<ProjectionStartResult> startProjection(String clientId, int startRequestReasonInt) {
    long handle = nextFuture.getAndIncrement();
    CompletableFuture<ProjectionStartResult> result = new CompletableFuture<>();
    pending.put(handle, result);
    WirelessProjectionProtocol.StartResultFuture future = owner.new StartResultFuture(handle);
    result.thenAccept(r -> {
      future.startResult = r;
      future.nativeFutureInstance = 0;
      pending.remove(handle);
    });
    Client client = find(clientId);
    if (client == null) {
      result.complete(ProjectionStartResult.PROJECTION_START_RESULT_CLIENT_LOST);
    } else if (callback.canStartProjection(client.clientInfo()) != MessageStatus.STATUS_SUCCESS) {
      result.complete(ProjectionStartResult.PROJECTION_START_RESULT_NOT_ALLOWED);
    } else {
      client.startFuture = handle;
      WifiDiscoveryProtos.WifiStartRequest.Builder request =
          WifiDiscoveryProtos.WifiStartRequest.newBuilder().setIpAddress(provider.getIpAddress())
              .setPort(provider.getPort());
      WifiDiscoveryProtos.StartRequestReason reason =
          WifiDiscoveryProtos.StartRequestReason.forNumber(startRequestReasonInt);
      if (reason != null) {
        request.setStartRequestReason(reason);
      }
      try {
        client.send(WifiMessageType.MESSAGE_WIFI_REQUEST_START_BT, request.build());
      } catch (IOException e) {
        close(client);
      }
    }
    return future;
  }

  ProjectionStartResult get(WirelessProjectionProtocol.StartResultFuture future, long timeout,
                            TimeUnit unit) throws TimeoutException {
    CompletableFuture<ProjectionStartResult> result = pending.get(future.nativeFutureInstance);
    if (result == null) {
      return future.startResult;
    }
    try {
      return timeout < 0 ? result.get() : result.get(timeout, unit);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return future.startResult;
    } catch (ExecutionException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A client by its connection id or by the mobile device id of its client info. */
  private Client find(String clientId) {
    Client client = clients.get(clientId);
    if (client != null) {
      return client;
    }
    for (Client c : clients.values()) {
      if (c.info != null && clientId.equals(c.info.getMobileDeviceId())) {
        return c;
      }
    }
    return null;
  }

  private void finishStart(Client client, ProjectionStartResult result) {
    CompletableFuture<ProjectionStartResult> future = pending.get(client.startFuture);
    client.startFuture = 0;
    if (future != null) {
      future.complete(result);
    }
  }

  private void close(Client client) {
    clients.remove(client.id, client);
    try {
      client.in.close();
    } catch (IOException ignored) {
      // Already closed.
    }
    try {
      client.out.close();
    } catch (IOException ignored) {
      // Already closed.
    }
  }

  private void run(Client client) {
    try {
      Common.HeadUnitInfo info = Common.HeadUnitInfo.parseFrom(headUnitInfo);
      WifiDiscoveryProtos.WifiVersionRequest.Builder request =
          WifiDiscoveryProtos.WifiVersionRequest.newBuilder()
              .setMajorVersion(WifiDiscoveryProtos.WifiConstants.PROTOCOL_MAJOR_VERSION_VALUE)
              .setMinorVersion(WifiDiscoveryProtos.WifiConstants.PROTOCOL_MINOR_VERSION_VALUE)
              .setHeadunitInfo(info)
              .setWifiProjectionProtocolInfo(WifiDiscoveryProtos.WifiProjectionProtocolInfo
                  .newBuilder().setIpAddress(wppSocketIp).setPort(wppSocketPort));
      WifiDiscoveryProtos.WifiChannelType channelType =
          WifiDiscoveryProtos.WifiChannelType.forNumber(wifiChannelType);
      if (channelType != null) {
        request.setSupportedWifiChannelType(channelType);
      }
      for (int frequency : frequencies) {
        request.addSupportedWifiChannels(frequency);
      }
      client.send(WifiMessageType.MESSAGE_WIFI_VERSION_REQUEST_BT, request.build());
      while (true) {
        int length = client.in.readUnsignedShort();
        int type = client.in.readUnsignedShort();
        byte[] body = new byte[length];
        client.in.readFully(body);
        messageLog.log(client.id, MessageDirection.MESSAGE_DIRECTION_RECEIVED.getNumber(), type,
            body);
        onMessage(client, WifiMessageType.forNumber(type), body);
      }
    } catch (IOException e) {
      Log.i(TAG, "client " + client.id + " ended: " + e);
    }
    close(client);
    finishStart(client, ProjectionStartResult.PROJECTION_START_RESULT_CLIENT_LOST);
    if (client.info != null) {
      callback.onClientLost(client.info);
    }
  }

  private void onMessage(Client client, WifiMessageType type, byte[] body) throws IOException {
    if (type == null) {
      Log.w(TAG, "unknown message from " + client.id);
      return;
    }
    switch (type) {
      case MESSAGE_WIFI_VERSION_RESPONSE_BT:
        WifiDiscoveryProtos.WifiVersionResponse response =
            WifiDiscoveryProtos.WifiVersionResponse.parseFrom(body);
        Common.PhoneInfo phoneInfo = response.getPhoneInfo();
        String mobileDeviceId =
            phoneInfo.getInstanceId().isEmpty() ? client.id : phoneInfo.getInstanceId();
        WirelessProjectionProtocol.ClientInfo info = new WirelessProjectionProtocol.ClientInfo(
            mobileDeviceId, client.transportType,
            Collections.singletonMap(client.transportType, client.id),
            response.getDeviceSerial(), phoneInfo);
        if (response.getVersionStatus() != MessageStatus.STATUS_SUCCESS) {
          callback.onWifiVersionResponseFailure(info, response.getVersionStatus());
        } else if (!callback.isKnownDevice(client.id)) {
          client.send(WifiMessageType.MESSAGE_WIFI_CONNECTION_REJECTION_BT,
              WifiDiscoveryProtos.WifiConnectionRejection.newBuilder().setRejectionReason(
                  WifiDiscoveryProtos.ConnectionRejectionReason
                      .CONNECTION_REJECTION_REASON_MOBILE_DEVICE_ID_NOT_FOUND).build());
        } else {
          client.info = info;
          callback.onReadyForProjection(info);
          if (autoLaunch) {
            startProjection(client.id, WifiDiscoveryProtos.StartRequestReason.AUTO_LAUNCH_VALUE);
          }
        }
        break;
      case MESSAGE_WIFI_REQUEST_INFO_BT:
        client.send(WifiMessageType.MESSAGE_WIFI_RESPONSE_INFO_BT,
            WifiDiscoveryProtos.WifiInfoResponse.newBuilder().setWifiSsid(provider.getSsid())
                .setWifiPassword(provider.getPassword()).setWifiBssid(provider.getBssid())
                .setWifiSecurityMode(provider.getSecurityMode())
                .setAccessPointType(WifiDiscoveryProtos.AccessPointType.STATIC).build());
        break;
      case MESSAGE_WIFI_CONNECT_STATUS_BT:
        WifiDiscoveryProtos.WifiConnectStatus status =
            WifiDiscoveryProtos.WifiConnectStatus.parseFrom(body);
        callback.onWifiConnectStatus(client.clientInfo(), status.getConnectStatus(),
            status.getErrorMessageHint());
        break;
      case MESSAGE_WIFI_RESPONSE_START_BT:
        finishStart(client, WifiDiscoveryProtos.WifiStartResponse.parseFrom(body).getStatus()
            == MessageStatus.STATUS_SUCCESS
            ? ProjectionStartResult.PROJECTION_START_RESULT_SUCCESS
            : ProjectionStartResult.PROJECTION_START_RESULT_REJECTED);
        break;
      case MESSAGE_WIFI_CONNECTION_REJECTION_BT:
        finishStart(client, ProjectionStartResult.PROJECTION_START_RESULT_REJECTED);
        break;
      case MESSAGE_WIFI_PING_REQUEST_BT:
        client.send(WifiMessageType.MESSAGE_WIFI_PING_RESPONSE_BT,
            WifiDiscoveryProtos.WifiPingResponse.newBuilder().setTimestampMs(
                WifiDiscoveryProtos.WifiPingRequest.parseFrom(body).getTimestampMs()).build());
        break;
      default:
        break;
    }
  }
}
