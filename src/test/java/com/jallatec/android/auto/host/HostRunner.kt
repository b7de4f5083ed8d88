package com.jallatec.android.auto.host

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.graphics.SurfaceTexture
import android.hardware.usb.UsbManager
import android.location.Location
import android.location.LocationManager
import android.media.MediaFormat
import android.net.Uri
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.TextureView
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.usb.ShadowUsbCable
import com.jallatec.android.auto.media.MediaManager
import com.jallatec.android.auto.projection.display.MainScreenProjectionManager
import com.jallatec.eas.mapsdk.model.request.GetGuideInfoRequest
import com.jallatec.eas.mapsdk.model.request.LaunchMapRequest
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.jallatec.eas.mapsdk.model.response.LanesInfo
import framework.service.HeadUnitFrameworkService
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaCodec
import phone.StandInPhone
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.TextView
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.service.AndroidAutoService
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import com.jallatec.android.auto.connect.hotspot.WifiUtils
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import org.robolectric.shadows.ShadowSystemProperties
import com.jallatec.android.auto.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Starts the app on Robolectric as the head unit does and keeps it running:
 *
 *     mvn -q test -Dtest=HostRunner -Dhost.seconds=30 [-Dhost.enable=0] [-Dhost.paired=AA:BB:CC:DD:EE:01[=phone-id]]
 *         [-Dhost.tap=bt_start|bt_cancel] [-Dhost.connect=AA:BB:CC:DD:EE:01] [-Dhost.client=1]
 *         [-Dhost.mediasession=1] [-Dhost.usb=SERIAL] [-Dhost.do=action,action,...]
 *
 * The runner only plays the system: it registers the head unit's stand-in services (HeadUnit), sets
 * persist.vendor.androidauto.enable, grants the manifest's permissions, sends BOOT_COMPLETED, binds
 * the projection-session service as the head unit's projection controller does, runs the services the
 * app starts, and launches the launcher activity as a tap on its icon. host.paired puts phones paired
 * on an earlier drive into the known-phones table (with the id the phone gave then); host.tap taps that
 * button of the first dialog. The car's access point is up on this machine (interface lo, 127.0.0.1),
 * Bluetooth and GPS are on, and the H.264 decoder passes each unit through to the window's surface.
 * host.connect plays the projection controller, which connects to the session service and starts
 * projection with that phone once it is near; host.client plays an app bound to the binder API;
 * host.mediasession plays a head unit whose media UI shows the app's media session (no media center);
 * host.usb plugs a phone with that serial number into the USB port, which then runs a session over
 * the cable. Once a phone projects, host.do runs its actions, one every two seconds:
 * touch (tap the middle of the projection), drive (a GPS fix, speed 12.5 m/s, gear D), ring and
 * hangup (a call on the car's phone line), next (the media center's next button), key-next (the
 * controller's next key), session-next (the media session's next), art (the media center reads the
 * cover), home and front (the controller's UI category 8 and 1), guide (the map framework's
 * getGuideInfo), launch (its launchMap), native-map (a head-unit map starts guiding), disconnect
 * and delete (through the binder API), unplug (the USB cable).
 * It prints the app's log, each change of the screen and what the head unit's services get, and
 * stays up for host.seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class, ShadowSoftApWifiManager::class, ShadowUsbCable::class])
