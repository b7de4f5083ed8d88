/*
 * Handles one projection session at a time, with mGal holding it and null meaning none.
 * onTransportConnected sets up display, sensors, input and audio, builds the GalIntegration and
 * starts it. Phone info then marks the session live. A disconnect, an error or a byebye leads
 * through stopSession to onSessionEnded, which tears the parts down and tells TransportManager.
 * State changes are posted to the connect handler so that they run one at a time.
 */
package com.jallatec.android.auto.connect.gal;

import android.content.Context;
import android.os.Handler;

import com.jallatec.android.auto.AndroidAutoApp;
import com.jallatec.android.auto.GeneralConst;
import com.jallatec.android.auto.audio.AndroidAutoAudioManager;
import com.jallatec.android.auto.base.car.CarInfoUtils;
import com.jallatec.android.auto.base.repository.database.AppDatabase;
import com.jallatec.android.auto.base.utils.HandlerUtil;
import com.jallatec.android.auto.base.utils.LogUtils;
import com.jallatec.android.auto.connect.device.DeviceManagement;
import com.jallatec.android.auto.connect.hotspot.HotSpotManager;
import com.jallatec.android.auto.connect.transport.TransportBean;
import com.jallatec.android.auto.connect.transport.TransportManager;
import com.jallatec.android.auto.connect.usb.UsbHostManager;
import com.jallatec.android.auto.connect.wireless.AACarWifi;
import com.jallatec.android.auto.input.InputManager;
import com.jallatec.android.auto.navigation.NavigationManager;
import com.jallatec.android.auto.navigation.NavigationStatusListenerImpl;
import com.jallatec.android.auto.projection.display.MainScreenProjectionManager;
import com.jallatec.android.auto.sensors.SensorManager;
import com.jallatec.android.auto.ui.AndroidAutoWindowManager;
import com.google.android.projection.proto.Common;
import com.google.android.projection.proto.Protos;
import com.google.android.projection.protocol.GalReceiver;
import com.google.android.projection.protocol.Transport;

/**
 * Runs one projection session per transport: builds the GalIntegration with the car services,
 * starts and stops the parts that serve the session, and reports the session state to
 * TransportManager.
 */
public final class GalManager {
    private static final String TAG = "GalManager";
    // How long a phone has to answer the car's byebye request before the session is stopped anyway.
    private static final long BYEBYE_TIMEOUT_MS = 2000;

    /**
     * Volatile so that the double-checked locking in get() never hands out a half-built instance.
     */
    private static volatile GalManager sInstance;

    // Session events are handled one after another on the connect handler.
    private final Handler mHandler = HandlerUtil.getConnectHandler();

    /**
     * Volatile because callbacks and stopGal read it off the handler thread. Each reader copies it
     * to a local first, because it can become null at any time.
     */
    private volatile GalIntegration mGal;
    private SensorManager mSensorManager;
    private volatile boolean mGalConnected;
    private volatile int mNavFocusType;

    private final GalReceiver.AppMessageListener mAppMessageListener =
            new GalReceiver.AppMessageListener() {
                @Override
                public void onVoiceSessionNotification(int voiceSessionStatus) {
                    LogUtils.d(TAG, "onVoiceSessionNotification: " + voiceSessionStatus);
                    AndroidAutoAudioManager.get().setVoiceSessionState(voiceSessionStatus);
                }

                @Override
                public void onPoorWirelessNetworkConnectivity() {
                    LogUtils.w(TAG, "onPoorWirelessNetworkConnectivity");
                }

                @Override
                public void onDisconnected(Transport.StopReason reason) {
                    LogUtils.i(TAG, "onDisconnected: " + reason);
                    // Teardown is posted rather than run here, so that it runs on the connect
                    // handler in order with other session events.
                    mHandler.post(() -> onSessionEnded());
                }

                @Override
                public void onUnrecoverableError(Protos.MessageStatus error) {
                    LogUtils.e(TAG, "onUnrecoverableError: " + error);
                    // The stop is posted, so it does not run on the session thread that reported
                    // the error.
                    stopSession(Transport.StopReason.TRANSPORT_ERROR);
                }

                @Override
                public void onBatteryStatusNotification(int batteryPercentage, int belowThreshold,
                                                        boolean ignoringBatteryOptimizations) {
                    LogUtils.i(TAG, "onBatteryStatusNotification: " + batteryPercentage
                            + " belowThreshold = " + belowThreshold);
                }

                @Override
                public void onNavigationFocusRequest(int focusState) {
                    // The focus is stored before it is forwarded, so getNavFocusType already gives
                    // the new value while NavigationManager handles it.
                    mNavFocusType = focusState;
                    NavigationManager.get().handleNavigationFocusRequest(focusState);
                }
            };

