/*
 * Acts as the head unit's map framework and sends requests to the app through requestMap,
 * addressed by package name. Each answer is checked for its success flag, its model and its
 * callbackId, along with any message the request makes the app send to a fake phone. Guide info
 * comes from state fed to NavigationStatusListenerImpl. Launch and cancel run inside a live phone
 * session. The other request codes are refused.
 */
package com.jallatec.android.auto.navigation.mapimpl

import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.navigation.NavigationStatusListenerImpl
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.jallatec.eas.mapsdk.model.request.CancelNaviRequest
import com.jallatec.eas.mapsdk.model.request.ExitMapRequest
import com.jallatec.eas.mapsdk.model.request.GetGuideInfoRequest
import com.jallatec.eas.mapsdk.model.request.LaunchMapRequest
import com.jallatec.eas.mapsdk.model.request.SearchAlongWayRequest
import com.jallatec.eas.mapsdk.model.response.GuidingInfoModel
import com.jallatec.sdk.navi.model.base.NaviErrorModel
import framework.service.HeadUnitFrameworkService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The head unit's map requests, sent to the app's map client over its binder. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyLoad.ON)
class AndroidAutoMapClientTest {
    private val framework = HeadUnit.mapFramework

    @After
    fun end() = HeadUnit.endAppProcess()

    /**
     * Installs the head unit, creates the app and idles so start-up work finishes before any
     * request arrives. It returns the package name that requestMap addresses.
     */
    private fun startApp(): String {
        HeadUnit.install()
        val app = RuntimeEnvironment.getApplication()
        HeadUnit.idle()
        return app.packageName
    }

    /**
     * Waits up to 5000 ms for a navigation focus notification on the control channel after index
     * from, and returns its parsed type.
     */
    private fun navFocus(session: PhoneSession, from: Int) = Protos.NavFocusNotification.parseFrom(
        session.phone.await(GalCore.CONTROL_SERVICE_ID, GalCore.NAV_FOCUS_NOTIFICATION, from, 5000).payload
    ).type

    @Test
    fun guideInfoRequestGetsTheCachedGuideInfo() {
        val app = startApp()
        val listener = NavigationStatusListenerImpl()
        // A state and a position are given to the listener before the request. The guide info in
        // the answer therefore comes from this state, with no phone session involved.
        listener.onNavigationState(Protos.NavigationState.newBuilder().addSteps(Protos.NavigationStep.newBuilder()
            .setRoad(Protos.NavigationRoad.newBuilder().setName("Elm Road"))).build())
        listener.onNavigationCurrentPosition(Protos.NavigationCurrentPosition.getDefaultInstance())

        val request = GetGuideInfoRequest()
        val answer = framework.requestMap(app, HeadUnitFrameworkService.MAP_GET_GUIDE_INFO, request)!!
        assertTrue(answer.success)
        assertEquals("Elm Road", (answer.model as GuidingInfoModel).nextRoadName)
        // The model carries the request's own callbackId back.
        assertEquals(request.callbackId, answer.model.callbackId)
    }

    /** With a phone projecting in the background, launchMap asks the phone's video to the front. */
    @Test
    fun launchMapBringsTheProjectionForward() {
        PhoneSession().use { session ->
            // the phone's row is projecting (state 32), with the projection in the background
            PhoneSession.waitFor { ServiceUtil.get().isForeground }
            AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_INVISIBLE")
            PhoneSession.idle()
            // The connect status is set only after the hidden window's changes have been idled
            // through, just before the request.
            ServiceUtil.get().setConnectStatus(4)
            val sink = session.phone.serviceId("video_sink")
            // from marks where the replies to launchMap begin in the phone's received list.
            val from = session.phone.received().size
            val answer = framework.requestMap(RuntimeEnvironment.getApplication().packageName,
                HeadUnitFrameworkService.MAP_LAUNCH_MAP, LaunchMapRequest())!!
            assertTrue(answer.success)
            val focus = session.phone.await(sink, GalCore.VIDEO_FOCUS_NOTIFICATION, from, 5000)
            assertEquals(Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED, Protos.VideoFocusNotification.parseFrom(focus.payload).mode)
        }
    }

    @Test
    fun cancelNaviHandsNavigationBackToTheCar() {
        PhoneSession().use { session ->
            val from = session.phone.received().size
            val answer = framework.requestMap(RuntimeEnvironment.getApplication().packageName,
                HeadUnitFrameworkService.MAP_CANCEL_NAVI, CancelNaviRequest())!!
            assertTrue(answer.success)
            assertEquals(Protos.NavFocusType.NAV_FOCUS_NATIVE, navFocus(session, from))
        }
    }

    /** Requests the projection cannot serve fail with -1000; code 33 is the along-the-way search. */
    @Test
    fun otherRequestsAnswerNotSupported() {
        val app = startApp()
        // Each pair holds a request code and its request object. The error model must carry that
        // request's callbackId.
        for ((code, request) in listOf(18 to ExitMapRequest(), 33 to SearchAlongWayRequest())) {
            val answer = framework.requestMap(app, code, request)!!
            assertFalse(answer.success)
            // The model is cast to NaviErrorModel, so an answer with another model type throws
            // instead of failing the assertion.
            assertEquals(-1000, (answer.model as NaviErrorModel).errorCode)
            assertEquals(request.callbackId, answer.model.callbackId)
        }
    }
}