@LazyApplication(LazyLoad.ON)
class HostRunner {
    private var screen = ""
    private val activities = ArrayList<ActivityController<*>>()
    private var tap = System.getProperty("host.tap", "")
    private val connect = System.getProperty("host.connect", "")
    private val actions = ArrayDeque(System.getProperty("host.do", "").split(',').filter { it.isNotBlank() })
    private var connectAsked = false
    private var nextAction = 0L
    private var surfaceGiven: TextureView? = null
    private var mapEventsShown = 0
    private var mapClientShown = false
    private var nowPlaying: String? = null
    @Volatile
    private var usbPhone: StandInPhone? = null
    private lateinit var apps: HeadUnitApps
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun run() {
        val seconds = System.getProperty("host.seconds", "10").toLong()
        val enabled = System.getProperty("host.enable", "1") != "0"
        ShadowLog.stream = System.out
        HeadUnit.install(enabled)
        say("system: head-unit services registered, persist.vendor.androidauto.enable=${if (enabled) 1 else 0}")
        ShadowSystemProperties.override(WifiUtils.PROP_AP_INTERFACE, "lo")
        ShadowSoftApWifiManager.setApState(WifiManager.WIFI_AP_STATE_ENABLED, SoftApConfiguration.Builder()
            .setSsid("HeadUnitAP").setPassphrase("Abcdefgh1234", SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION)
            .setBand(SoftApConfiguration.BAND_5GHZ).build())
        say("system: access point HeadUnitAP up on interface lo (${WifiUtils.getHostIp()})")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1024, 1024) { input, output ->
            say("system: H.264 decoder got ${input.remaining()} bytes")
            output.put(input)
        })
        ShadowAudioTrack.addAudioDataListener { track, data, _ ->
            say("system: AudioTrack (usage ${track.audioAttributes.usage}) played ${data.size} bytes")
        }
        say("system: process started, application ${app.javaClass.name}")
        HeadUnit.grantPermissions()
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        HeadUnit.poolIdle() // the start's reset of the known phones comes first
        System.getProperty("host.paired", "").split(',').filter { it.isNotBlank() }.forEachIndexed { i, entry ->
            val (address, instanceId) = (entry.split('=') + "").take(2)
            AppDatabase.getInstance()!!.deviceDao()!!.insertOrUpdate(Device().apply {
                name = "Phone ${i + 1}"; btAddress = address; wppState = 11; isAgreement = true
                instance_id = instanceId.ifEmpty { null }
            })
            say("system: known phone $address (paired on an earlier drive)")
        }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        say("system: BOOT_COMPLETED sent")
        pump(200)
        val service = Robolectric.buildService(AndroidAutoService::class.java, Intent("jallatec.projection.PROJECTION_SESSION_SERVICE"))
            .create().bind()
        apps = HeadUnitApps(service, ::say)
        say("system: projection controller bound ${AndroidAutoService::class.java.simpleName}")
        pump(200)
        apps.connectController()
        if (System.getProperty("host.client", "") == "1") apps.bindApiClient()
        if (System.getProperty("host.mediasession", "") == "1") {
            // this head unit has no media center: now playing goes to the app's media session
            MediaManager::class.java.getDeclaredField("mediacenterStrategy").apply { isAccessible = true }
                .setBoolean(MediaManager.getInstance(), false)
            apps.connectMediaController()
        }
        pump(200)
        say("user: taps the launcher icon")
        activities.add(Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup())
        System.getProperty("host.usb", "").takeIf { it.isNotEmpty() }?.let { plugUsb(it) }
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            pump(100)
            // The projection controller starts projection with that phone once it is near the car.
            if (connect.isNotEmpty() && WPPManager.get().isDeviceWppReady(connect) && !TransportManager.get().isGALProcessing() &&
                AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(connect)?.projectionState != 32 && !connectAsked) {
                connectAsked = true
                apps.startProjection(connect)
            }
            if (actions.isNotEmpty() && GalManager.get().isGalConnected && System.currentTimeMillis() > nextAction) {
                if (nextAction == 0L) nextAction = System.currentTimeMillis() + 2000 else act(actions.removeFirst())
                nextAction = maxOf(nextAction, System.currentTimeMillis() + 2000)
            }
        }
        say("system: $seconds s over, stopping")
    }

    private fun act(action: String) {
        say("do: $action")
        val center = HeadUnit.mediaCenter
        val client = center.getClient(app.packageName)
        val framework = HeadUnit.mapFramework
        when (action) {
            "touch" -> MainScreenProjectionManager.get().textureView!!.let { view ->
                val (x, y) = view.width / 2f to view.height / 2f
                say("user: touches the projection at $x,$y (view ${view.width}x${view.height})")
                for (motion in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, motion, x, y, 0))
                }
            }
            "drive" -> {
                shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
                    .apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() })
                HeadUnit.car.setProperty(GEAR, 0, 8)
                HeadUnit.car.setProperty(SPEED, 0, 12.5f)
                say("car: GPS fix 31.23,121.47, gear D (8), speed 12.5 m/s")
            }
            "ring", "hangup" -> app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE,
                if (action == "ring") TelephonyManager.EXTRA_STATE_RINGING else TelephonyManager.EXTRA_STATE_IDLE))
            "next" -> say("media center: next answered ${center.sendControl(client, 3)}")
            "key-next" -> apps.command(7) { writeInt(3); writeInt(1) }
            "session-next" -> apps.controller!!.seekToNext()
            "art" -> center.readPlaybackText(client, 6).let { uri ->
                val bytes = uri?.takeIf { it.startsWith("content://") }?.let { u ->
                    app.contentResolver.openInputStream(Uri.parse(u))!!.use { it.readBytes() }
                }
                say("media center: cover '$uri' has ${bytes?.size} bytes ${bytes?.joinToString(" ") { "%02x".format(it) }}")
            }
            "home", "front" -> apps.command(3) { writeInt(if (action == "home") 8 else 1) }
            "guide" -> framework.requestMap(app.packageName, HeadUnitFrameworkService.MAP_GET_GUIDE_INFO, GetGuideInfoRequest())
                .let { say("map framework: getGuideInfo answered ${it?.success} ${it?.model}") }
            "launch" -> framework.requestMap(app.packageName, HeadUnitFrameworkService.MAP_LAUNCH_MAP, LaunchMapRequest())
                .let { say("map framework: launchMap answered ${it?.success}") }
            "native-map" -> framework.notifyNaviStatus("com.headunit.navi", 1, 3)
            "disconnect" -> apps.apiDevice(11, connect)
            "delete" -> apps.apiDevice(13, connect)
            "unplug" -> unplugUsb()
            else -> say("unknown action $action")
        }
    }

    /** A phone is plugged in; asked into accessory mode it comes back as an accessory and projects over the cable. */
    private fun plugUsb(serial: String) {
        ShadowUsbCable.newAppProcess()
        val usb = shadowOf(app.getSystemService(UsbManager::class.java))
        val plain = ShadowUsbCable.phone("/dev/bus/usb/001/002", 0x4ee1, serial)
        say("user: plugs phone $serial into the USB port")
        usb.addOrUpdateUsbDevice(plain, true)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, plain))
        waitPumping { ShadowUsbCable.accessoryStarts.get() > 0 }
        say("system: phone switched to accessory mode ${ShadowUsbCable.accessoryStrings}")
        usb.removeUsbDevice(plain)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, plain))
        val accessory = ShadowUsbCable.phone("/dev/bus/usb/001/003", 0x2d00, serial)
        usb.addOrUpdateUsbDevice(accessory, true)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, accessory))
        waitPumping { ShadowUsbCable.opened.any { it.device == accessory } && GalManager.get().gal != null }
        val cable = ShadowUsbCable.opened.last { it.device == accessory }
        usbPhone = StandInPhone(cable.fromCar(), cable.toCar(), null).also { phone ->
            Thread {
                println("[StandInPhone] ${phone.discover("Pixel", serial).servicesCount} services over USB")
                phone.sendMedia("Wired song", "Artist", "Album", byteArrayOf(0x89.toByte(), 'P'.code.toByte()), 1, 0)
                // the cable's pipe breaks when the thread that last wrote to it ends: at unplug
                while (!phone.isEnded && usbPhone != null) Thread.sleep(200)
            }.start()
        }
    }

    private fun unplugUsb() {
        val device = ShadowUsbCable.opened.last().device
        shadowOf(app.getSystemService(UsbManager::class.java)).removeUsbDevice(device)
        usbPhone = null
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device))
    }

    private fun waitPumping(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            pump(50)
        }
    }

    /** Lets the app run for [millis]: background threads in real time, the main looper with them. */
    private fun pump(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        HeadUnit.runStartedServices()
        if (::apps.isInitialized) apps.runPending()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            say("system: activity started: $intent")
            if (intent.component?.packageName == app.packageName) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(intent.component!!.className) as Class<Activity>
                activities.add(Robolectric.buildActivity(type, intent).setup())
            }
        }
        // A finished activity goes through onPause, onStop and onDestroy, as the system drives it.
        activities.removeAll { controller ->
            controller.get().isFinishing.also { if (it) controller.pause().stop().destroy() }
        }
        // The system hands the projection view its surface once its window is drawn.
        MainScreenProjectionManager.get().textureView?.takeIf { it.isAttachedToWindow && it !== surfaceGiven }?.let { view ->
            surfaceGiven = view
            val window = view.rootView.layoutParams
            say("system: projection surface ${window.width}x${window.height} ready")
            view.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(false), window.width, window.height)
        }
        showServices()
        showScreen()
    }

    /** What the head unit's map framework and media center got from the app. */
    private fun showServices() {
        val framework = HeadUnit.mapFramework
        if (!mapClientShown && framework.mapClients.containsKey(app.packageName)) {
            mapClientShown = true
            say("map framework: map client ${app.packageName} registered")
        }
        while (mapEventsShown < framework.mapEvents.size) {
            val event = framework.mapEvents[mapEventsShown++]
            say("map framework: " + when (val model = event.model) {
                null -> "map status ${event.status}"
                is GuidingInfoModel -> "guide: turn icon ${model.turnIconId}, ${model.nextTurnDistance} m to ${model.nextRoadName}, " +
                    "${model.remainDistance} m / ${model.remainTime} s left"
                is LanesInfo -> "lanes: " + model.laneItemList.joinToString { "lane ${it.laneIndex} icon ${it.laneIconId}" }
                else -> model.javaClass.simpleName
            })
        }
        val client = HeadUnit.mediaCenter.getClient(app.packageName) ?: return
        val playing = HeadUnit.mediaCenter.readPlaybackText(client, 1)?.let { "'$it' by ${HeadUnit.mediaCenter.readPlaybackText(client, 2)}" }
        if (playing != nowPlaying) {
            nowPlaying = playing
            say("media center: now playing $playing")
        }
    }
    private fun showScreen() {
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
        val windows = WindowManagerGlobal.getInstance().windowViews.filter { it.isAttachedToWindow }
        val now = windows.joinToString("\n") { view -> describe(view, dialogs.firstOrNull { it.window?.decorView === view }) }
        if (now != screen) {
            screen = now
            say("screen:" + if (now.isEmpty()) " (nothing of this app shown)" else "\n$now")
        }
        if (tap.isNotEmpty()) {
            val button = dialogs.firstNotNullOfOrNull { d ->
                d.window?.decorView?.findViewById<View>(d.context.resources.getIdentifier(tap, "id", d.context.packageName))
            }
            if (button != null) {
                say("user: taps '${(button as? TextView)?.text ?: tap}'")
                tap = ""
                button.performClick()
            }
        }
    }

    private fun describe(view: View, dialog: Dialog?): String {
        val params = view.layoutParams as? WindowManager.LayoutParams
        val what = dialog?.javaClass?.simpleName ?: "window \"${params?.title}\""
        val texts = ArrayList<String>()
        collect(view, texts)
        val size = "${params?.width}x${params?.height}, type ${params?.type}"
        return "  $what ($size)" + if (texts.isEmpty()) "" else ": " + texts.joinToString(" | ")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> texts.add("[${view.text}]")
            is TextView -> if (view.text.isNotEmpty()) texts.add(view.text.toString())
            is ViewGroup -> for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
            else -> texts.add(view.javaClass.simpleName)
        }
    }

    private fun say(line: String) = println("[host] $line")

    companion object {
        const val GEAR = 289408001
        const val SPEED = 291504647
    }
}
