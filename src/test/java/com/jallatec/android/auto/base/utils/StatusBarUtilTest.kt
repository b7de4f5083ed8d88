/*
 * Checks the status-bar notification that StatusBarUtil shows after the head unit is installed.
 * The test reads the posted notification from the shadow NotificationManager. It checks its extras
 * and small icon, and that its content intent targets AndroidAutoService with the click action.
 */
package com.jallatec.android.auto.base.utils

import android.app.NotificationManager
import android.content.Context
import com.jallatec.android.auto.R
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.service.AndroidAutoService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The status-bar icon notification and where its tap goes. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StatusBarUtilTest {
    @Before
    fun start() {
        HeadUnit.install()
        HeadUnit.poolIdle() // the start's list push has hidden the icon before the test shows it
    }

    @After
    fun end() = HeadUnit.endAppProcess()

    @Test
    fun theIconIsShownAndItsTapGoesToTheService() {
        val app = RuntimeEnvironment.getApplication()
        StatusBarUtil.showStatusBarIcon(app, true)
        // 101 is the notification id the icon is posted under.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(101)
        // Shown with true, so the hide flag must be false.
        assertFalse(notification.extras.getBoolean("flag_status_icon_hide"))
        assertEquals(0x70, notification.extras.getInt("flag_status_icon_id"))
        assertEquals(R.drawable.ic_android_auto_status_bar, notification.smallIcon.resId)
        // The shadow exposes the Intent wrapped in the notification's PendingIntent.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(StatusBarUtil.NOTIFICATION_CLICK_ACTION, tap.action)
        // The tap goes to the service, not to an activity.
        assertEquals(AndroidAutoService::class.java.name, tap.component!!.className)
    }
}