    private final GalReceiver.ByeByeHandler mByeByeHandler = new GalReceiver.ByeByeHandler() {
        @Override
        public void onByeByeRequest(int reason) {
            LogUtils.i(TAG, "onByeByeRequest: " + reason);
            GalIntegration gal = mGal;
            if (gal != null && gal.galReceiver != null) {
                // The phone asked to leave, so it gets its response before the session is stopped.
                gal.galReceiver.sendByeByeResponse();
            }
            stopSession(Transport.StopReason.BYEBYE);
        }

        @Override
        public void onByeByeResponse() {
            LogUtils.i(TAG, "onByeByeResponse");
            // This response answers the car's own request sent by stopGal, so the stop reason is
            // USER_SELECTION.
            stopSession(Transport.StopReason.USER_SELECTION);
        }
    };

    private GalManager() {
    }

    public static GalManager get() {
        if (sInstance == null) {
            synchronized (GalManager.class) {
                if (sInstance == null) {
                    sInstance = new GalManager();
                }
            }
        }
        return sInstance;
    }

    public GalIntegration getGal() {
        return mGal;
    }

    public int getNavFocusType() {
        return mNavFocusType;
    }

    public boolean isGalConnected() {
        return mGalConnected;
    }

    public void setGalConnected(boolean galConnected) {
        mGalConnected = galConnected;
    }

    /**
     * Called on the connect handler when a phone has opened a transport.
     */
    public void onTransportConnected(Transport transport) {
        LogUtils.i(TAG, "onTransportConnected");
        Context context = AndroidAutoApp.get();
        // Display, sensors and input come first, because gal.init takes the sensor source from
        // mSensorManager.
        MainScreenProjectionManager.get().init();
        MainScreenProjectionManager.get().configDisplay();
        mSensorManager = new SensorManager();
        mSensorManager.init(context);
        InputManager.get().init();

        GalReceiverAdapter phoneInfoReceiver = new GalReceiverAdapter(this);
        GalIntegration gal = new GalIntegration();
        // No TLS credentials are provisioned on this head unit; the receiver gets none.
        gal.init(mSensorManager.mSensorSource, mAppMessageListener, phoneInfoReceiver,
                phoneInfoReceiver, mByeByeHandler, null, new NavigationStatusListenerImpl(),
                CarInfoUtils.INSTANCE.getCarInfo(), new AACarWifi(), mHandler, null, null, null,
                HotSpotManager.get().provider.getBssid());
        // mGal is set before audio setup and start, so callbacks fired during start already find
        // the session.
        mGal = gal;
        AndroidAutoAudioManager.get().init(gal);
        AndroidAutoAudioManager.get().setAudioSinkAndSource(context, gal);
        gal.start(transport);
    }

    /**
     * Service discovery is done: the phone projects from now on.
     */
    static void handlePhoneInfo(GalManager manager, Common.PhoneInfo phoneInfo, String sshPublicKey) {
        // Hands the work to the connect handler, so onPhoneInfo runs in order with teardown.
        manager.mHandler.post(() -> manager.onPhoneInfo(phoneInfo));
    }

    static void showProjectedModeIcon(GalManager manager, byte[] iconBytes, String imageFormat) {
        LogUtils.d(TAG, "projected mode icon: " + imageFormat + " " + (iconBytes == null ? 0 : iconBytes.length));
    }

