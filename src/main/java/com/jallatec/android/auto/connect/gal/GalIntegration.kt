/*
 * Builds one GalReceiver and registers the car-side services it offers the projecting phone, each
 * under an integer service id. Fixed services use ids 1 to 12, and display video sinks and input
 * sources take ids counting up from 13. init must run before start, stop or sendByeByeRequest,
 * because those use galReceiver with !! and throw while it is null. destroy tears the receiver
 * down, clears it and releases the Bluetooth endpoint manager. The created service objects stay in
 * public fields so other code can reach them after init.
 */
package com.jallatec.android.auto.connect.gal

import android.os.Handler
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothEndpointManager
import com.jallatec.android.auto.media.MediaManager
import com.jallatec.android.auto.navigation.NavigationConst
import com.jallatec.android.auto.navigation.NavigationStatusListenerImpl
import com.jallatec.android.auto.projection.display.DisplayManager
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.AudioSink
import com.google.android.projection.protocol.AudioSource
import com.google.android.projection.protocol.BluetoothEndpoint
import com.google.android.projection.protocol.CarWifi
import com.google.android.projection.protocol.GalReceiver
import com.google.android.projection.protocol.NavigationStatus
import com.google.android.projection.protocol.PhoneStatus
import com.google.android.projection.protocol.SensorSource
import com.google.android.projection.protocol.Transport
import com.google.android.projection.protocol.WifiProjectionEndpoint
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmField

class GalIntegration {
    companion object {
        private const val TAG = "GalIntegration"

        /**
         * These ids are the keys passed to registerCarService in init; id 1 is registered only
         * when a car Wi-Fi BSSID is supplied.
         */
        private const val WIFI_PROJECTION_SERVICE_ID = 1
        private const val SENSOR_SERVICE_ID = 2
        private const val AUDIO_SERVICE_MEDIA_PCM_ID = 3
        private const val AUDIO_SERVICE_MEDIA_AAC_ID = 4
        private const val AUDIO_SERVICE_GUIDANCE_PCM_ID = 5
        private const val AUDIO_SERVICE_GUIDANCE_AAC_ID = 6
        private const val AUDIO_SOURCE_SERVICE_ID = 7
        private const val BLUETOOTH_SERVICE_ID = 8
        private const val NAVIGATION_STATUS_SERVICE_ID = 9
        private const val MEDIA_PLAYBACK_STATUS_SERVICE_ID = 10
        private const val MEDIA_BROWSE_SERVICE_ID = 11
        private const val PHONE_STATUS_SERVICE_ID = 12
        /**
         * NUM_AUDIO_SINKS sizes audioSinks, and init maps indices 0 to 3 onto service ids 3 to 6,
         * e.g. AUDIO_SINK_INDEX_GUIDANCE_PCM (2) is registered as AUDIO_SERVICE_GUIDANCE_PCM_ID
         * (5).
         */
        const val NUM_AUDIO_SINKS = 4
        const val AUDIO_SINK_INDEX_MEDIA_PCM = 0
        const val AUDIO_SINK_INDEX_MEDIA_AAC = 1
        const val AUDIO_SINK_INDEX_GUIDANCE_PCM = 2
        const val AUDIO_SINK_INDEX_GUIDANCE_AAC = 3
    }

    @JvmField
    var galReceiver: GalReceiver? = null
    var sensors: SensorSource? = null
    var bluetooth: BluetoothEndpoint? = null
    /**
     * Entries stay null until init fills every slot.
     */
    var audioSinks = arrayOfNulls<AudioSink>(NUM_AUDIO_SINKS)
    var audioSource: AudioSource? = null
    var navigationStatus: NavigationStatus? = null
    var wifiProjEndpoint: WifiProjectionEndpoint? = null
    var phoneStatus: PhoneStatus? = null

    // Display services are registered with ids following the fixed service ids
    private val nextDisplayServiceId = AtomicInteger(13)

    /**
     * The receiver is destroyed only if one exists, so a second call skips that part, but the
     * Bluetooth release runs on every call and throws if BluetoothEndpointManager.get() returns
     * null.
     */
    fun destroy() {
        galReceiver?.let {
            it.destroy()
            LogUtils.d(TAG, "galReceiver, destroy")
            galReceiver = null
        }
        BluetoothEndpointManager.get()!!.release()
    }

