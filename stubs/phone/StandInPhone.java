// Stand-in phone (a device, not rebuilt): the phone side of the receiver-library stand-in's
// protocols, for tests and the start command; see the class comment.
/*
 * Stand-in for a phone that projects to the head unit (a device, not rebuilt). It speaks the two
 * protocols of the stand-in receiver library: the Wi-Fi projection handshake (framing of
 * com.google.android.projection.protocol.WppCore) and one projection session (framing of
 * GalCore), over TCP or over any stream pair (the USB cable of a test). It sends what it is told
 * on its command line or through its methods, and records every frame the car sends.
 *
 *   java phone.StandInPhone --host 127.0.0.1 [--wpp-port 20002 | --port 20001] [--id ID]
 *       [--name NAME] [--audio N] [--video N] [--nav] [--media] [--focus] [--nav-focus]
 *       [--mic] [--pair MAC] [--hold SECONDS] [--wait SECONDS]
 */
package phone;

import com.google.android.projection.proto.Common;
import com.google.android.projection.proto.Protos;
import com.google.android.projection.proto.WifiDiscoveryProtos;
import com.google.android.projection.protocol.GalCore;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class StandInPhone implements Closeable {

  /** One frame the car sent. */
  public static final class Frame {
    public final int serviceId;
    public final int type;
    public final byte[] payload;

    Frame(int serviceId, int type, byte[] payload) {
      this.serviceId = serviceId;
      this.type = type;
      this.payload = payload;
    }

    @Override
    public String toString() {
      return "Frame{service=" + serviceId + ", type=" + type + ", " + payload.length + " bytes}";
    }
  }

  // ------------------------------------------------------------------ Wi-Fi projection handshake

  /** The phone's side of the handshake that tells it where to connect for projection. */
  public static final class Handshake implements Closeable {
    private final Socket socket;
    private final DataInputStream in;
    private final DataOutputStream out;
    /** The car's access point, as the car answered the phone's info request. */
    public WifiDiscoveryProtos.WifiInfoResponse accessPoint;

    /** Connects to the car's handshake listener; a read waits at most timeoutMs. */
    public Handshake(String host, int port, int timeoutMs) throws IOException {
      socket = new Socket(host, port);
      socket.setSoTimeout(timeoutMs);
      in = new DataInputStream(socket.getInputStream());
      out = new DataOutputStream(socket.getOutputStream());
    }

    private void send(WifiDiscoveryProtos.WifiMessageType type, MessageLite message)
        throws IOException {
      byte[] body = message.toByteArray();
      synchronized (out) {
        out.writeShort(body.length);
        out.writeShort(type.getNumber());
        out.write(body);
        out.flush();
      }
    }

    /** Reads messages until one of the given type; pings are answered on the way. */
    private byte[] await(WifiDiscoveryProtos.WifiMessageType type) throws IOException {
      while (true) {
        int length = in.readUnsignedShort();
        int number = in.readUnsignedShort();
        byte[] body = new byte[length];
        in.readFully(body);
        if (number == WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_PING_REQUEST_BT_VALUE) {
          send(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_PING_RESPONSE_BT,
              WifiDiscoveryProtos.WifiPingResponse.newBuilder().setTimestampMs(
                  WifiDiscoveryProtos.WifiPingRequest.parseFrom(body).getTimestampMs()).build());
        } else if (number == type.getNumber()) {
          return body;
        } else {
          log("handshake: skipped message type " + number);
        }
      }
    }

    /** Answers the car's version request; the car then knows the phone is ready. */
    public WifiDiscoveryProtos.WifiVersionRequest ready(String instanceId, String name)
        throws IOException {
      WifiDiscoveryProtos.WifiVersionRequest request = WifiDiscoveryProtos.WifiVersionRequest
          .parseFrom(await(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_VERSION_REQUEST_BT));
      send(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_VERSION_RESPONSE_BT,
          WifiDiscoveryProtos.WifiVersionResponse.newBuilder()
              .setMajorVersion(request.getMajorVersion()).setMinorVersion(request.getMinorVersion())
              .setVersionStatus(WifiDiscoveryProtos.MessageStatus.STATUS_SUCCESS)
              .setDeviceSerial(instanceId)
              .setPhoneInfo(Common.PhoneInfo.newBuilder().setInstanceId(instanceId)
                  .setPhoneName(name))
              .build());
      return request;
    }

    /** Waits for the car to start projection, joins its Wi-Fi and accepts the start. */
    public WifiDiscoveryProtos.WifiStartRequest awaitStart() throws IOException {
      WifiDiscoveryProtos.WifiStartRequest start = WifiDiscoveryProtos.WifiStartRequest
          .parseFrom(await(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_REQUEST_START_BT));
      send(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_REQUEST_INFO_BT,
          WifiDiscoveryProtos.WifiInfoRequest.getDefaultInstance());
      accessPoint = WifiDiscoveryProtos.WifiInfoResponse
          .parseFrom(await(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_RESPONSE_INFO_BT));
      log("handshake: access point " + accessPoint.getWifiSsid() + " "
          + accessPoint.getWifiSecurityMode());
      send(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_CONNECT_STATUS_BT,
          WifiDiscoveryProtos.WifiConnectStatus.newBuilder()
              .setConnectStatus(WifiDiscoveryProtos.MessageStatus.STATUS_SUCCESS).build());
      send(WifiDiscoveryProtos.WifiMessageType.MESSAGE_WIFI_RESPONSE_START_BT,
          WifiDiscoveryProtos.WifiStartResponse.newBuilder().setIpAddress(start.getIpAddress())
              .setPort(start.getPort())
              .setStatus(WifiDiscoveryProtos.MessageStatus.STATUS_SUCCESS).build());
      return start;
    }

    @Override
    public void close() throws IOException {
      socket.close();
    }
  }

  // ------------------------------------------------------------------ projection session

  private final InputStream in;
  private final OutputStream out;
  private final Closeable link;
  private final List<Frame> received = new CopyOnWriteArrayList<>();
  private final Map<String, List<Protos.ServiceDescriptor>> services = new HashMap<>();
  private volatile boolean ended;
  private final Map<Integer, String> serviceTypes = new HashMap<>();
  private final Map<String, String> sensorValues = new HashMap<>();
  private int micFrames;
  private Protos.VideoFocusMode videoFocus;
  private volatile int videoSession;
  /** Whether the phone resumes its stream when the car gives video focus back (command line). */
  private volatile boolean resumeVideo;
  private int nextSessionId = 1;

  /** A session over a stream pair, e.g. a USB cable; link is closed with it (may be null). */
  public StandInPhone(InputStream in, OutputStream out, Closeable link) {
    this.in = in;
    this.out = out;
    this.link = link;
    Thread reader = new Thread(this::readFrames, "StandInPhone reader");
    reader.setDaemon(true);
    reader.start();
  }

  /** A session over TCP, where the car's projection listener is. */
  public static StandInPhone connect(String host, int port) throws IOException {
    Socket socket = new Socket(host, port);
    socket.setTcpNoDelay(true);
    return new StandInPhone(socket.getInputStream(), socket.getOutputStream(), socket);
  }

  private void readFrames() {
    DataInputStream input = new DataInputStream(in);
    try {
      while (true) {
        int serviceId = input.readUnsignedByte();
        int type = input.readUnsignedByte();
        byte[] payload = new byte[input.readInt()];
        input.readFully(payload);
        Frame frame = new Frame(serviceId, type, payload);
        received.add(frame);
        narrate(frame);
        if (serviceId == GalCore.CONTROL_SERVICE_ID && type == GalCore.BYEBYE_REQUEST) {
          log("car: byebye request");
          send(GalCore.CONTROL_SERVICE_ID, GalCore.BYEBYE_RESPONSE,
              Protos.ByeByeResponse.getDefaultInstance());
        }
        synchronized (received) {
          received.notifyAll();
        }
      }
    } catch (EOFException e) {
      log("car closed the session");
    } catch (IOException e) {
      log("session ended: " + e.getMessage());
    }
    ended = true;
    synchronized (received) {
      received.notifyAll();
    }
  }

  /** Logs what the car sends that the phone acts on; sensor reports only when their values change. */
  private void narrate(Frame frame) throws IOException {
    if (frame.serviceId == GalCore.CONTROL_SERVICE_ID) {
      if (frame.type == GalCore.SERVICE_DISCOVERY_RESPONSE) {
        for (Protos.ServiceDescriptor service
            : Protos.ServiceDiscoveryResponse.parseFrom(frame.payload).getServicesList()) {
          serviceTypes.put(service.getId(), service.getType());
          for (Protos.VideoConfiguration config : service.getVideoConfigsList()) {
            log("car offers video " + config.getCodecResolution() + " " + config.getFrameRate()
                + " density " + config.getDensity() + " real " + config.getRealDensity()
                + " margins " + config.getWidthMargin() + "x" + config.getHeightMargin());
          }
          if (service.hasTouchWidth()) {
            log("car touch screen " + service.getTouchWidth() + "x" + service.getTouchHeight());
          }
        }
      } else if (frame.type == GalCore.AUDIO_FOCUS_NOTIFICATION) {
        log("car: audio focus " + Protos.AudioFocusNotification.parseFrom(frame.payload).getState());
      } else if (frame.type == GalCore.NAV_FOCUS_NOTIFICATION) {
        log("car: navigation focus " + Protos.NavFocusNotification.parseFrom(frame.payload).getType());
      }
      return;
    }
    String service = serviceTypes.get(frame.serviceId);
    if (frame.type == GalCore.MEDIA_ACK && service != null && service.endsWith("_sink")) {
      log("car: " + service + " " + frame.serviceId + " acked session "
          + Protos.MediaAck.parseFrom(frame.payload).getSessionId());
    } else if (frame.type == GalCore.VIDEO_FOCUS_NOTIFICATION && "video_sink".equals(service)) {
      Protos.VideoFocusMode mode = Protos.VideoFocusNotification.parseFrom(frame.payload).getMode();
      log("car: video focus " + mode);
      // Back in front after the car's own screen: the phone resumes its stream with a key frame.
      if (resumeVideo && mode == Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED
          && videoFocus == Protos.VideoFocusMode.VIDEO_FOCUS_NATIVE && videoSession != 0) {
        // The resumed stream is one fixed byte array in the last video session, not a new encoding
        // of a phone screen.
        send(frame.serviceId, GalCore.MEDIA_DATA, Protos.MediaData.newBuilder().setSessionId(videoSession)
            .setData(ByteString.copyFrom(new byte[] {0, 0, 0, 1, 0x65, (byte) 0x88, 0})).build());
      }
      videoFocus = mode;
    } else if ("audio_source".equals(service) && frame.type == GalCore.MICROPHONE_RESPONSE) {
      log("car: microphone opened, session "
          + Protos.MicrophoneResponse.parseFrom(frame.payload).getSessionId());
    } else if ("audio_source".equals(service) && frame.type == GalCore.MEDIA_DATA
        && micFrames++ % 50 == 0) {
      log("car: microphone frames " + micFrames + " (" + frame.payload.length + " bytes)");
    } else if ("input_source".equals(service)) {
      Protos.InputReport report = Protos.InputReport.parseFrom(frame.payload);
      if (report.hasKey()) {
        log("car: key " + report.getKey().getKeyCode() + (report.getKey().getDown() ? " down" : " up"));
      } else if (report.getPointersCount() > 0) {
        log("car: touch action " + report.getAction() + " at " + report.getPointers(0).getX()
            + "," + report.getPointers(0).getY());
      }
    } else if ("sensor_source".equals(service)) {
      Protos.SensorReport report = Protos.SensorReport.parseFrom(frame.payload);
      String values = report.getValuesList() + " " + report.getFlagsList();
      if (!values.equals(sensorValues.put(report.getSensor(), values))) {
        log("car: sensor " + report.getSensor() + " " + values);
      }
    } else if ("bluetooth".equals(service)) {
      log("car: bluetooth message " + frame.type);
    }
  }

  public synchronized void send(int serviceId, int type, MessageLite message) throws IOException {
    out.write(GalCore.frame(serviceId, type, message.toByteArray()));
    out.flush();
  }

  public List<Frame> received() {
    return received;
  }

  public boolean isEnded() {
    return ended;
  }

  /** Waits for the first frame of that service and type the car sent, starting at index from. */
  public Frame await(int serviceId, int type, int from, long timeoutMs)
      throws InterruptedException, TimeoutException {
    long deadline = System.currentTimeMillis() + timeoutMs;
    synchronized (received) {
      while (true) {
        for (int i = from; i < received.size(); i++) {
          Frame frame = received.get(i);
          if (frame.serviceId == serviceId && frame.type == type) {
            return frame;
          }
        }
        long left = deadline - System.currentTimeMillis();
        if (left <= 0 || ended) {
          throw new TimeoutException("no frame " + serviceId + "/" + type);
        }
        received.wait(left);
      }
    }
  }

  /** Opens the session: the car answers with the services it offers. */
  public Protos.ServiceDiscoveryResponse discover(String name, String instanceId)
      throws IOException, InterruptedException, TimeoutException {
    // The device icon is a fixed four-byte array, not a whole image.
    send(GalCore.CONTROL_SERVICE_ID, GalCore.SERVICE_DISCOVERY_REQUEST,
        Protos.ServiceDiscoveryRequest.newBuilder().setDeviceName(name).setInstanceId(instanceId)
            .setIconFormat("png").setIcon(ByteString.copyFrom(new byte[] {(byte) 0x89, 'P', 'N', 'G'}))
            .build());
    Frame frame = await(GalCore.CONTROL_SERVICE_ID, GalCore.SERVICE_DISCOVERY_RESPONSE, 0, 10000);
    Protos.ServiceDiscoveryResponse response = Protos.ServiceDiscoveryResponse.parseFrom(frame.payload);
    for (Protos.ServiceDescriptor service : response.getServicesList()) {
      services.computeIfAbsent(service.getType(), k -> new ArrayList<>()).add(service);
    }
    return response;
  }

  /** The services of that type the car offers, in id order. */
  public List<Protos.ServiceDescriptor> services(String type) {
    List<Protos.ServiceDescriptor> list = services.get(type);
    return list == null ? new ArrayList<>() : list;
  }

  /** Id of the first service of that type, or of the audio sink of that stream and codec. */
  public int serviceId(String type) {
    return services(type).get(0).getId();
  }

  public int audioSinkId(Protos.AudioStreamType stream, Protos.MediaCodecType codec) {
    for (Protos.ServiceDescriptor service : services("audio_sink")) {
      if (service.getAudioStreamType() == stream && service.getCodecType() == codec) {
        return service.getId();
      }
    }
    throw new IllegalArgumentException("no audio sink " + stream + " " + codec);
  }

  // ------------------------------------------------------------------ what the phone sends

  /** Plays count 10 ms PCM frames (a 440 Hz tone) on an audio sink; returns the session id. */
  public int sendAudio(int sinkId, int count) throws IOException {
    // Only the sink's first audio configuration is read, and the setup always names PCM whatever
    // codec that sink lists; each frame holds samplingRate / 100 samples per channel, so a 48000
    // Hz stereo sink gets 480 samples and 1920 bytes per frame.
    Protos.AudioConfig config = descriptor(sinkId).getAudioConfigs(0);
    int sessionId = nextSessionId++;
    send(sinkId, GalCore.MEDIA_SETUP, Protos.MediaSetup.newBuilder()
        .setCodecType(Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM).build());
    send(sinkId, GalCore.MEDIA_START, Protos.MediaStart.newBuilder().setSessionId(sessionId).build());
    int samples = config.getSamplingRate() / 100;
    int channels = config.getNumberOfChannels();
    for (int i = 0; i < count; i++) {
      byte[] pcm = new byte[samples * channels * 2];
      for (int s = 0; s < samples; s++) {
        // The samples are a generated sine tone at amplitude 8000 that runs on from frame to
        // frame, not audio from a player as a real phone would send; each 16-bit value is written
        // low byte first into every channel.
        short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * (i * samples + s)
            / config.getSamplingRate()));
        for (int c = 0; c < channels; c++) {
          int at = (s * channels + c) * 2;
          pcm[at] = (byte) value;
          pcm[at + 1] = (byte) (value >> 8);
        }
      }
      send(sinkId, GalCore.MEDIA_DATA, Protos.MediaData.newBuilder().setSessionId(sessionId)
          .setTimestamp(i * 10000L).setData(ByteString.copyFrom(pcm)).build());
    }
    return sessionId;
  }

  public void stopAudio(int sinkId, int sessionId) throws IOException {
    send(sinkId, GalCore.MEDIA_STOP, Protos.MediaStop.newBuilder().setSessionId(sessionId).build());
  }

  /** Sends count H.264 access units (Annex B) on a video sink in its configuration index. */
  public int sendVideo(int sinkId, int configurationIndex, int count) throws IOException {
    int sessionId = nextSessionId++;
    send(sinkId, GalCore.MEDIA_SETUP, Protos.MediaSetup.newBuilder()
        .setCodecType(Protos.MediaCodecType.MEDIA_CODEC_VIDEO_H264_BP).build());
    send(sinkId, GalCore.MEDIA_START, Protos.MediaStart.newBuilder().setSessionId(sessionId)
        .setConfigurationIndex(configurationIndex).build());
    videoSession = sessionId;
    // The codec config and access units are fixed byte arrays in which only the loop index varies,
    // not video encoded from a phone screen; timestamps step by 33333 per unit, so unit 3 carries
    // 99999.
    send(sinkId, GalCore.MEDIA_CODEC_CONFIG, Protos.MediaData.newBuilder().setSessionId(sessionId)
        .setData(ByteString.copyFrom(new byte[] {0, 0, 0, 1, 0x67, 0x42, (byte) 0xc0, 0x1f,
            0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80})).build());
    for (int i = 0; i < count; i++) {
      byte[] unit = {0, 0, 0, 1, (byte) (i == 0 ? 0x65 : 0x41), (byte) 0x88, (byte) i};
      send(sinkId, GalCore.MEDIA_DATA, Protos.MediaData.newBuilder().setSessionId(sessionId)
          .setTimestamp(i * 33333L).setData(ByteString.copyFrom(unit)).build());
    }
    return sessionId;
  }

  public void requestVideoFocus(int sinkId, Protos.VideoFocusMode mode) throws IOException {
    send(sinkId, GalCore.VIDEO_FOCUS_REQUEST,
        Protos.VideoFocusRequest.newBuilder().setMode(mode).build());
  }

  public void requestAudioFocus(Protos.AudioFocusRequestType request) throws IOException {
    send(GalCore.CONTROL_SERVICE_ID, GalCore.AUDIO_FOCUS_REQUEST,
        Protos.AudioFocusRequest.newBuilder().setRequest(request).build());
  }

  public void requestNavigationFocus(Protos.NavFocusType type) throws IOException {
    send(GalCore.CONTROL_SERVICE_ID, GalCore.NAV_FOCUS_REQUEST,
        Protos.NavFocusRequest.newBuilder().setType(type).build());
  }

  public void notifyVoiceSession(Protos.VoiceSessionStatus status) throws IOException {
    send(GalCore.CONTROL_SERVICE_ID, GalCore.VOICE_SESSION_NOTIFICATION,
        Protos.VoiceSessionNotification.newBuilder().setStatus(status).build());
  }

  /** Opens (or closes) the car's microphone. */
  public void requestMicrophone(boolean open) throws IOException {
    // The request always allows one unacknowledged microphone frame, whatever the car could take.
    send(serviceId("audio_source"), GalCore.MICROPHONE_REQUEST,
        Protos.MicrophoneRequest.newBuilder().setOpen(open).setMaxUnacked(1).build());
  }

  /** Turn-by-turn: navigation active, one turn step, and the distance to it. */
  public void sendNavigation(String road, Protos.NavigationManeuver.NavigationType turn,
                             int meters) throws IOException {
    // Times and the destination distance are derived from meters, not from a route: 300 m gives 30
    // s to the step, and 3000 m and 300 s to the destination. The step always has one highlighted
    // straight lane.
    int id = serviceId("navigation_status");
    send(id, GalCore.NAVIGATION_STATUS, Protos.NavigationStatus.newBuilder()
        .setStatus(Protos.NavigationStatus.NavigationStatusEnum.ACTIVE).build());
    send(id, GalCore.NAVIGATION_STATE, Protos.NavigationState.newBuilder()
        .addSteps(Protos.NavigationStep.newBuilder()
            .setManeuver(Protos.NavigationManeuver.newBuilder().setType(turn))
            .setRoad(Protos.NavigationRoad.newBuilder().setName(road))
            .addLanes(Protos.NavigationLane.newBuilder().addLaneDirections(
                Protos.NavigationLane.LaneDirection.newBuilder()
                    .setShape(Protos.NavigationLane.LaneDirection.Shape.STRAIGHT)
                    .setIsHighlighted(true))))
        .build());
    send(id, GalCore.NAVIGATION_CURRENT_POSITION, Protos.NavigationCurrentPosition.newBuilder()
        .setStepDistance(Protos.NavigationStepDistance.newBuilder()
            .setDistance(Protos.NavigationDistance.newBuilder().setMeters(meters)
                .setDisplayValue(String.valueOf(meters))
                .setDisplayUnits(Protos.NavigationDistance.DistanceUnits.METERS))
            .setTimeToStepSeconds(meters / 10))
        .addDestinationDistances(Protos.NavigationDestinationDistance.newBuilder()
            .setDistance(Protos.NavigationDistance.newBuilder().setMeters(meters * 10)
                .setDisplayValue(String.valueOf(meters * 10))
                .setDisplayUnits(Protos.NavigationDistance.DistanceUnits.METERS))
            .setTimeToArrivalSeconds(meters))
        .setCurrentRoad(Protos.NavigationRoad.newBuilder().setName(road))
        .build());
  }

  /** Now playing: metadata with cover art, then the playback state (1 = playing). */
  public void sendMedia(String song, String artist, String album, byte[] albumArt, int state,
                        int seconds) throws IOException {
    int id = serviceId("media_playback_status");
    // The duration is always 240 s and the media source always "StandInPhone", whatever the song;
    // only the state and the playback seconds come from the caller.
    send(id, GalCore.MEDIA_METADATA, Protos.MediaPlaybackMetadata.newBuilder().setSong(song)
        .setArtist(artist).setAlbum(album).setAlbumArt(ByteString.copyFrom(albumArt))
        .setDurationSeconds(240).build());
    send(id, GalCore.MEDIA_PLAYBACK_STATUS, Protos.MediaPlaybackStatusReport.newBuilder()
        .setState(state).setMediaSource("StandInPhone").setPlaybackSeconds(seconds).build());
  }

  /** Asks the car to pair over Bluetooth with the phone's address. */
  public void requestPairing(String phoneAddress, int pairingMethod) throws IOException {
    send(serviceId("bluetooth"), GalCore.BLUETOOTH_PAIRING_REQUEST,
        Protos.BluetoothPairingRequest.newBuilder().setPhoneAddress(phoneAddress)
            .setPairingMethod(pairingMethod).build());
  }

  public void sendPairingResult(int status) throws IOException {
    send(serviceId("bluetooth"), GalCore.BLUETOOTH_AUTH_RESULT,
        Protos.BluetoothAuthenticationResult.newBuilder().setStatus(status).build());
  }

  /** Asks the car's Wi-Fi projection service for its access point. */
  public WifiDiscoveryProtos.WifiInfoResponse requestWifiCredentials()
      throws IOException, InterruptedException, TimeoutException {
    int id = serviceId("wifi_projection");
    int from = received.size();
    send(id, GalCore.WIFI_CREDENTIALS_REQUEST, WifiDiscoveryProtos.WifiInfoRequest.getDefaultInstance());
    return WifiDiscoveryProtos.WifiInfoResponse.parseFrom(
        await(id, GalCore.WIFI_CREDENTIALS_RESPONSE, from, 5000).payload);
  }

  /** Ends the session from the phone's side. */
  public void byeBye() throws IOException {
    send(GalCore.CONTROL_SERVICE_ID, GalCore.BYEBYE_REQUEST, Protos.ByeByeRequest.newBuilder()
        .setReason(Protos.ByeByeReason.USER_SELECTION).build());
  }

  private Protos.ServiceDescriptor descriptor(int id) {
    for (List<Protos.ServiceDescriptor> list : services.values()) {
      for (Protos.ServiceDescriptor service : list) {
        if (service.getId() == id) {
          return service;
        }
      }
    }
    throw new IllegalArgumentException("no service " + id);
  }

  @Override
  public void close() throws IOException {
    if (link != null) {
      link.close();
    } else {
      out.close();
    }
  }

  private static void log(String message) {
    System.out.println("[StandInPhone] " + message);
  }

  // ------------------------------------------------------------------ command line

  public static void main(String[] args) throws Exception {
    Map<String, String> options = new HashMap<>();
    for (int i = 0; i < args.length; i++) {
      String key = args[i];
      boolean flag = i + 1 >= args.length || args[i + 1].startsWith("--");
      options.put(key, flag ? "" : args[++i]);
    }
    String host = options.get("--host");
    if (host == null) {
      System.err.println("usage: --host HOST [--wpp-port P | --port P] [--id ID] [--name NAME]"
          + " [--audio N] [--video N] [--nav] [--media] [--focus] [--nav-focus] [--mic]"
          + " [--pair MAC] [--hold SECONDS] [--wait SECONDS]");
      System.exit(2);
    }
    String id = options.getOrDefault("--id", "stand-in-phone");
    String name = options.getOrDefault("--name", "Stand-in phone");

    Handshake handshake = null;
    int port;
    if (options.containsKey("--port")) {
      port = Integer.parseInt(options.get("--port"));
    } else {
      handshake = new Handshake(host, Integer.parseInt(options.getOrDefault("--wpp-port", "20002")),
          (int) TimeUnit.SECONDS.toMillis(Long.parseLong(options.getOrDefault("--wait", "300"))));
      handshake.ready(id, name);
      log("handshake done; waiting for the car to start projection");
      WifiDiscoveryProtos.WifiStartRequest start = handshake.awaitStart();
      log("car starts projection on " + start.getIpAddress() + ":" + start.getPort());
      port = start.getPort();
    }
    StandInPhone phone = connect(host, port);
    Protos.ServiceDiscoveryResponse response = phone.discover(name, id);
    log("projecting to " + response.getMake() + " " + response.getModel() + ", "
        + response.getServicesCount() + " services");
    if (options.containsKey("--focus")) {
      phone.requestAudioFocus(Protos.AudioFocusRequestType.AUDIO_FOCUS_GAIN);
    }
    if (options.containsKey("--nav-focus")) {
      phone.requestNavigationFocus(Protos.NavFocusType.NAV_FOCUS_PROJECTED);
    }
    if (options.containsKey("--video")) {
      int sink = phone.serviceId("video_sink");
      phone.resumeVideo = true;
      phone.requestVideoFocus(sink, Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED);
      phone.sendVideo(sink, 0, Integer.parseInt(options.get("--video")));
    }
    if (options.containsKey("--audio")) {
      int sink = phone.audioSinkId(Protos.AudioStreamType.AUDIO_STREAM_MEDIA,
          Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM);
      phone.sendAudio(sink, Integer.parseInt(options.get("--audio")));
    }
    if (options.containsKey("--nav")) {
      phone.sendNavigation("Main Street", Protos.NavigationManeuver.NavigationType.TURN_NORMAL_LEFT,
          300);
    }
    if (options.containsKey("--media")) {
      phone.sendMedia("Song", "Artist", "Album", new byte[] {(byte) 0x89, 'P', 'N', 'G'}, 1, 0);
      Thread.sleep(1000);
      phone.sendMedia("Song", "Artist", "Album", new byte[] {(byte) 0x89, 'P', 'N', 'G'}, 1, 1);
    }
    if (options.containsKey("--mic")) {
      phone.requestMicrophone(true);
    }
    if (options.containsKey("--pair")) {
      phone.requestPairing(options.get("--pair"), 4);
    }
    long hold = Long.parseLong(options.getOrDefault("--hold", "0"));
    long until = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(hold);
    while (!phone.isEnded() && (hold == 0 || System.currentTimeMillis() < until)) {
      Thread.sleep(200);
    }
    if (!phone.isEnded()) {
      phone.byeBye();
      Thread.sleep(500);
    }
    Map<String, Integer> counts = new HashMap<>();
    for (Frame frame : phone.received()) {
      counts.merge(frame.serviceId + "/" + frame.type, 1, Integer::sum);
    }
    log("frames from the car (service/type=count): " + counts);
    phone.close();
    if (handshake != null) {
      handshake.close();
    }
  }
}
