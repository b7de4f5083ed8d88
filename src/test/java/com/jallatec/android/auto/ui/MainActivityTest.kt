/*
 * Launches MainActivity with the head unit installed and permissions granted, after idling both
 * the main looper and the pool. The number of paired phones picks the outcome: none finishes the
 * activity and shows the connection-method dialog, one starts a connection that shows the loading
 * dialog, and two open the Bluetooth settings. Connect status 4 only finishes the activity. A
 * refused permission finishes it with no dialog.
 */
package com.jallatec.android.auto.ui

import android.Manifest
import android.content.pm.PackageManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.dialog.ConnectionMethodDialog
import com.jallatec.android.auto.ui.dialog.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The launcher entry: what it does for 0, 1 and 2 paired phones, when connected, and without permissions. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class MainActivityTest {
    @Before
    fun start() {
        HeadUnit.install()
        HeadUnit.grantPermissions()
        HeadUnit.idle()
        HeadUnit.poolIdle() // the start's reset of the known phones is done before a test pairs one
    }

    @After
    fun end() = HeadUnit.endAppProcess()

    private fun pair(vararg addresses: String) = addresses.forEach {
        // Each address becomes a Device row with wppState 11 and no name.
        AppDatabase.getInstance()!!.deviceDao()!!.insertOrUpdate(Device().apply { btAddress = it; wppState = 11 })
    }

    /**
     * setup() runs create through resume, so the launch decision has already been made when get()
     * returns.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun noPairedPhoneShowsTheConnectionMethodDialog() {
        assertTrue(launch().isFinishing)
        assertTrue(ShadowDialog.getLatestDialog() is ConnectionMethodDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun onePairedPhoneIsConnected() {
        pair("02:00:00:00:00:11")
        launch()
        // TransportManager.connectAndroidAuto shows the loading dialog while it connects
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        // The pending connect attempts are timed out before teardown ends the process.
        HeadUnit.timeOutConnectAttempts()
    }

    @Test
    fun twoPairedPhonesOpenTheBluetoothSettings() {
        pair("02:00:00:00:00:11", "02:00:00:00:00:12")
        launch()
        // nextStartedActivity takes the first activity intent the application started.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConnectionMethodDialog.PAGE_BLUETOOTH_SETTINGS, started.action)
        assertEquals(ConnectionMethodDialog.PACKAGE_BLUETOOTH, started.`package`)
    }

    @Test
    fun whenConnectedItOnlyBringsTheProjectionForward() {
        // The status is set before the launch so the activity sees it during setup.
        ServiceUtil.get().setConnectStatus(4)
        assertTrue(launch().isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun refusedPermissionsEndWithoutADialog() {
        // Only RECORD_AUDIO is denied while the others stay granted, so it is the one permission
        // the activity asks for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = launch()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The denial is delivered by hand with the request's own code and permissions, as the
        // system would return them.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(activity.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
