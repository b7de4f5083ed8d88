package com.jallatec.android.auto.navigation.mapimpl

import com.jallatec.android.auto.navigation.MapFramework
import framework.service.HeadUnitFrameworkService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AndroidAutoMapManagerTest {

    /** The app registers its map client, and the framework's event listener then gets its events. */
    @Test
    fun registersAsMapClientWithTheFramework() {
        val framework = MapFramework.start()

        assertTrue(AndroidAutoMapManager.get().isMapApiReady())
        assertTrue(framework.mapClients.containsKey(MapFramework.packageName))
        AndroidAutoMapManager.get().aaMapClient!!.onMapStatusChanged(10)
        val event = framework.mapEvents.single()
        assertEquals(HeadUnitFrameworkService.EVENT_CODE, event.code)
        assertEquals(10, event.status)
    }
}
