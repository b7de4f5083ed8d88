package com.jallatec.android.auto.projection.display

import android.graphics.SurfaceTexture
import android.media.MediaFormat
import android.view.MotionEvent
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.PhoneSession.Companion.idle
import com.jallatec.android.auto.audio.PhoneSession.Companion.waitFor
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaCodec
import java.util.concurrent.atomic.AtomicInteger

/** The phone's video on the main screen, the configurations it is offered, and touches sent back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MainScreenProjectionManagerTest {
    private val decoded = AtomicInteger()
    private lateinit var session: PhoneSession

    @Before
    fun start() {
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, ShadowMediaCodec.CodecConfig(1024, 1024) { input, output ->
            decoded.addAndGet(input.remaining())
            output.put(input)
        })
        session = PhoneSession()
        // The system hands the projection view its surface once the window is drawn.
        MainScreenProjectionManager.get().textureView!!.surfaceTextureListener!!
            .onSurfaceTextureAvailable(SurfaceTexture(false), 2560, 1440)
        // The session opened the projection window with this view in it.
        waitFor { MainScreenProjectionManager.get().textureView!!.parent != null }
    }

    @After
    fun end() {
        session.close()
        idle()
    }

    @Test
    fun phoneVideoIsDecodedAckedAndItsFirstFrameShowsTheWindow() {
        val phone = session.phone
        val sink = phone.serviceId("video_sink")
        // The user went back to the head unit: window hidden, focus native.
        AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_INVISIBLE")
        idle()
        assertFalse(ServiceUtil.get().isForeground)

        val sessionId = phone.sendVideo(sink, 0, 3)
        waitFor { session.count(sink, GalCore.MEDIA_ACK) == 3 }
        assertEquals(sessionId, Protos.MediaAck.parseFrom(phone.await(sink, GalCore.MEDIA_ACK, 0, 1000).payload).sessionId)
        // The codec config asked for projected focus; the first frame then brings the window back.
        val focus = phone.received().last { it.serviceId == sink && it.type == GalCore.VIDEO_FOCUS_NOTIFICATION }
        assertEquals(Protos.VideoFocusMode.VIDEO_FOCUS_PROJECTED, Protos.VideoFocusNotification.parseFrom(focus.payload).mode)
        idle()
        assertTrue(ServiceUtil.get().isForeground)
        // SPS/PPS (16 bytes) and three 7-byte access units reach the decoder.
        waitFor { decoded.get() == 16 + 3 * 7 }
    }

    @Test
    fun offeredVideoConfigurationsFitTheMainDisplay() {
        val video = session.phone.services("video_sink").single()
        assertEquals(Protos.DisplayType.DISPLAY_TYPE_MAIN, video.displayType)
        val configs = video.videoConfigsList
        assertEquals(
            listOf(Protos.VideoCodecResolutionType.VIDEO_1920x1080, Protos.VideoCodecResolutionType.VIDEO_1280x720, Protos.VideoCodecResolutionType.VIDEO_800x480),
            configs.map { it.codecResolution }
        )
        // 2560x1440 on a 185.76 mm tall screen: DPI as configured, real DPI from the rows used.
        assertEquals(listOf(180, 120, 100), configs.map { it.density })
        assertEquals(listOf(148, 98, 62), configs.map { it.realDensity })
        assertEquals(listOf(0, 0, 30), configs.map { it.heightMargin })
        assertEquals(15, configs[2].uiConfig.margins.top)
        assertTrue(configs.all { it.frameRate == Protos.VideoFrameRateType.VIDEO_FPS_60 && it.viewingDistance == 950 })
        val input = session.phone.services("input_source").single()
        assertEquals(listOf(2560, 1440), listOf(input.touchWidth, input.touchHeight))
    }

    @Test
    fun touchOnTheViewReachesThePhoneInVideoCoordinates() {
        val phone = session.phone
        val sink = phone.serviceId("video_sink")
        phone.sendVideo(sink, 0, 1)
        waitFor { session.count(sink, GalCore.MEDIA_ACK) == 1 }

        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1280f, 720f, 0)
        assertTrue(MainScreenProjectionManager.get().textureView!!.dispatchTouchEvent(down))
        // 2560x1440 shows the 1920x1080 stream scaled by 4/3.
        val report = Protos.InputReport.parseFrom(phone.await(phone.serviceId("input_source"), GalCore.INPUT_REPORT, 0, 5000).payload)
        assertEquals(MotionEvent.ACTION_DOWN, report.action)
        assertEquals(listOf(960, 540), listOf(report.getPointers(0).x, report.getPointers(0).y))
    }
}
