/*
 * Starts the app on the head unit and checks that AndroidAutoMapManager reports its map API ready.
 * It also checks that the framework lists the app's package among its map clients. Finally, a
 * status change sent through the registered client must arrive as a single EVENT_CODE event.
 */
package com.jallatec.android.auto.navigation.mapimpl

import com.jallatec.android.auto.host.HeadUnit
import framework.service.HeadUnitFrameworkService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoMapManagerTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    /** At start the app registers its map client; the framework's event listener then hears it. */
    @Test
    fun appStartRegistersTheMapClient() {
        HeadUnit.install()
        val app = RuntimeEnvironment.getApplication()
        HeadUnit.idle()
        val framework = HeadUnit.mapFramework
        // Clearing first lets single() below require exactly one event, the one the status call
        // causes.
        framework.mapEvents.clear()

        assertTrue(AndroidAutoMapManager.get().isMapApiReady())
        assertTrue(framework.mapClients.containsKey(app.packageName))
        AndroidAutoMapManager.get().aaMapClient!!.onMapStatusChanged(10)
        val event = framework.mapEvents.single()
        assertEquals(HeadUnitFrameworkService.EVENT_CODE, event.code)
        assertEquals(10, event.status)
    }
}
