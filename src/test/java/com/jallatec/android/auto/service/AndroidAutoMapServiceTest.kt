/*
 * Checks that the map-API service, created under Robolectric on a head unit installed before each
 * test, answers a restart that has a null intent and the retry flag by returning START_STICKY and
 * staying in the foreground with notification id 101. The app process is ended after each test so
 * no state carries into the next one.
 */
package com.jallatec.android.auto.service

import android.app.Service
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The map-API keeper is sticky: the system restarts it with no intent. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoMapServiceTest {
    @Before
    fun start() = HeadUnit.install()

    @After
    fun end() = HeadUnit.endAppProcess()

    @Test
    fun aStickyRestartWithoutIntentKeepsItInTheForeground() {
        val service = Robolectric.buildService(AndroidAutoMapService::class.java).create().get()
        // The null intent with START_FLAG_RETRY is the shape of a sticky redelivery, so this call
        // stands in for the system restarting the service.
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2))
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
    }
}
