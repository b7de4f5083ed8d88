package com.google.android.projection.protocol;

import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.android.projection.common.UsedByNative;
import com.google.android.projection.proto.Common;
import com.google.android.projection.proto.Protos;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manage and interact with GAL sources (like a phone).
 */
public class GalReceiver implements NativeObject, ControllerCallbacks {
  private static final String TAG = "AHU.GAL_RECEIVER";
  
  private static final boolean VERBOSE_LOGGING_ENABLED = false;
  
  static {
    ReceiverLibJni.load();
  }
  
  /**
   * The int constants below copy protobuf enum numbers, so callers can pass them straight to the
   * native setters and compare them with callback arguments.
   */
  public static final int BYEBYE_REASON_USER_SELECTION = 1;
  
  /**
   * Used for head unit with driver side is on the left.
   */
  public static final int DRIVER_SIDE_LEFT = 0;
  
  /**
   * Used for head unit with driver side is on the right.
   */
  public static final int DRIVER_SIDE_RIGHT = 1;
  
  /**
   * Driver side in the center.
   */
  public static final int DRIVER_SIDE_CENTER = 2;
  
  /* Audio focus states. */
  public static final int AUDIO_FOCUS_STATE_GAIN =
      Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN.getNumber();
  
  public static final int AUDIO_FOCUS_STATE_LOSS =
      Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS.getNumber();
  
  public static final int AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK =
      Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK.getNumber();
  
  public static final int AUDIO_FOCUS_STATE_LOSS_TRANSIENT =
      Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_LOSS_TRANSIENT.getNumber();
  
  public static final int AUDIO_FOCUS_STATE_GAIN_TRANSIENT =
      Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN_TRANSIENT.getNumber();
  
  public static final int AUDIO_FOCUS_STATE_GAIN_MEDIA_ONLY =
      Protos.AudioFocusStateType.AUDIO_FOCUS_STATE_GAIN_MEDIA_ONLY.getNumber();
  
  public static final int AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY =
      Protos.AudioFocusStateType.
          AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY.getNumber();
  
  /* Audio focus request types. */
  public static final int AUDIO_FOCUS_RELEASE =
      Protos.AudioFocusRequestType.AUDIO_FOCUS_RELEASE.getNumber();
  
  public static final int AUDIO_FOCUS_GAIN =
      Protos.AudioFocusRequestType.AUDIO_FOCUS_GAIN.getNumber();
  
  public static final int AUDIO_FOCUS_GAIN_TRANSIENT =
      Protos.AudioFocusRequestType.AUDIO_FOCUS_GAIN_TRANSIENT.getNumber();
  
  public static final int AUDIO_FOCUS_GAIN_TRANSIENT_MAY_DUCK =
      Protos.AudioFocusRequestType.AUDIO_FOCUS_GAIN_TRANSIENT_MAY_DUCK.getNumber();
  
  /* Voice recognition states. */
  public static final int VOICE_RECOGNITION_STATE_STARTED =
      Protos.VoiceSessionStatus.VOICE_SESSION_START.getNumber();
  
  public static final int VOICE_RECOGNITION_STATE_ENDED =
      Protos.VoiceSessionStatus.VOICE_SESSION_END.getNumber();
  
  /* Navigation focus states. */
  public static final int NAVIGATION_FOCUS_STATE_NATIVE =
      Protos.NavFocusType.NAV_FOCUS_NATIVE.getNumber();
  
  public static final int NAVIGATION_FOCUS_STATE_PROJECTED =
      Protos.NavFocusType.NAV_FOCUS_PROJECTED.getNumber();
  
  /**
   * Listener responsible for updating mode/phone/etc status.
   */
  public interface AppMessageListener {
    void onVoiceSessionNotification(int voiceSessionStatus);
    
    void onPoorWirelessNetworkConnectivity();
    
    // Called once the GAL session is over.
    void onDisconnected(@Nullable Transport.StopReason reason);
    
    void onUnrecoverableError(Protos.MessageStatus error);
    
    void onBatteryStatusNotification(int batteryPercentage, int belowThreshold,
                                     boolean ignoringBatteryOptimizations);
    
    void onNavigationFocusRequest(int focusState);
  }
  
  /**
   * Listener responsible for handling audio focus request from phone.
   */
  public interface AudioFocusListener {
    void onAudioFocusRequest(int focusRequestType);
  }
  
