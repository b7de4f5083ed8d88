package com.jallatec.android.auto.service

import android.content.Intent
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The always-on worker: the car service keeps it as projection runner while it lives. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PersistentServiceTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    /**
     * Each registered runner is mapped to the class name of its component, or to null when it has
     * none.
     */
    private fun runners() = HeadUnit.car.projectionRunners.map { it.component?.className }

    @Test
    fun registersAsProjectionRunnerAndRunsInTheForeground() {
        HeadUnit.install()
        val controller = Robolectric.buildService(PersistentService::class.java).create()
        HeadUnit.idle()
        assertEquals(listOf(PersistentService::class.java.name), runners())
        controller.startCommand(0, 1)
        assertEquals(101, shadowOf(controller.get()).lastForegroundNotificationId)
        controller.destroy()
        assertTrue(runners().isEmpty())
    }
}
