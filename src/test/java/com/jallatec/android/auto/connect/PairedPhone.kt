package com.jallatec.android.auto.connect

import android.net.wifi.SoftApConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.connect.hotspot.ShadowSoftApWifiManager
import com.jallatec.android.auto.connect.hotspot.WifiUtils
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties
import phone.StandInPhone
import java.io.Closeable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ThreadPoolExecutor

/**
 * The head unit with its access point up on this machine (127.0.0.1) and a stand-in phone paired
 * on an earlier drive: its row is in the known-phones table. The phone reaches the car over
 * loopback as it would over the car's Wi-Fi.
 */
class PairedPhone(
    val btAddress: String = "AA:BB:CC:DD:EE:01",
    val instanceId: String = "phone-1",
    firstOnThisCar: Boolean = true
) : Closeable {
    /** What DeviceManagement told its listeners: "projecting=true|false" and "error=<code>/<message>". */
    val notices = CopyOnWriteArrayList<String>()
    private val listener = object : DeviceManagement.Listener {
        override fun onDeviceListChanged(devices: List<Device?>, isProjecting: Boolean) {
            notices.add("projecting=$isProjecting")
        }

        override fun onError(code: Int, message: String?) {
            notices.add("error=$code/$message")
        }
    }
    var handshake: StandInPhone.Handshake? = null
    var phone: StandInPhone? = null

    init {
        if (firstOnThisCar) {
            install()
        }
        dao().insertOrUpdate(Device().apply { name = "Pixel"; btAddress = this@PairedPhone.btAddress; instance_id = instanceId; isAgreement = true })
        DeviceManagement.get()!!.addListener(listener)
    }

    private fun install() {
        HeadUnit.install()
        ShadowSystemProperties.override(WifiUtils.PROP_AP_INTERFACE, "lo")
        ShadowSoftApWifiManager.setApState(
            WifiManager.WIFI_AP_STATE_ENABLED,
            SoftApConfiguration.Builder().setSsid("HeadUnitAP")
                .setPassphrase("Abcdefgh1234", SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION)
                .setBand(SoftApConfiguration.BAND_5GHZ).build()
        )
        RuntimeEnvironment.getApplication()
        HeadUnit.grantPermissions()
        HeadUnit.idle() // the app's bindings to the head unit's services connect
        WPPManager.get().startWppTcpExplorer()
    }

    fun dao() = AppDatabase.getInstance()!!.deviceDao()!!

    /** The phone comes near the car: its handshake makes it ready for projection. */
    fun ready(): StandInPhone.Handshake {
        handshake = StandInPhone.Handshake("127.0.0.1", WPPManager.WPP_TCP_PORT, 10000).apply { ready(instanceId, "Pixel") }
        waitFor { WPPManager.get().isDeviceWppReady(btAddress) }
        return handshake!!
    }

    /** The user connects the phone from the car: the phone is told where to project and does. */
    fun project(): StandInPhone {
        val handshake = handshake ?: ready()
        TransportManager.get().connectAndroidAuto(btAddress, false)
        val start = handshake.awaitStart()
        phone = StandInPhone.connect("127.0.0.1", start.port).apply { discover("Pixel", instanceId) }
        waitFor { dao().queryDeviceByBluetooth(btAddress)?.projectionState == 32 }
        return phone!!
    }

    override fun close() {
        if (GalManager.get().gal != null) {
            GalManager.get().stopGal()
        }
        waitFor { GalManager.get().gal == null && TransportManager.get().getLinkedBlockingQueue().isEmpty() }
        phone?.close()
        handshake?.close()
        waitFor { !WPPManager.get().isDeviceWppReady(btAddress) }
        // The app's listeners and pool threads outlive this test's process: close them and let
        // the pool finish before the next one.
        WPPManager.get().stopWppTcpExplorer()
        WPPManager.get().stopBluetoothExplorer()
        TransportManager.get().shutdownTransportFactory()
        waitFor { (ThreadPoolUtils.get().cachedThreadPool as ThreadPoolExecutor).activeCount == 0 }
        DeviceManagement.get()!!.removeListener(listener)
        HeadUnit.endAppProcess()
    }

    companion object {
        /** Waits for the app's threads, running the main looper meanwhile. */
        fun waitFor(millis: Long = 10000, condition: () -> Boolean) {
            val deadline = System.currentTimeMillis() + millis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                assertTrue("timed out", System.currentTimeMillis() < deadline)
                Thread.sleep(20)
            }
        }
    }
}
