package com.jallatec.android.auto.projection.display

import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.ProjectionUtil
import com.jallatec.android.auto.projection.video.FloatSize
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.InputSource
import com.google.android.projection.protocol.VideoSink
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the projected displays of a session, each with the VideoSink and InputSource that
 * GalIntegration registers, and carries focus, frame acks, touches and keys between them and the
 * head unit. A display id equals the number of its Protos.DisplayType, so the main display is 0.
 */
class DisplayManager private constructor() {
    private val mDisplays: MutableMap<Int, Display> = ConcurrentHashMap()

    val allDisplay: Collection<Display>
        get() = mDisplays.values

    fun getDisplay(displayId: Int): Display? = mDisplays[displayId]

    /**
     * Creates new sinks for the display on every call, replacing those of the previous session.
     */
    fun initDisplay(
        displayType: Protos.DisplayType,
        isInteractive: Boolean,
        viewingDistance: Int,
        listener: VideoSink.ProjectionListener?,
        injector: InputSource.InputInjector
    ) {
        val displayId = displayType.number
        mDisplays[displayId] = Display(
            displayId,
            VideoSink(displayId, displayType, listener),
            InputSource(displayId, injector),
            viewingDistance
        )
        LogUtils.d(TAG, "initDisplay: type=$displayType interactive=$isInteractive ${mDisplays[displayId]}")
    }

    /**
     * Offers one configuration per codec resolution that has a scaled DPI, from the largest for
     * the display's orientation down to 800x480. Each keeps the display's aspect ratio inside the
     * resolution (ProjectionArea) and carries the margins left over.
     */
    fun configDisplay(displayId: Int) {
        val display = mDisplays[displayId] ?: return
        val config = AdapterManager.get().uiAdapter.videoProjectionConfig
        display.width = config.mainDisplayPixelWidth
        display.height = config.mainDisplayPixelHeight
        val landscape = display.width > display.height
        var type = ProjectionUtil.nextVideoCodecResolutionType(null, landscape)
        while (true) {
            val dpi = when (type) {
                Protos.VideoCodecResolutionType.VIDEO_1920x1080 -> config.mainDisplay1080ScaledDpi
                Protos.VideoCodecResolutionType.VIDEO_1280x720 -> config.mainDisplay720ScaledDpi
                Protos.VideoCodecResolutionType.VIDEO_800x480 -> config.mainDisplay480ScaledDpi
                else -> 0
            }
            if (dpi > 0) {
                val area = ProjectionArea(
                    display.width, display.height, dpi,
                    ProjectionUtil.getSizeByVideoCodecResolutionType(type),
                    FloatSize(config.mainDisplayPhysicalWidth, config.mainDisplayPhysicalHeight)
                )
                ProjectionUtil.addVideoConfig(
                    display.videoSink,
                    ProjectionUtil.nearestVideoConfiguration(
                        area.width, area.height, area.dpi, area.realDpi, display.fps, 0,
                        display.viewingDistance, config.mainDisplayPixelAspectRatio
                    )
                )
            }
            if (type == Protos.VideoCodecResolutionType.VIDEO_800x480) break
            type = ProjectionUtil.nextVideoCodecResolutionType(type, landscape)
        }
    }

    fun registerKeyCodes(displayId: Int) {
        mDisplays[displayId]?.inputSource?.registerKeyCodes(SUPPORTED_KEY_CODES)
    }

    fun registerTouchScreen(width: Int, height: Int) {
        mDisplays[DISPLAY_ID_MAIN]?.inputSource?.registerTouchScreen(width, height)
    }

    fun ackFrames(displayId: Int, sessionId: Int) {
        mDisplays[displayId]?.videoSink?.ackFrames(sessionId, 1)
    }

    fun setVideoFocus(displayId: Int, focus: Int, reason: Int, unsolicited: Boolean) {
        mDisplays[displayId]?.videoSink?.setVideoFocus(focus, reason, unsolicited)
    }

    /**
     * The event is expected in video coordinates already (ProjectionRenderer.transformMotion).
     */
    fun sendTouchEvent(event: MotionEvent, displayId: Int) {
        val inputSource = mDisplays[displayId]?.inputSource ?: return
        val count = event.pointerCount
        inputSource.sendTouchEvent(
            event.eventTime * 1000000L, event.actionMasked, event.actionIndex,
            IntArray(count) { event.getPointerId(it) },
            IntArray(count) { event.getX(it).toInt() },
            IntArray(count) { event.getY(it).toInt() }
        )
    }

    /**
     * A full press (down and up) of the key on the display.
     */
    fun injectKeyEvent(keyCode: Int, displayId: Int) {
        injectKeyDownEvent(keyCode, displayId)
        injectKeyUpEvent(keyCode, displayId)
    }

    fun injectKeyDownEvent(keyCode: Int, displayId: Int) {
        sendKey(displayId, keyCode, true, false, 0)
    }

    fun injectKeyUpEvent(keyCode: Int, displayId: Int) {
        sendKey(displayId, keyCode, false, false, 0)
    }

    fun injectLongKeyEvent(keyCode: Int, displayId: Int) {
        sendKey(displayId, keyCode, true, true, 0)
        injectKeyUpEvent(keyCode, displayId)
    }

    fun sendBackEvent(displayId: Int) {
        injectKeyEvent(KeyEvent.KEYCODE_BACK, displayId)
    }

    /**
     * Forwards a key of the projection window to the main display; only registered key codes are
     * sent and consumed.
     */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode !in SUPPORTED_KEY_CODES) return false
        sendKey(DISPLAY_ID_MAIN, keyCode, event.action == KeyEvent.ACTION_DOWN, event.isLongPress, event.metaState)
        return true
    }

    /**
     * Scroll events (rotary controller) go to the main display as relative events.
     */
    fun dispatchGenericMotionEvent(ev: MotionEvent) {
        // Android reports a clockwise turn as a negative AXIS_SCROLL; the phone expects positive.
        val delta = -ev.getAxisValue(MotionEvent.AXIS_SCROLL).toInt()
        if (ev.action == MotionEvent.ACTION_SCROLL && delta != 0) {
            mDisplays[DISPLAY_ID_MAIN]?.inputSource?.sendRelativeEvent(
                Protos.KeyCode.KEYCODE_ROTARY_CONTROLLER.number, delta
            )
        }
    }

    private fun sendKey(displayId: Int, keyCode: Int, down: Boolean, longPress: Boolean, metaState: Int) {
        LogUtils.d(TAG, "sendKey: display=$displayId keyCode=$keyCode down=$down longPress=$longPress")
        mDisplays[displayId]?.inputSource?.sendKeyEvent(
            SystemClock.uptimeMillis() * 1000000L, keyCode, down, longPress, metaState
        )
    }

    private object SingletonHolder {
        val INSTANCE = DisplayManager()
    }

    companion object {
        private const val TAG = "DisplayManager"
        const val DISPLAY_ID_MAIN = 0

        /** Keys the head unit sends to the phone. */
        private val SUPPORTED_KEY_CODES = intArrayOf(
            KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_STOP
        )

        @JvmStatic
        fun get(): DisplayManager = SingletonHolder.INSTANCE
    }
}
