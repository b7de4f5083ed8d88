/*
 * Binds AndroidAutoService with the projection-session action and drives it as a controller app
 * does, over raw transactions. connect sends the package name and two callback binders; the
 * service answers on the service callback with a session token and a bundle carrying sdk_level,
 * then pushes the stored phone list on the session callback. Commands on the token's session
 * binder start projection for the phone and unpair it. ServiceUtil calls come back as a voice
 * state and as a start request whose result receiver the test answers. Setup stores the phone
 * before the service is created; teardown drains the pool before destroying it.
 */
package jallatec.projection

import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import com.android.internal.os.IResultReceiver
import org.robolectric.RuntimeEnvironment
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.service.AndroidAutoService
import com.jallatec.android.auto.service.ServiceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The projection-session service bound with jallatec.projection.PROJECTION_SESSION_SERVICE, as a controller uses it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProjectionSessionServiceTest {
    private val phone = "AA:BB:CC:DD:EE:02"
    private lateinit var service: ServiceController<AndroidAutoService>
    /**
     * Callbacks are decoded by code: 1 is a device address with two ints, 2 an address list, 4 one
     * int, 7 an address with a result receiver, and any other code null.
     */
    private val sessionCallback = RecordingBinder("jallatec.projection.IProjectionSessionCallback") { code, p ->
        when (code) {
            1 -> listOf(ParcelUtils.readParcelable(p, ProjectionDevice.CREATOR)!!.address, p.readInt(), p.readInt())
            2 -> List(p.readInt()) { ParcelUtils.readParcelable(p, ProjectionDevice.CREATOR)!!.address }
            4 -> p.readInt()
            // the ResultReceiver goes out as its flag and receiver binder
            7 -> ParcelUtils.readParcelable(p, ProjectionDevice.CREATOR)!!.address to p.run { readInt(); IResultReceiver.Stub.asInterface(readStrongBinder()) }
            else -> null
        }
    }

    @Before
    fun start() {
        HeadUnit.install()
        HeadUnit.poolIdle() // the start's reset and list push are done before the phone is stored and the service listens
        AppDatabase.getInstance()!!.deviceDao()!!.insertOrUpdate(Device().apply { name = "Pixel"; btAddress = phone })
        service = Robolectric.buildService(AndroidAutoService::class.java).create()
    }

    @After
    fun stop() {
        HeadUnit.poolIdle()
        service.destroy()
        HeadUnit.endAppProcess()
    }

    /**
     * By default the call claims this app's own package and passes a plain Binder as the service
     * callback, for tests that never read the token.
     */
    private fun connect(pkg: String = RuntimeEnvironment.getApplication().packageName, serviceCallback: Binder = Binder()) {
        val binder = service.get().onBind(Intent(ProjectionSessionService.SERVICE_INTERFACE))!!
        RecordingBinder.call(binder, "jallatec.projection.IProjectionSessionService", 1) {
            writeString(pkg); writeStrongBinder(serviceCallback); writeStrongBinder(sessionCallback)
        }
    }

    /** Connects and returns the session binder from the token; the device list follows the connect. */
    private fun session(): android.os.IBinder {
        // The service callback is decoded as the token paired with the bundle's sdk_level.
        val serviceCallback = RecordingBinder("jallatec.projection.IProjectionSessionServiceCallback") { _, p ->
            ParcelUtils.readParcelable(p, ProjectionSessionToken.CREATOR)!! to ParcelUtils.readParcelable(p, Bundle.CREATOR)!!.getInt("sdk_level")
        }
        connect(serviceCallback = serviceCallback)
        // next(1) returns the pair built by the decoder above, so the unchecked cast matches it.
        val (token, sdkLevel) = serviceCallback.next(1) as Pair<ProjectionSessionToken, Int>
        assertEquals(listOf(2, 3, 5), listOf(token.type, token.transport, sdkLevel))
        assertEquals(listOf(phone), sessionCallback.next(2))
        // Commands go to the session binder carried in the token, not to the binder from onBind.
        return token.session.asBinder()
    }

    /**
     * Each command writes the IProjectionSession interface token before the write block's
     * arguments.
     */
    private fun command(session: android.os.IBinder, code: Int, write: android.os.Parcel.() -> Unit) =
        RecordingBinder.call(session, "jallatec.projection.IProjectionSession", code, write)

    @Test
    fun controllerConnectsAndGetsTokenAndDeviceList() {
        // session() already asserts the token values and the pushed device list, so nothing more
        // is needed here.
        session()
    }

    @Test
    fun controllerClaimingAnotherPackageIsRefused() {
        // A package name that is not this app's is refused with an IllegalArgumentException raised
        // from the binder call.
        assertThrows(IllegalArgumentException::class.java) { connect(pkg = "com.example.other") }
    }

    @Test
    fun sessionCommandsReachTheApp() {
        val session = session()
        // Start projection names the device whose state the controller then hears.
        command(session, 1) { writeInt(1); ProjectionDevice(2, 2).apply { address = phone }.writeToParcel(this, 0); writeInt(0) }
        // The start command's work is run on the main looper before the connect event arrives.
        shadowOf(Looper.getMainLooper()).idle()
        DeviceManagement.get()!!.updateBluetoothDevice(phone, DeviceManagement.EVENT_GAL_CONNECT, null)
        // The connect event reaches the controller as the phone with the ints 3 and 0, then as a
        // fresh device list.
        assertEquals(listOf(phone, 3, 0), sessionCallback.next(1))
        assertEquals(listOf(phone), sessionCallback.next(2))

        // The action string is followed by a Bundle holding the address, marked present by the 1,
        // and a 0 flag for a null final argument.
        command(session, 6) {
            writeString("jallatec.ACTION_BLUETOOTH_REMOVE_BOND")
            writeInt(1); Bundle().apply { putString("address", phone) }.writeToParcel(this, 0)
            writeInt(0)
        }
        // Unbonding deletes the phone's row and pushes an empty device list.
        assertEquals(emptyList<String>(), sessionCallback.next(2))
        assertNull(AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(phone))
    }

    @Test
    fun vrStateAndStartRequestAreReported() {
        session()
        // Voice working true reaches the controller as code 4 carrying 1.
        ServiceUtil.get().onVrWorking(true)
        assertEquals(1, sessionCallback.next(4))

        var failure = 0
        // The start request for the stored phone reaches the controller as code 7 with the phone's
        // address and a result receiver.
        ServiceUtil.get().requestStartProjection(AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(phone),
            object : ProjectionSession.ProjectionSessionListener {
                override fun onSuspend() {}
                override fun onFailed(spFailed: Int) { failure = spFailed }
                override fun onSuccess() {}
            })
        val (address, receiver) = sessionCallback.next(7) as Pair<String, IResultReceiver>
        assertEquals(phone, address)
        // Answering with result code 1 and projection_result 13 ends in onFailed(13) once the main
        // looper has run.
        receiver.send(1, Bundle().apply { putInt("projection_result", 13) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(13, failure)
    }
}
