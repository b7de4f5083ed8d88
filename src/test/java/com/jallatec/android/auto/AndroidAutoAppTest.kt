/*
 * Starts the application on the head-unit environment and checks what its start sets up: one
 * phone-state receiver, the status notification, the connection state written to a global setting,
 * and, on a configuration change, closed dialogs plus a day/night report. A second case shows that
 * turning the switch off skips all of this but still exposes the application. Every test ends the
 * app process, so each one begins from a fresh start.
 */
package com.jallatec.android.auto

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.telephony.TelephonyManager
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.call.CallReceiver
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.sensors.DayNightManager
import com.jallatec.android.auto.service.ServiceUtil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog

/** The process start: the enable switch, then device reset, provider, map and call receiver. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoAppTest {
    /**
     * Ends the process after every test, so registrations and singletons do not carry over into
     * the next one.
     */
    @After
    fun end() = HeadUnit.endAppProcess()

    /**
     * Keeps only CallReceiver registrations whose filter takes phone-state broadcasts.
     */
    private fun callReceivers() = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers
        .filter { it.broadcastReceiver is CallReceiver && it.intentFilter.hasAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED) }

    @Test
    fun enabledStartResetsDevicesPublishesStatusAndListensForCalls() {
        HeadUnit.install()
        val app = RuntimeEnvironment.getApplication()
        // Exactly one such receiver, so the start registers it and does not register it twice.
        assertEquals(1, callReceivers().size)
        // the device reset announces the (empty) device list: the status-bar icon is posted hidden
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is posted asynchronously, so the test polls for id 101 before reading
        // its extras.
        HeadUnit.waitFor { shadowOf(manager).getNotification(101) != null }
        assertTrue(shadowOf(manager).getNotification(101).extras.getBoolean("flag_status_icon_hide"))
        // other projection apps see this app's connection in the provider setting
        ServiceUtil.get().setConnectStatus(3)
        assertEquals(2, JSONObject(Settings.Global.getString(app.contentResolver, "android_auto")).getInt("status"))
        ServiceUtil.get().setConnectStatus(1)
        assertEquals(0, JSONObject(Settings.Global.getString(app.contentResolver, "android_auto")).getInt("status"))
    }

    @Test
    fun disabledStartSkipsTheSetup() {
        HeadUnit.install(enabled = false)
        // The application is still reachable through AndroidAutoApp.get() even when setup is
        // skipped.
        assertTrue(AndroidAutoApp.get() === RuntimeEnvironment.getApplication())
        assertTrue(callReceivers().isEmpty())
    }

    @Test
    fun configurationChangeDropsDialogsAndTellsDayNight() {
        HeadUnit.install()
        val app = RuntimeEnvironment.getApplication()
        // Copies the current configuration and sets the night bits together with the normal UI
        // type.
        fun uiMode(night: Int) = Configuration(app.resources.configuration).apply { uiMode = night or Configuration.UI_MODE_TYPE_NORMAL }
        // A day configuration comes first, so the night one later is a real change from day.
        app.onConfigurationChanged(uiMode(Configuration.UI_MODE_NIGHT_NO))
        DialogUtils.get().showConnectionMethodDialog()
        var night: Boolean? = null
        DayNightManager.get().registerDayNightListener(object : DayNightManager.IDayNightListener {
            override fun onDayNightChanged(isNight: Boolean) { night = isNight }
        })
        app.onConfigurationChanged(uiMode(Configuration.UI_MODE_NIGHT_YES))
        // The dialog shown before the change is no longer showing afterwards.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(true, night)
        // Removes the listener, so it cannot fire in a later test.
        DayNightManager.get().unregisterDayNightListener()
    }
}
