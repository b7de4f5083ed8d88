/*
 * Shows each dialog through DialogUtils from the application context and works it by clicking its
 * buttons by id. The connection-method dialog is an overlay window: its start button closes it and
 * opens the Bluetooth settings, and its cancel button closes it without starting anything. The
 * disclaimer's agree button starts a connection to the given address, which shows the loading
 * dialog until the connection timeout hides it; cancel only closes the disclaimer.
 */
package com.jallatec.android.auto.ui.dialog

import android.app.Dialog
import android.view.View
import android.view.WindowManager
import com.jallatec.android.auto.R
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The three dialogs DialogUtils shows over everything, from the application context. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DialogsTest {
    @Before
    fun start() {
        HeadUnit.install()
        HeadUnit.idle()
    }

    @After
    fun end() = HeadUnit.endAppProcess()

    /**
     * getLatestDialog returns the dialog shown last, so shown() is called right after the call
     * that shows one and also asserts that it is showing.
     */
    private fun shown(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    /**
     * findViewById is called on the dialog, so the id must belong to that dialog's own layout.
     */
    private fun tap(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()

    @Test
    fun connectionMethodOpensTheBluetoothSettingsOrCloses() {
        DialogUtils.get().showConnectionMethodDialog()
        val dialog = shown()
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, dialog.window!!.attributes.type)
        tap(dialog, R.id.bt_start)
        assertFalse(dialog.isShowing)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ConnectionMethodDialog.PAGE_BLUETOOTH_SETTINGS, started.action)

        DialogUtils.get().showConnectionMethodDialog()
        tap(shown(), R.id.bt_cancel)
        assertFalse(dialog.isShowing)
        // The settings intent was already taken above, so a null here means cancel started no
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun disclaimerAgreeConnectsTheAskedPhone() {
        DialogUtils.get().showDisclaimer("02:00:00:00:00:31", false)
        // The disclaimer is checked only after the main looper idles.
        HeadUnit.idle()
        val disclaimer = shown()
        assertTrue(disclaimer is DisclaimerDialog)
        tap(disclaimer, R.id.bt_start)
        assertFalse(disclaimer.isShowing)
        // the connection starts: TransportManager shows the loading dialog
        assertTrue(shown() is LoadingDialog)
        // The loading dialog is still the latest one, so after the timeout the same dialog is
        // checked as hidden.
        HeadUnit.timeOutConnectAttempts() // no phone answers: the timeout hides the loading dialog
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun disclaimerCancelOnlyCloses() {
        DialogUtils.get().showDisclaimer("02:00:00:00:00:32", true)
        HeadUnit.idle()
        val disclaimer = shown()
        tap(disclaimer, R.id.bt_cancel)
        assertFalse(disclaimer.isShowing)
        // Cancel shows no other dialog; the latest dialog is still the disclaimer.
        assertTrue(ShadowDialog.getLatestDialog() === disclaimer)
    }
}
