/*
 * Installs the head unit, registers a display client through a NaviProxy from its factory, then
 * has HeadUnit.mapFramework apply a display mode. It checks that the client saw the mode's
 * protocol id, that the answer reports success, and that the answer carries the request's
 * callbackId. The app process is ended after each test.
 */
package navi.bridge

import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.sdk.navi.IDisplayClient
import com.jallatec.sdk.navi.INaviAPICallback
import com.jallatec.sdk.navi.model.DisplayClientInfo
import com.jallatec.sdk.navi.model.base.NaviBaseModel
import com.jallatec.sdk.navi.model.client.DimDisplayMode
import navi.client.NaviProxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** A display client registered through the navi API answers the head unit's display requests. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NaviClientStubTest {
    @After
    fun end() = HeadUnit.endAppProcess()

    @Test
    fun displayClientAnswersWithTheRequestsCallbackId() {
        // With LazyLoad.ON, Robolectric creates the application only when getApplication is first
        // called, so the head unit is installed before the app starts.
        HeadUnit.install()
        val app = RuntimeEnvironment.getApplication()
        HeadUnit.idle()
        val applied = ArrayList<Int>()
        val client = object : IDisplayClient {
            override fun applyDisplayMode(mode: DimDisplayMode, callback: INaviAPICallback) {
                applied.add(mode.protocolID)
                callback.onSuccess(NaviBaseModel())
            }

            override fun dimDisplayOff(request: NaviBaseModel, callback: INaviAPICallback) {}
            override fun getDisplayMode(callback: INaviAPICallback) {}
            override fun requestSwitchDisplayMode(mode: DimDisplayMode, callback: INaviAPICallback) {}
        }
        val navi = NaviProxy.FACTORY.create() as NaviProxy
        navi.init(app) {}
        navi.registerDisplayClient(DisplayClientInfo(), client)

        val mode = DimDisplayMode().apply { protocolID = 4100 }
        val answer = HeadUnit.mapFramework.applyDisplayMode(mode)!!
        // The client records each mode it is given, so exactly one call, carrying 4100, must have
        // reached it.
        assertEquals(listOf(4100), applied)
        assertTrue(answer.success)
        // The client replies with a fresh NaviBaseModel and sets no id on it, yet the answer must
        // carry the request's callbackId.
        assertEquals(mode.callbackId, answer.model.callbackId)
    }
}