  /**
   * Listener responsible for handling phone info.
   */
  public interface PhoneInfoListener {
    void onPhoneInfoAvailable(Common.PhoneInfo phoneInfo,
                              @Nullable String sshPublicKey);
  }
  
  /**
   * Listener responsible for handling phone mode icon.
   */
  public interface ProjectedModeIconReceiver {
    void setProjectedModeIcon(byte[] image, String imageFormat);
  }
  
  /**
   * Handler for byebye requests and responses from the phone.
   */
  public interface ByeByeHandler {
    void onByeByeRequest(int reason);
    
    void onByeByeResponse();
  }
  
  /**
   * Wrapper class for car information.
   */
  public static class CarInfo {
    @UsedByNative public String manufacturer;
    @UsedByNative public String model;
    @UsedByNative public String modelYear;
    @UsedByNative public String vehicleId;
    @UsedByNative public int driverPosition;
    @UsedByNative public String headUnitMake;
    @UsedByNative public String headUnitModel;
    @UsedByNative public String headUnitSoftwareBuild;
    @UsedByNative public String headUnitSoftwareVersion;
    @UsedByNative public boolean canPlayNativeMediaDuringVr;
    @UsedByNative public int sessionConfiguration;
    @UsedByNative public String displayName;
    
    /**
     * The whole object goes to nativeSetCarInfo at the end of the GalReceiver constructor, so
     * every field must be filled before the receiver is built.
     */
    public CarInfo(String vehicleManufacturer,
                   String vehicleModel,
                   String vehicleModelYear,
                   String vehicleId,
                   int driverPosition,
                   String headUnitMake,
                   String headUnitModel,
                   String headUnitSoftwareBuild,
                   String headUnitSoftwareVersion,
                   boolean canPlayNativeMediaDuringVr,
                   int sessionConfiguration,
                   String carName) {
      manufacturer = vehicleManufacturer;
      model = vehicleModel;
      modelYear = vehicleModelYear;
      this.vehicleId = vehicleId;
      this.driverPosition = driverPosition;
      this.headUnitMake = headUnitMake;
      this.headUnitModel = headUnitModel;
      this.headUnitSoftwareBuild = headUnitSoftwareBuild;
      this.headUnitSoftwareVersion = headUnitSoftwareVersion;
      this.canPlayNativeMediaDuringVr = canPlayNativeMediaDuringVr;
      this.sessionConfiguration = sessionConfiguration;
      this.displayName = carName;
    }
  }
  
  /**
   * Set by nativeInit to the core's handle. It is the handle given to each provider in
   * registerCarService().
   */
  @UsedByNative private long mNativeGalReceiver;

  /** The Java stand-in for the native core (stubs/.../protocol/GalCore) behind the native methods. */
  private final GalCore mCore = new GalCore(this);
  
  private final AppMessageListener mAppMessageListener;
  private final AudioFocusListener mAudioFocusListener;
  private final ProjectedModeIconReceiver mProjectedModeIconReceiver;
  private final PhoneInfoListener mPhoneInfoListener;
  private final ByeByeHandler mByeByeHandler;
  private final InputOutputThreads mGalio;
  private final Handler handler;
  private final SparseArray<CarServiceProvider> mRegisteredServices =
      new SparseArray<>();
  
  /**
   * Set by FrameParser.onTerminating and never cleared, so after teardown begins no service can be
   * registered and start() always throws.
   */
  private final AtomicBoolean mStopping = new AtomicBoolean();
  
  /**
   * Listener for user switch requests from the phone.
   */
  public interface UserSwitchListener {
    void onUserSwitchRequest(ConnectedDevice connectedDevice);
    
    void onCarConnectedDevicesRequest();
  }
  
  public GalReceiver(AppMessageListener appMessageListener,
                     AudioFocusListener audioFocusListener,
                     ProjectedModeIconReceiver modeIconReceiver,
                     ByeByeHandler byeByeHandler,
                     Handler mHandler,
                     CarInfo carInfo,
                     String certificate,
                     String key,
                     String hostName) {
    
    // Supplies a do-nothing PhoneInfoListener, so serviceDiscoveryRequestCallback can call it
    // without a null check.
    this(appMessageListener, audioFocusListener, modeIconReceiver,
        (sshInfo, sha) -> {}, byeByeHandler, mHandler,
        carInfo, certificate, key, hostName);
  }
  
