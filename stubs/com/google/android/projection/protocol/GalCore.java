// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import android.util.Log;

import com.google.android.projection.proto.Protos;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the receiver library's native session core (the library is not available). It is
 * not a rebuild: it only carries frames between the Transport (through InputOutputThreads and
 * GalReceiver.FrameParser) and the car services registered with GalReceiver, and answers the few
 * control messages a session needs. Plain Java, so it runs wherever the JVM runs.
 *
 * <pre>
 * FRAMING (both directions, over TCP or USB alike):
 *
 *   [service id: 1 byte][message type: 1 byte][payload length: 4 bytes, big-endian][payload]
 *
 * The payload is one protobuf message of com.google.android.projection.proto.Protos (or, for the
 * Wi-Fi credentials response, WifiDiscoveryProtos.WifiInfoResponse). Service 0 is the control
 * channel; every other id is the id the app registered a car service under
 * (GalReceiver.registerCarService). Message types (constants below) and bodies:
 *
 *   control (0)        phone -> car: SERVICE_DISCOVERY_REQUEST   ServiceDiscoveryRequest
 *                      car -> phone: SERVICE_DISCOVERY_RESPONSE  ServiceDiscoveryResponse
 *                      phone -> car: AUDIO_FOCUS_REQUEST         AudioFocusRequest
 *                      car -> phone: AUDIO_FOCUS_NOTIFICATION    AudioFocusNotification
 *                      phone -> car: NAV_FOCUS_REQUEST           NavFocusRequest
 *                      car -> phone: NAV_FOCUS_NOTIFICATION      NavFocusNotification
 *                      phone -> car: VOICE_SESSION_NOTIFICATION  VoiceSessionNotification
 *                      phone -> car: BATTERY_STATUS_NOTIFICATION BatteryStatusNotification
 *                      car -> phone: CALL_AVAILABILITY           CallAvailability
 *                      both ways:    BYEBYE_REQUEST              ByeByeRequest
 *                      both ways:    BYEBYE_RESPONSE             ByeByeResponse
 *                      phone -> car: ERROR_NOTIFICATION          ErrorNotification
 *   audio sink         phone -> car: MEDIA_SETUP MediaSetup, MEDIA_START MediaStart,
 *                                    MEDIA_CODEC_CONFIG MediaData (data only),
 *                                    MEDIA_DATA MediaData, MEDIA_STOP MediaStop
 *                      car -> phone: MEDIA_ACK MediaAck, MEDIA_UNDERFLOW AudioUnderflow
 *   audio source       phone -> car: MICROPHONE_REQUEST MicrophoneRequest, MEDIA_ACK MediaAck
 *                      car -> phone: MICROPHONE_RESPONSE MicrophoneResponse, MEDIA_DATA MediaData
 *   video sink         phone -> car: MEDIA_SETUP, MEDIA_START (configuration_index = index of
 *                                    the sink's advertised video configuration),
 *                                    MEDIA_CODEC_CONFIG, MEDIA_DATA, VIDEO_FOCUS_REQUEST
 *                      car -> phone: MEDIA_ACK, VIDEO_FOCUS_NOTIFICATION
 *   input source       car -> phone: INPUT_REPORT InputReport
 *   sensor source      car -> phone: SENSOR_REPORT SensorReport
 *   bluetooth          phone -> car: BLUETOOTH_PAIRING_REQUEST, BLUETOOTH_AUTH_RESULT
 *                      car -> phone: BLUETOOTH_PAIRING_RESPONSE, BLUETOOTH_AUTH_DATA
 *   navigation status  phone -> car: NAVIGATION_STATUS NavigationStatus,
 *                                    NAVIGATION_STATE NavigationState,
 *                                    NAVIGATION_CURRENT_POSITION NavigationCurrentPosition
 *   media playback     phone -> car: MEDIA_METADATA MediaPlaybackMetadata,
 *                                    MEDIA_PLAYBACK_STATUS MediaPlaybackStatusReport
 *   media browser      phone -> car: MEDIA_BROWSER_NODE MediaBrowserNode
 *   phone status       phone -> car: PHONE_STATUS Protos.PhoneStatus
 *   wifi projection    phone -> car: WIFI_CREDENTIALS_REQUEST (empty)
 *                      car -> phone: WIFI_CREDENTIALS_RESPONSE WifiDiscoveryProtos.WifiInfoResponse
 *   vendor extension   both ways:    VENDOR_DATA VendorExtensionData
 *
 * A session: the phone connects, sends SERVICE_DISCOVERY_REQUEST and gets the response that lists
 * every registered service (ServiceDescriptor: id, type and its configuration); then each side
 * sends on the services' ids. A byebye request/response pair, or the end of the stream, ends it.
 * </pre>
 */
public final class GalCore {
  private static final String TAG = "AHU.GAL_CORE";

  public static final int HEADER_SIZE = 6;
  public static final int CONTROL_SERVICE_ID = 0;

  // Control channel.
  public static final int SERVICE_DISCOVERY_REQUEST = 1;
  public static final int SERVICE_DISCOVERY_RESPONSE = 2;
  public static final int AUDIO_FOCUS_REQUEST = 3;
  public static final int AUDIO_FOCUS_NOTIFICATION = 4;
  public static final int NAV_FOCUS_REQUEST = 5;
  public static final int NAV_FOCUS_NOTIFICATION = 6;
  public static final int VOICE_SESSION_NOTIFICATION = 7;
  public static final int BATTERY_STATUS_NOTIFICATION = 8;
  public static final int CALL_AVAILABILITY = 9;
  public static final int BYEBYE_REQUEST = 10;
  public static final int BYEBYE_RESPONSE = 11;
  public static final int ERROR_NOTIFICATION = 12;

  // Media channels (audio sinks, audio source, video sinks).
  public static final int MEDIA_SETUP = 1;
  public static final int MEDIA_START = 2;
  public static final int MEDIA_STOP = 3;
  public static final int MEDIA_CODEC_CONFIG = 4;
  public static final int MEDIA_DATA = 5;
  public static final int MEDIA_ACK = 6;
  public static final int MEDIA_UNDERFLOW = 7;
  public static final int MICROPHONE_REQUEST = 8;
  public static final int MICROPHONE_RESPONSE = 9;
  public static final int VIDEO_FOCUS_REQUEST = 10;
  public static final int VIDEO_FOCUS_NOTIFICATION = 11;

  // Other services.
  public static final int INPUT_REPORT = 1;
  public static final int SENSOR_REPORT = 1;
  public static final int BLUETOOTH_PAIRING_REQUEST = 1;
  public static final int BLUETOOTH_PAIRING_RESPONSE = 2;
  public static final int BLUETOOTH_AUTH_DATA = 3;
  public static final int BLUETOOTH_AUTH_RESULT = 4;
  public static final int NAVIGATION_STATUS = 1;
  public static final int NAVIGATION_STATE = 2;
  public static final int NAVIGATION_CURRENT_POSITION = 3;
  public static final int MEDIA_METADATA = 1;
  public static final int MEDIA_PLAYBACK_STATUS = 2;
  public static final int MEDIA_BROWSER_NODE = 1;
  public static final int PHONE_STATUS = 1;
  public static final int WIFI_CREDENTIALS_REQUEST = 1;
  public static final int WIFI_CREDENTIALS_RESPONSE = 2;
  public static final int VENDOR_DATA = 1;

  private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
  private static final Map<Long, GalCore> CORES = new ConcurrentHashMap<>();

  private final ControllerCallbacks callbacks;
  private final Map<Integer, GalService> services = new ConcurrentSkipListMap<>();
  private final LinkedBlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
  private long handle;
  private GalReceiver.CarInfo carInfo;
  private volatile boolean shuttingDown;

  GalCore(ControllerCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  /** Builds one frame. */
  public static byte[] frame(int serviceId, int type, byte[] payload) {
    return ByteBuffer.allocate(HEADER_SIZE + payload.length).put((byte) serviceId).put((byte) type)
        .putInt(payload.length).put(payload).array();
  }

  /** The payload length a frame header announces. */
  public static int payloadLength(byte[] header) {
    return ByteBuffer.wrap(header, 2, 4).getInt();
  }

  static GalCore forHandle(long handle) {
    return CORES.get(handle);
  }

  /** The service of an instance value that GalService.getNativeInstance gave. */
  static GalService serviceOf(long instance) {
    GalCore core = CORES.get(instance >> 8);
    return core == null ? null : core.services.get((int) (instance & 0xff));
  }

  static void unknown(GalService service, int type) {
    Log.w(TAG, "service " + service.serviceId + " (" + service.getClass().getSimpleName()
        + "): unknown message type " + type);
  }

  long getHandle() {
    return handle;
  }

  void attach(int serviceId, GalService service) {
    services.put(serviceId, service);
  }

  void detach(int serviceId, GalService service) {
    services.remove(serviceId, service);
  }

  void send(int serviceId, int type, byte[] payload) {
    if (!shuttingDown) {
      outgoing.offer(frame(serviceId, type, payload));
    }
  }

  // ---------------------------------------------------------------- GalReceiver's native methods

  /** nativeInit: returns the handle the services are created with. */
  long init() {
    handle = NEXT_HANDLE.getAndIncrement();
    CORES.put(handle, this);
    return handle;
  }

  void setCarInfo(GalReceiver.CarInfo carInfo) {
    this.carInfo = carInfo;
  }

  /** nativeRegister: true if the instance belongs to a service created on this session. */
  boolean register(long serviceInstance) {
    GalService service = serviceOf(serviceInstance);
    return service != null && service.core == this;
  }

  void start() {
    shuttingDown = false;
  }

  void setAudioFocus(int focusState, boolean unsolicited) {
    Protos.AudioFocusStateType state = Protos.AudioFocusStateType.forNumber(focusState);
    if (state != null) {
      send(CONTROL_SERVICE_ID, AUDIO_FOCUS_NOTIFICATION, Protos.AudioFocusNotification.newBuilder()
          .setState(state).setUnsolicited(unsolicited).build().toByteArray());
    }
  }

  void setNavFocus(int focusType) {
    Protos.NavFocusType type = Protos.NavFocusType.forNumber(focusType);
    if (type != null) {
      send(CONTROL_SERVICE_ID, NAV_FOCUS_NOTIFICATION,
          Protos.NavFocusNotification.newBuilder().setType(type).build().toByteArray());
    }
  }

  void setCallAvailability(boolean available) {
    send(CONTROL_SERVICE_ID, CALL_AVAILABILITY,
        Protos.CallAvailability.newBuilder().setAvailable(available).build().toByteArray());
  }

  void sendByeByeRequest(int reason) {
    Protos.ByeByeRequest.Builder request = Protos.ByeByeRequest.newBuilder();
    Protos.ByeByeReason byeByeReason = Protos.ByeByeReason.forNumber(reason);
    if (byeByeReason != null) {
      request.setReason(byeByeReason);
    }
    send(CONTROL_SERVICE_ID, BYEBYE_REQUEST, request.build().toByteArray());
  }

  void sendByeByeResponse() {
    send(CONTROL_SERVICE_ID, BYEBYE_RESPONSE, Protos.ByeByeResponse.getDefaultInstance().toByteArray());
  }

  int getAdditionalBytesToRead(byte[] header) {
    return payloadLength(header);
  }

  /** One frame from the phone: dispatched to the control handler or to its service. */
  int queueIncoming(byte[] frame, int length) {
    int serviceId = frame[0] & 0xff;
    int type = frame[1] & 0xff;
    byte[] payload = new byte[length - HEADER_SIZE];
    System.arraycopy(frame, HEADER_SIZE, payload, 0, payload.length);
    try {
      if (serviceId == CONTROL_SERVICE_ID) {
        onControlMessage(type, payload);
      } else {
        GalService service = services.get(serviceId);
        if (service == null) {
          Log.w(TAG, "frame for unknown service " + serviceId);
        } else {
          service.onMessage(type, payload);
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "bad frame for service " + serviceId + " type " + type, e);
      return -1;
    }
    return 0;
  }

  /** Copies the next queued frame into the buffer; 0 when none is queued. */
  int getEncodedFrame(byte[] buffer) {
    byte[] frame = outgoing.poll();
    if (frame == null) {
      return 0;
    }
    if (frame.length > buffer.length) {
      Log.e(TAG, "frame of " + frame.length + " bytes dropped");
      return 0;
    }
    System.arraycopy(frame, 0, buffer, 0, frame.length);
    return frame.length;
  }

  /** Nothing more is queued after this; what is queued may still be sent. */
  void flushControllerChannelQueue() {
    shuttingDown = true;
  }

  /** The session is ending: drop what is still queued. */
  void prepareShutdown() {
    shuttingDown = true;
    outgoing.clear();
  }

  /** GalReceiver.destroy: the services are already destroyed; the handle goes away. */
  void shutdown() {
    shuttingDown = true;
    outgoing.clear();
    CORES.remove(handle);
  }

  private void onControlMessage(int type, byte[] payload) throws Exception {
    switch (type) {
      case SERVICE_DISCOVERY_REQUEST:
        Protos.ServiceDiscoveryRequest request = Protos.ServiceDiscoveryRequest.parseFrom(payload);
        send(CONTROL_SERVICE_ID, SERVICE_DISCOVERY_RESPONSE, discoveryResponse().toByteArray());
        callbacks.serviceDiscoveryRequestCallback(new byte[0], request.getIcon().toByteArray(),
            null, request.getIconFormat(), request.getDeviceName(),
            request.hasInstanceId() ? request.getInstanceId() : null);
        break;
      case AUDIO_FOCUS_REQUEST:
        callbacks.audioFocusRequestCallback(
            Protos.AudioFocusRequest.parseFrom(payload).getRequest().getNumber());
        break;
      case NAV_FOCUS_REQUEST:
        callbacks.navigationFocusCallback(
            Protos.NavFocusRequest.parseFrom(payload).getType().getNumber());
        break;
      case VOICE_SESSION_NOTIFICATION:
        callbacks.voiceSessionNotificationCallback(
            Protos.VoiceSessionNotification.parseFrom(payload).getStatus().getNumber());
        break;
      case BATTERY_STATUS_NOTIFICATION:
        Protos.BatteryStatusNotification battery =
            Protos.BatteryStatusNotification.parseFrom(payload);
        callbacks.batteryStatusNotificationCallback(battery.getBatteryLevel(),
            battery.getBelowThreshold(), battery.getIgnoringBatteryOptimizations());
        break;
      case BYEBYE_REQUEST:
        callbacks.byeByeRequestCallback(
            Protos.ByeByeRequest.parseFrom(payload).getReason().getNumber());
        break;
      case BYEBYE_RESPONSE:
        callbacks.byeByeResponseCallback();
        break;
      case ERROR_NOTIFICATION:
        callbacks.unrecoverableErrorCallback(
            Protos.ErrorNotification.parseFrom(payload).getStatus().getNumber());
        break;
      default:
        Log.w(TAG, "unknown control message type " + type);
    }
  }

  private Protos.ServiceDiscoveryResponse discoveryResponse() {
    Protos.ServiceDiscoveryResponse.Builder response = Protos.ServiceDiscoveryResponse.newBuilder();
    for (Map.Entry<Integer, GalService> entry : services.entrySet()) {
      response.addServices(entry.getValue().describe().setId(entry.getKey()));
    }
    GalReceiver.CarInfo info = carInfo;
    if (info != null) {
      response.setDriverPosition(info.driverPosition)
          .setCanPlayNativeMediaDuringVr(info.canPlayNativeMediaDuringVr)
          .setSessionConfiguration(info.sessionConfiguration);
      if (info.manufacturer != null) response.setMake(info.manufacturer);
      if (info.model != null) response.setModel(info.model);
      if (info.modelYear != null) response.setYear(info.modelYear);
      if (info.vehicleId != null) response.setVehicleId(info.vehicleId);
      if (info.headUnitMake != null) response.setHeadUnitMake(info.headUnitMake);
      if (info.headUnitModel != null) response.setHeadUnitModel(info.headUnitModel);
      if (info.headUnitSoftwareBuild != null) {
        response.setHeadUnitSoftwareBuild(info.headUnitSoftwareBuild);
      }
      if (info.headUnitSoftwareVersion != null) {
        response.setHeadUnitSoftwareVersion(info.headUnitSoftwareVersion);
      }
      if (info.displayName != null) response.setDisplayName(info.displayName);
    }
    return response.build();
  }
}