    /**
     * Always returns true; a failure such as a null DisplayManager or MediaManager instance
     * surfaces as an exception, not as false.
     */
    fun init(
        sensorSource: SensorSource?,
        appMessageListener: GalReceiver.AppMessageListener?,
        projectedModeIconReceiver: GalReceiver.ProjectedModeIconReceiver?,
        listener: GalReceiver.PhoneInfoListener?,
        byeByeHandler: GalReceiver.ByeByeHandler?,
        userSwitchListener: GalReceiver.UserSwitchListener?,
        navigationStatusListener: NavigationStatusListenerImpl?,
        carInfo: GalReceiver.CarInfo?,
        carWifi: CarWifi?,
        handler: Handler?,
        rootCert: String?,
        clientCert: String?,
        privateKey: String?,
        carWifiBssid: String?
    ): Boolean {
        galReceiver = GalReceiver(
            appMessageListener,
            AndroidAutoAudioManager.get().audioFocusListener,
            projectedModeIconReceiver,
            listener,
            byeByeHandler,
            handler,
            carInfo,
            rootCert,
            clientCert,
            privateKey
        )
        sensors = sensorSource
        // Each display takes two consecutive ids, video sink first, e.g. two displays get 13 and
        // 14, then 15 and 16. The counter is never reset, so calling init again on the same
        // instance continues from the next unused id.
        for (display in DisplayManager.get()!!.allDisplay) {
            galReceiver!!.registerCarService(nextDisplayServiceId.getAndIncrement(), display.videoSink)
            galReceiver!!.registerCarService(nextDisplayServiceId.getAndIncrement(), display.inputSource)
        }
        for (i in audioSinks.indices) {
            // Sink i wraps the audio manager's i-th listener, so getAudioListeners must return at
            // least NUM_AUDIO_SINKS entries or this indexing throws.
            audioSinks[i] = AudioSink(AndroidAutoAudioManager.get().getAudioListeners()[i])
        }
        audioSource = AudioSource(
            Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM,
            AndroidAutoAudioManager.get().audioSourceListener
        )
        // Uses a safe call, so bluetooth is null when the manager returns null, and it is then
        // registered under BLUETOOTH_SERVICE_ID as null.
        bluetooth = BluetoothEndpointManager.get()?.getBluetoothEndpoint()
        navigationStatus = NavigationStatus(
            navigationStatusListener,
            NavigationConst.DEFAULT_MIN_INTERVAL_MS,
            Protos.NavigationStatusService.InstrumentClusterType.ENUM, NavigationConst.DEFAULT_NAVIGATION_WIDTH,
            NavigationConst.DEFAULT_NAVIGATION_HEIGHT, NavigationConst.DEFAULT_NAVIGATION_COLOR_DEPTH_BITS
        )
        // The phone status callback only logs the number of calls and the signal strength; nothing
        // else is done with them.
        phoneStatus =
            PhoneStatus { calls, signalStrength ->
                LogUtils.d(
                    TAG,
                    StringBuilder("onPhoneStatus: calls=").append(calls.size)
                        .append(", signalStrength=").append(signalStrength).toString()
                )
            }
        galReceiver!!.registerCarService(SENSOR_SERVICE_ID, sensors)
        galReceiver!!.registerCarService(BLUETOOTH_SERVICE_ID, bluetooth)
        galReceiver!!.registerCarService(AUDIO_SERVICE_MEDIA_PCM_ID, audioSinks[AUDIO_SINK_INDEX_MEDIA_PCM])
        galReceiver!!.registerCarService(AUDIO_SERVICE_MEDIA_AAC_ID, audioSinks[AUDIO_SINK_INDEX_MEDIA_AAC])
        galReceiver!!.registerCarService(AUDIO_SERVICE_GUIDANCE_PCM_ID, audioSinks[AUDIO_SINK_INDEX_GUIDANCE_PCM])
        galReceiver!!.registerCarService(AUDIO_SERVICE_GUIDANCE_AAC_ID, audioSinks[AUDIO_SINK_INDEX_GUIDANCE_AAC])
        galReceiver!!.registerCarService(AUDIO_SOURCE_SERVICE_ID, audioSource)
        galReceiver!!.registerCarService(NAVIGATION_STATUS_SERVICE_ID, navigationStatus)
        galReceiver!!.registerCarService(MEDIA_PLAYBACK_STATUS_SERVICE_ID, MediaManager.getInstance()!!.getMediaPlaybackStatus())
        galReceiver!!.registerCarService(MEDIA_BROWSE_SERVICE_ID, MediaManager.getInstance()!!.getMediaBrowser())
        galReceiver!!.registerCarService(PHONE_STATUS_SERVICE_ID, phoneStatus)
        // Without a BSSID no Wi-Fi projection service is registered and wifiProjEndpoint keeps
        // whatever value it held before.
        if (carWifiBssid != null) {
            wifiProjEndpoint = WifiProjectionEndpoint(carWifiBssid, carWifi)
            galReceiver!!.registerCarService(WIFI_PROJECTION_SERVICE_ID, wifiProjEndpoint)
        }
        return true
    }

    fun sendByeByeRequest(reason: Protos.ByeByeReason) {
        // The receiver takes the reason's protobuf wire number, not the enum itself.
        galReceiver!!.sendByeByeRequest(reason.number)
        LogUtils.d(TAG, "sendByeByeRequest, reason = " + reason)
    }

    fun start(transport: Transport?) {
        // Throws NullPointerException if init has not run or destroy has already cleared
        // galReceiver.
        galReceiver!!.start(transport)
    }

    fun stop(reason: Transport.StopReason?) {
        // Same precondition as start: galReceiver must still be set.
        galReceiver!!.stop(reason)
    }
}