  /**
   * Constructs and initializes an instance of a GalReceiver with the given
   * listener and config.
   *
   * @param appMessageListener     The listener which is notified for
   *                               session events.
   * @param audioFocusListener     The listener which is notified to update
   *                               audio focus.
   * @param modeIconReceiver       The listener which is notified when
   *                               received projected mode icon from phone.
   * @param phoneInfoListener      The listener which is notified when
   *                               received phone information.
   * @param byeByeHandler          The handler for exit procedure of GAL.
   * @param mHandler               The |Handler| to use with all
   *                               input/output threads and callbacks.
   * @param carInfo                Car information sent to the phone.
   * @param certificate            SSL certificate
   * @param key                    SSL private key
   * @param hostName               Host name used for the SSL setup
   */
  public GalReceiver(AppMessageListener appMessageListener,
                            AudioFocusListener audioFocusListener,
                            ProjectedModeIconReceiver projectedModeIconReceiver,
                            PhoneInfoListener phoneInfoListener,
                            ByeByeHandler byeByeHandler,
                            Handler mHandler,
                            CarInfo carInfo,
                            String certificate,
                            String key,
                            String hostName) {
    
    this.mAppMessageListener = appMessageListener;
    this.mAudioFocusListener = audioFocusListener;
    this.mProjectedModeIconReceiver = projectedModeIconReceiver;
    this.mPhoneInfoListener = phoneInfoListener;
    this.mByeByeHandler = byeByeHandler;
    this.handler = mHandler;
    // The parser holds this receiver and calls its native methods from the I/O threads, which
    // begin only in start().
    mGalio = new InputOutputThreads(mHandler, new FrameParser(this));
    nativeInit();
    
    // A credential failure aborts construction, so no half-configured receiver reaches callers.
    // Car info is sent only after the credentials are accepted.
    if (!nativeSetCreds(certificate, key, hostName)) {
      throw new RuntimeException("SSL initialization failed");
    }
    
    nativeSetCarInfo(carInfo);
  }
  
  /**
   * <pre>
   * Registers a car provider instance with galapi.
   *
   * @param serviceId The service ID to handle messages for.
   * @param carServiceProvider The car service provider.
   * @return true if the service was created successfully. Note, if false is
   * returned, the provider passed in is still being managed by the GalReceiver
   * class.
   * </pre>
   */
  public boolean registerCarService(
      int serviceId,
      CarServiceProvider carServiceProvider) {
    
    if (mStopping.get()) {
      throw new RuntimeException("can't register services after teardown");
    }
    
    // A duplicate ID throws and leaves the already registered provider in place.
    if (mRegisteredServices.get(serviceId) != null) {
      throw new IllegalArgumentException("this service ID is already taken");
    }
    
    // Stored before create() runs, so a provider whose create() fails stays in the map. destroy()
    // will still destroy it, and start() will still try to register it natively.
    mRegisteredServices.put(serviceId, carServiceProvider);
    
    // registration cannot happen until |create()| runs
    boolean carServiceProviderCreated = carServiceProvider.create(
        serviceId, mNativeGalReceiver);
    
    if (!carServiceProviderCreated) {
      Log.e(TAG, "Service " + serviceId + " failed to init.");
      return false;
    }
    
    return true;
  }
  
  /**
   * Starts message processing.
   */
  public void start(Transport transport) {
    // Providers must already be registered here, since startCarServices() only walks the map once.
    if (mStopping.get()) {
      throw new RuntimeException("can't be started after teardown");
    }
    
    // register services.
    startCarServices();
    
    nativeSetTransportConfigurationListener(transport);
    
    // Services and the transport listener are set up before the native start. The I/O threads
    // start last, so no frame moves before the native side is ready.
    nativeStart();
    
    mGalio.start(transport);
  }
  
  /**
   * Stops the input/output threads.
   */
  public void stop(Transport.StopReason stopReason) {
    mGalio.stop(stopReason);
  }
  
  /**
   * Sends a byebye request to the phone.
   *
   * @param reason reason for the byebye request.
   */
  public void sendByeByeRequest(int reason) {
    nativeSendByeByeRequest(reason);
  }
  
