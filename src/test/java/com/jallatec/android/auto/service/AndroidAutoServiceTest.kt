/*
 * Drives the service's bound API as another head-unit app would, through raw binder transactions
 * made with RecordingBinder: the stored phone is pushed to listeners, its projection connecting is
 * heard as a connect event and a status, and deleting it empties the list. Each test installs the
 * head unit, stores the phone in the database and only then creates the service. After each test
 * the worker pool is drained before the service is destroyed and the process ended. The listener
 * binders keep the callbacks they receive, and the tests read them back with next and the
 * transaction code.
 */
package com.jallatec.android.auto.service

import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.common.bean.LinkDevice
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.host.HeadUnit
import jallatec.projection.RecordingBinder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The binder API that other head-unit apps bind with intent.action.JALLATEC_ANDROID_AUTO_SERVICE. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoServiceTest {
    private val phone = "AA:BB:CC:DD:EE:01"
    private lateinit var service: ServiceController<AndroidAutoService>

    @Before
    fun start() {
        HeadUnit.install()
        HeadUnit.poolIdle() // the start's reset and list push are done before the phone is stored and the service listens
        AppDatabase.getInstance()!!.deviceDao()!!.insertOrUpdate(Device().apply { name = "Pixel"; btAddress = phone; wppState = 11 })
        service = Robolectric.buildService(AndroidAutoService::class.java).create()
    }

    @After
    fun stop() {
        HeadUnit.poolIdle()
        service.destroy()
        HeadUnit.endAppProcess()
    }

    private fun api(): IBinder = service.get().onBind(Intent("intent.action.JALLATEC_ANDROID_AUTO_SERVICE"))!!

    /**
     * Each call writes the IAndroidAutoService interface token; the write block then fills the
     * request parcel after it, and by default adds nothing.
     */
    private fun call(api: IBinder, code: Int, write: Parcel.() -> Unit = {}) =
        RecordingBinder.call(api, "com.jallatec.android.auto.common.IAndroidAutoService", code, write)

    /**
     * Codes 4 and 6 are decoded into the Bluetooth addresses of the LinkDevice array they carry;
     * any other code records null, so a test can still wait for it without reading a payload.
     */
    private fun deviceListener() = RecordingBinder("com.jallatec.android.auto.common.IDeviceStateListener") { code, p ->
        if (code == 4 || code == 6) p.createTypedArrayList(LinkDevice.CREATOR)!!.map { it.btAddress } else null
    }

    @Test
    fun appsReadStatusHearDevicesAndConnectionAndDelete() {
        val api = api()
        val devices = deviceListener()
        val connection = RecordingBinder("com.jallatec.android.auto.common.IConnectStateListener") { code, p ->
            if (code == 3) p.readInt() else null
        }
        // Both listeners are registered before transaction 7, so they are in place when the
        // service pushes the stored phone.
        call(api, 3) { writeStrongBinder(devices) }
        call(api, 1) { writeStrongBinder(connection) }

        call(api, 7)
        // Transaction 7 makes the service push the stored phone to the device listener on both
        // code 4 and code 6.
        assertEquals(listOf(phone), devices.next(4))
        assertEquals(listOf(phone), devices.next(6))
        // Before any projection, transaction 8 reads status 1.
        assertEquals(1, call(api, 8).readInt())

        // The phone's projection starts: listeners hear "connected", then status 4 (connected, window in background).
        DeviceManagement.get()!!.updateBluetoothDevice(phone, DeviceManagement.EVENT_GAL_CONNECT, null)
        // The payload of code 1 is not decoded; it is awaited only so the order of connect event,
        // then status, is checked.
        connection.next(1)
        assertEquals(4, connection.next(3))
        assertEquals(listOf(phone), devices.next(4))
        assertEquals(4, call(api, 8).readInt())
        assertEquals(0, call(api, 14).readInt())

        // The leading 1 is the non-null flag that precedes a parcelable argument in an AIDL
        // parcel; the LinkDevice needs only its address to name the phone to delete.
        call(api, 13) { writeInt(1); LinkDevice().apply { btAddress = phone }.writeToParcel(this, 0) }
        assertNull(AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth(phone))
        // Deleting the phone also pushes the now empty list to the device listener on code 4.
        assertEquals(emptyList<String>(), devices.next(4))
    }

    @Test
    fun listenersRegisterAgainAfterServiceRestart() {
        // The first service is destroyed and a new one created, so the listener must register with
        // the new instance and still get the stored phone.
        service.destroy()
        service = Robolectric.buildService(AndroidAutoService::class.java).create()
        val devices = deviceListener()
        // api() is called again here, so the binder comes from the restarted service and not from
        // the destroyed one.
        call(api(), 3) { writeStrongBinder(devices) }
        call(api(), 7)
        assertEquals(listOf(phone), devices.next(4))
    }
}
