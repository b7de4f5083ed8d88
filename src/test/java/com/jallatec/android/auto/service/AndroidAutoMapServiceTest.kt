package com.jallatec.android.auto.service

import android.app.Service
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The map-API keeper is sticky: the system restarts it with no intent. */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoMapServiceTest {
    @Test
    fun aStickyRestartWithoutIntentKeepsItInTheForeground() {
        val service = Robolectric.buildService(AndroidAutoMapService::class.java).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2))
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
    }
}