  /**
   * Replies to a byebye request from the phone.
   *
   * @see #sendByeByeRequest(int)
   */
  public void sendByeByeResponse() {
    nativeSendByeByeResponse();
  }
  
  /**
   * Destroys all currently running car services. It's expected that all car
   * services do their own specialized shutdown routine when this is called.
   *
   */
  private void destroyCarServices() {
    // Every provider is destroyed, including ones whose create() or native registration failed.
    for (int i = 0; i < mRegisteredServices.size(); i++) {
      int serviceId = mRegisteredServices.keyAt(i);
      CarServiceProvider carService =
          mRegisteredServices.get(serviceId);
      carService.destroy();
    }
    // Clearing means a second destroy() finds nothing to destroy again.
    mRegisteredServices.clear();
  }
  
  /**
   * Registers all car services with the native receiver.
   *
   * @return if any service was registered.
   *
   */
  private boolean startCarServices() {
    int failedRegistrations = 0;
    for (int i = 0; i < mRegisteredServices.size(); i++) {
      int serviceId = mRegisteredServices.keyAt(i);
      CarServiceProvider carService =
          mRegisteredServices.get(serviceId);
      boolean registerSuccessful =
          nativeRegister(carService.getNativeInstance());
      if (!registerSuccessful) {
        Log.e(TAG, "Service " + serviceId + " failed to register.");
        failedRegistrations++;
      }
    }
    // True when at least one service registered. With 3 services and 2 failures, 2 < 3 gives true;
    // with all 3 failing, or an empty map, it gives false.
    return (failedRegistrations < mRegisteredServices.size());
  }
  
  @Override
  public long getNativeInstance() {
    return mNativeGalReceiver;
  }
  
  /**
   * Set active navigation focus state.
   */
  public void sendNavigationFocusState(int focusState) {
    nativeSetNavFocus(focusState);
  }
  
  /**
   * Set active car audio focus state.
   *
   * @param focusState one of the AUDIO_FOCUS_STATE_* values
   * @param sessionStopped whether the audio session was stopped
   */
  public void setAudioFocus(int focusState,
                            boolean sessionStopped) {
    
    nativeSetAudioFocus(focusState, sessionStopped);
  }
  
  /**
   * Updates call availability on the car side.
   */
  public void setCallAvailability(boolean available) {
    nativeSetCallAvailability(available);
  }
  
  /**
   * Sends car connected devices to phone.
   */
  @Deprecated
  public void sendCarConnectedDevices(List<ConnectedDevice> connectedDevices,
                                      boolean canSelectAudioInput,
                                      boolean canSelectAudioOutput) {
    
    nativeSendCarConnectedDevices(connectedDevices,
        canSelectAudioInput, canSelectAudioOutput);
  }
  
  public void sendUserSwitchResponse(int response,
                                     ConnectedDevice connectedDevice) {
    
    nativeSendUserSwitchResponse(response, connectedDevice);
  }
  
  @Override
  public void audioFocusRequestCallback(int audioFocusRequestType) {
    mAudioFocusListener.onAudioFocusRequest(audioFocusRequestType);
  }
  
  @Override
  public void batteryStatusNotificationCallback(
      int batteryPercentage,
      int belowThreshold,
      boolean ignoringBatteryOptimizations) {
    
    mAppMessageListener.onBatteryStatusNotification(batteryPercentage,
        belowThreshold, ignoringBatteryOptimizations);
  }
  
  @Override
  public void carConnectedDevicesRequestCallback() {
    // deprecated.
    Log.w(TAG, "carConnectedDevicesRequestCallback: " +
        "user switch is not support, ignored.");
  }
  
  /**
   * Cleans up and destroys this GalReceiver.
   */
  @Override
  public void destroy() {
    // destroy all registered services
    destroyCarServices();
    
    // Services are destroyed before the native shutdown, while the handle they were created with
    // is still in use.
    nativeShutdown();
  }
  
  @Override
  public void highLatencyCallback(int[] controllerPingMetrics) {
    // Unlike the other callbacks, this one is posted to the supplied Handler rather than run on
    // the calling thread.
    handler.post(new Runnable() {
      @Override
      public void run() {
        mAppMessageListener.onPoorWirelessNetworkConnectivity();
      }
    });
  }
  
