package com.jallatec.android.auto.host

import android.app.Activity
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
 *         [-Dhost.tap=bt_start|bt_cancel] [-Dhost.connect=AA:BB:CC:DD:EE:01]
 *
 * The runner only plays the system: it registers the head unit's stand-in services (HeadUnit), sets
 * persist.vendor.androidauto.enable, grants the manifest's permissions, sends BOOT_COMPLETED, binds
 * the projection-session service as the head unit's projection controller does, runs the services the
 * app starts, and launches the launcher activity as a tap on its icon. host.paired puts phones paired
 * on an earlier drive into the known-phones table (with the id the phone gave then); host.tap taps that
 * button of the first dialog. The car's access point is up on this machine (interface lo, 127.0.0.1);
 * host.connect plays the projection controller that starts projection with that phone once it is near.
 * It prints the app's log and each change of the screen, and stays up for host.seconds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class, ShadowSoftApWifiManager::class])
@LazyApplication(LazyLoad.ON)
class HostRunner {
    private var screen = ""
    private val activities = ArrayList<ActivityController<*>>()
    private var tap = System.getProperty("host.tap", "")
    private var connectAsked = false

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
        val app = RuntimeEnvironment.getApplication()
        say("system: process started, application ${app.javaClass.name}")
        HeadUnit.grantPermissions()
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
        Robolectric.buildService(AndroidAutoService::class.java, Intent("jallatec.projection.PROJECTION_SESSION_SERVICE"))
            .create().bind()
        say("system: projection controller bound ${AndroidAutoService::class.java.simpleName}")
        pump(200)
        say("user: taps the launcher icon")
        activities.add(Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup())
        val end = System.currentTimeMillis() + seconds * 1000
        val connect = System.getProperty("host.connect", "")
        while (System.currentTimeMillis() < end) {
            pump(100)
            // The projection controller starts projection with that phone once it is near the car.
            if (connect.isNotEmpty() && WPPManager.get().isDeviceWppReady(connect) && !TransportManager.get().isGALProcessing() &&
                AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(connect)?.projectionState != 32 && !connectAsked) {
                say("controller: start projection with $connect")
                connectAsked = true
                TransportManager.get().connectAndroidAuto(connect, false)
            }
        }
        say("system: $seconds s over, stopping")
    }

    /** Lets the app run for [millis]: background threads in real time, the main looper with them. */
    private fun pump(millis: Long) {
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        HeadUnit.runStartedServices()
        val app = RuntimeEnvironment.getApplication()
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
        showScreen()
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
}