    private void onPhoneInfo(Common.PhoneInfo phoneInfo) {
        LogUtils.i(TAG, "onPhoneInfo: " + phoneInfo.getInstanceId());
        // The head of the transport queue is taken to be the transport of this session.
        TransportBean transportBean = TransportManager.get().getLinkedBlockingQueue().peek();
        if (transportBean != null) {
            // For link type 1, the device address goes in the second argument, and for other types
            // in the first. Link type 1 is also the type that onSessionEnded resets through
            // UsbHostManager.
            if (transportBean.getLinkType() == 1) {
                AppDatabase.getInstance().deviceDao().updateInstanceId("", transportBean.getDeviceAddress(),
                        phoneInfo.getInstanceId());
            } else {
                AppDatabase.getInstance().deviceDao().updateInstanceId(transportBean.getDeviceAddress(), "",
                        phoneInfo.getInstanceId());
            }
        }
        // The flag is set before TransportManager is told, so anything it triggers already sees
        // the session as connected.
        mGalConnected = true;
        TransportManager.get().onGalConnected();
        if (mSensorManager != null) {
            mSensorManager.startWork();
        }
        AndroidAutoWindowManager.get().androidAutoWindowChange(
                GeneralConst.AndroidAutoWindowKey.AA_WINDOW_CREATE);
    }

    private void onSessionEnded() {
        GalIntegration gal = mGal;
        // A second end call finds mGal null and returns, so the teardown runs only once per
        // session.
        if (gal == null) {
            return;
        }
        // mGal is cleared before destroy, so stopGal and the byebye handler stop finding a session
        // that is being torn down.
        mGal = null;
        gal.destroy();
        AndroidAutoAudioManager.get().disConnect();
        if (mSensorManager != null) {
            mSensorManager.shutdown();
            mSensorManager = null;
        }
        InputManager.get().release();
        MainScreenProjectionManager.get().stopRender();
        NavigationManager.get().disConnect();
        mNavFocusType = 0;
        AndroidAutoWindowManager.get().androidAutoWindowChange(
                GeneralConst.AndroidAutoWindowKey.AA_WINDOW_RELEASE);

        // The head is read before onGalDisconnected, so the reset below uses the entry of the
        // session that just ended.
        TransportBean transportBean = TransportManager.get().getLinkedBlockingQueue().peek();
        TransportManager.get().onGalDisconnected();
        // A phone still plugged in is reset so that it leaves accessory mode; UsbReceiver ignores
        // the detach and attach this causes.
        if (transportBean != null && transportBean.getLinkType() == 1
                && UsbHostManager.get().getUsbDevice(transportBean.getDeviceAddress()) != null) {
            // The flag is set before the reset, so the detach and attach that the reset causes are
            // ignored.
            UsbHostManager.get().setProgrammaticReset(true);
            UsbHostManager.get().resetUsbDevice(transportBean.getDeviceAddress());
        }
    }

    // Stopping joins the session's I/O threads, so it never runs on one of them.
    private void stopSession(Transport.StopReason reason) {
        mHandler.post(() -> {
            GalIntegration gal = mGal;
            // Checking galReceiver here, and again in stopGal, means stop is only called on a
            // session whose receiver exists.
            if (gal != null && gal.galReceiver != null) {
                gal.stop(reason);
            }
        });
    }

    /**
     * Ends the session at the user's request: the phone is told good-bye, and the transport closes
     * when its byebye response comes (mByeByeHandler), or after BYEBYE_TIMEOUT_MS without one.
     */
    public void stopGal() {
        GalIntegration gal = mGal;
        LogUtils.i(TAG, "stopGal: " + (gal != null));
        if (gal == null || gal.galReceiver == null) {
            return;
        }
        // The stop reason is saved before the request is sent, so it is already stored when the
        // session ends.
        DeviceManagement.get().updateDeviceStopReason(GeneralConst.StopReason.USER_SELECTION);
        gal.sendByeByeRequest(Protos.ByeByeReason.USER_SELECTION);
        mHandler.postDelayed(() -> {
            // A session that already ended, or a newer one, no longer matches the copied gal. In
            // that case the timeout does nothing.
            if (mGal == gal) {
                stopSession(Transport.StopReason.USER_SELECTION);
            }
        }, BYEBYE_TIMEOUT_MS);
    }
}