  @Override
  public void navigationFocusCallback(int navigationFocusRequest) {
    Log.i(TAG, "navigation focus request from phone");
    mAppMessageListener.onNavigationFocusRequest(navigationFocusRequest);
  }
  
  @Override
  public void serviceDiscoveryRequestCallback(
      byte[] emptyMessage,
      byte[] projectedModeIcon,
      byte[] displayId,
      String standardSshPort,
      String projectedModeSshPort,
      String projectedModeSshRsaHostKey) {
    
    mProjectedModeIconReceiver.setProjectedModeIcon(projectedModeIcon,
        standardSshPort);
    
    Common.PhoneInfo.Builder builder = Common.PhoneInfo.newBuilder();
    // Protobuf builder setters reject null, so the instance ID is left unset when no host key
    // arrives.
    if (projectedModeSshRsaHostKey != null) {
      builder.setInstanceId(projectedModeSshRsaHostKey);
    }
    Common.PhoneInfo phoneInfo =  builder.build();
    mPhoneInfoListener.onPhoneInfoAvailable(phoneInfo, projectedModeSshPort);
  }
  
  @Override
  public void bugreportRequestCallback(long packageModel) {
    // unsupported.
  }
  
  @Override
  public void userSwitchRequestCallback(ConnectedDevice connectedDevice) {
    // deprecated
    Log.w(TAG, "userSwitchRequestCallback: " +
        "user switch is not support, ignored.");
  }
  
  @Override
  public void voiceSessionNotificationCallback(int voiceSessionStatus) {
    Log.i(TAG, "Voice session notification, status = "
        + voiceSessionStatus);
    mAppMessageListener.onVoiceSessionNotification(voiceSessionStatus);
  }
  
  @Override
  public void latencyBackToNormalCallback(int[] controllerPingMetrics) {
    // unsupported.
  }
  
  @Override
  public void unrecoverableErrorCallback(int errorMessageStatus) {
    Log.d(TAG, "Encountered unrecoverable error!");
    
    // A ping timeout stops the I/O threads with PING_TIMEOUT and is not reported as an error. Any
    // other status goes to the listener.
    if (errorMessageStatus == Protos.MessageStatus.STATUS_PING_TIMEOUT.getNumber()) {
      stop(Transport.StopReason.PING_TIMEOUT);
    } else {
      // forNumber returns null for a status this protobuf version does not know, so the listener
      // may receive null.
      mAppMessageListener.onUnrecoverableError(
          Protos.MessageStatus.forNumber(errorMessageStatus));
    }
  }
  
  @Override
  public void byeByeRequestCallback(int reason) {
    Log.i(TAG, "ByeByeRequest from phone, reason:" + reason);
    mByeByeHandler.onByeByeRequest(reason);
  }
  
  @Override
  public void byeByeResponseCallback() {
    Log.i(TAG, "ByeByeResponse from phone");
    mByeByeHandler.onByeByeResponse();
  }
  
  /**
   * wrapper for a car device.
   */
  @UsedByNative
  public static class ConnectedDevice {
    @UsedByNative public final String deviceName;
    @UsedByNative public final int deviceId;
    
    @UsedByNative
    public ConnectedDevice(String deviceName, int deviceId) {
      this.deviceName = deviceName;
      this.deviceId = deviceId;
    }
  }
  
  public static class FrameParser implements InputOutputThreads.FrameParser {
    private final GalReceiver galReceiver;
    
    private Runnable mOnQueueFlushed;

    /**
     * |galReceiver| is the receiver this parser belongs to.
     */
    public FrameParser(GalReceiver galReceiver) {
      this.galReceiver = galReceiver;
    }

    @Override
    public int dequeueOutgoingFrame(byte[] encodedFrameBuffer) {
      // Returns 0 when the native side has no frame to send.
      int encodedFrameSize = galReceiver.
          nativeGetEncodedFrame(encodedFrameBuffer);

      // Only an empty queue during teardown, after a flush was requested, leads to the native
      // shutdown preparation and then the flush callback.
      if (encodedFrameSize == 0 &&
          galReceiver.mStopping.get() &&
          mOnQueueFlushed != null) {
        // the controller queue is drained while stopping: prepare shutdown.
        galReceiver.nativePrepareShutdown();

        Log.i(TAG, "Controller queue is empty");

        mOnQueueFlushed.run();
      }
      return encodedFrameSize;
    }

    @Override
    public void enqueueIncomingFrame(byte[] data, int dataLen) {
      galReceiver.nativeQueueIncoming(data, dataLen);
    }

    @Override
    public int getFrameSizeToRead(byte[] headerBuffer, int headerSize) {
      // Only the buffer is passed. The native side decides from the header how many more bytes to
      // read, and headerSize is not used.
      return galReceiver.nativeGetAdditionalBytesToRead(headerBuffer);
    }

    @Override
    public void onTerminating(@Nullable Runnable onQueueFlushed) {
      // Set before flushing, so the empty-queue check in dequeueOutgoingFrame already sees it as
      // stopping.
      galReceiver.mStopping.set(true);
      if (onQueueFlushed != null) {
        Log.i(TAG, "onTerminating, flushing controller queue");
        // Stored before the flush is requested, so the callback is in place whenever the drained
        // queue is next observed.
        this.mOnQueueFlushed = onQueueFlushed;
        galReceiver.nativeFlushControllerChannelQueue();
      } else {
        // flushing is not necessary
        Log.i(TAG, "onTerminating, prepare shutdown");
        // With no flush callback, queued outgoing frames are not waited for; shutdown preparation
        // happens immediately.
        galReceiver.nativePrepareShutdown();
      }
    }

    /**
     * The reason may be null, and it is forwarded unchanged to onDisconnected.
     */
    @Override
    public void onThreadsTerminated(@Nullable Transport.StopReason reason) {
      // report to external callback listener that GAL session is over
      galReceiver.mAppMessageListener.onDisconnected(reason);
    }
  }

  private void nativeInit() {
    mNativeGalReceiver = mCore.init();
  }
  private boolean nativeSetTransportConfigurationListener(
      ConnectionConfigurationCallbacks callbacks) {
    return true;
  }
  // The stand-in core has no TLS layer, so there are no credentials to check.
  private boolean nativeSetCreds(String certificate,
                                 String key,
                                 String hostName) {
    return true;
  }
  private native void nativeSetIdentityInfo(String manufacturer,
                                            String projectedMode,
                                            String unit,
                                            String packageName);
  private native void nativeSetHeadUnitInfo(String name,
                                            String manufacturer,
                                            String type,
                                            String version);
  private void nativeStart() {
    mCore.start();
  }
  private boolean nativeRegister(long carServiceInstance) {
    return mCore.register(carServiceInstance);
  }
  // User switch is not supported by the stand-in core (see the callbacks above).
  private void nativeSendCarConnectedDevices(
      List<ConnectedDevice> connectedDevices,
      boolean canSelectAudioInput,
      boolean canSelectAudioOutput) {}
  
  private void nativeSendUserSwitchResponse(
      int response,
      ConnectedDevice connectedDevice) {}
  
  private void nativeSetAudioFocus(int focusState,
                                   boolean sessionStopped) {
    mCore.setAudioFocus(focusState, sessionStopped);
  }
  private void nativeSetCallAvailability(boolean available) {
    mCore.setCallAvailability(available);
  }
  private void nativeSetNavFocus(int focusState) {
    mCore.setNavFocus(focusState);
  }
  private void nativePrepareShutdown() {
    mCore.prepareShutdown();
  }
  private void nativeFlushControllerChannelQueue() {
    mCore.flushControllerChannelQueue();
  }
  private void nativeShutdown() {
    mCore.shutdown();
  }
  private int nativeQueueIncoming(byte[] inputBuffer, int inputSize) {
    return mCore.queueIncoming(inputBuffer, inputSize);
  }
  private int nativeGetEncodedFrame(byte[] outputBuffer) {
    return mCore.getEncodedFrame(outputBuffer);
  }
  
  private void nativeSendByeByeRequest(int byebyeReason) {
    mCore.sendByeByeRequest(byebyeReason);
  }
  private void nativeSendByeByeResponse() {
    mCore.sendByeByeResponse();
  }
  
  private int nativeGetAdditionalBytesToRead(byte[] peekBuffer) {
    return mCore.getAdditionalBytesToRead(peekBuffer);
  }
  
  private void nativeSetCarInfo(CarInfo info) {
    mCore.setCarInfo(info);
  }
}
