/*
 * Runs projection on the main display: it sets up the display, builds a TextureView and a
 * ProjectionRenderer, and registers a VideoSink.ProjectionListener with DisplayManager. Codec data
 * and frames from the sink go to the renderer, and each frame is then acknowledged. A source
 * config change prepares the renderer and posts startRender to the main handler. Touches on the
 * view are transformed by the renderer and sent back through DisplayManager. Focus requests from
 * the sink are posted to the main thread and answered through setVideoFocus, while focus mode
 * changes are stored in mVideoFocus and passed on to the registered listener.
 */
package com.jallatec.android.auto.projection.display

import android.content.Context
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.video.ProjectionRenderer
import com.jallatec.android.auto.projection.video.VideoLatencyChecker
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.InputSource
import com.google.android.projection.protocol.VideoFrame
import com.google.android.projection.protocol.VideoSink
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so the single instance comes from get(), which is built through
 * SingletonHolder with the application object.
 */
class MainScreenProjectionManager private constructor(context: Context) {
    private val mContext: Context
    internal var mMainScreenProjectionListener: MainScreenProjectionListener? = null
    /**
     * Read once, at construction; configDisplay and initDisplay read the adapter config again on
     * each call instead.
     */
    internal val mVideoProjectionConfig: VideoProjectionConfig =
        AdapterManager.get().uiAdapter.videoProjectionConfig

    /**
     * Counts frames rendered while focus is projected and the service is not in the foreground.
     * With OPTIMAL_FRAME_NUM = 1, the first such frame shows the window; later frames push the
     * count past 1, so the window is not shown again until native focus or clearVideoFrameNum
     * resets it to 0.
     */
    private var mVideoFrameNum = 0
    private val mVideoLatencyChecker: VideoLatencyChecker?
    private val mProjectionRendererListener: com.jallatec.android.auto.projection.video.ProjectionRenderer.Listener

    var projectionRenderer: ProjectionRenderer? = null
        private set

    var textureView: TextureView? = null
        private set

    var videoSinkProjectionListener: VideoSink.ProjectionListener? = null
        private set

    /**
     * Written only through the synchronized setCurrentVideoFocus, but read without a lock in sink
     * and renderer callbacks, so it is volatile.
     */
    @Volatile
    internal var mVideoFocus: Int

    /**
     * Starts true, so the first codec config sends projected focus. onCodecSetup sets it again and
     * onCodecConfig clears it, giving one focus request per codec setup.
     */
    internal var mSendFocusAfterSetupCallback = true

    interface MainScreenProjectionListener {
        fun onVideoFocusModeChange(focusMode: Int, reason: Int)
    }

    fun clearVideoFrameNum() {
        mVideoFrameNum = 0
    }

    fun configDisplay() {
        val displayId: Int = DisplayManager.DISPLAY_ID_MAIN
        // Each DisplayManager.get()!! throws if the display manager does not exist yet.
        DisplayManager.get()!!.configDisplay(displayId)
        DisplayManager.get()!!.registerKeyCodes(displayId)

        DisplayManager.get()!!.registerTouchScreen(
            AdapterManager.get().uiAdapter.videoProjectionConfig.mainDisplayPixelWidth,
            AdapterManager.get().uiAdapter.videoProjectionConfig.mainDisplayPixelHeight
        )
    }

    /**
     * Creates the view, the renderer and the sink listener before initDisplay. Callbacks from the
     * display skip projectionRenderer and textureView once stopRender has dropped them.
     */
    fun init() {
        LogUtils.d(TAG, "init....")
        textureView = TextureView(mContext)
        textureView!!.setOnTouchListener(mSurfaceTouchListener)
        val width = mVideoProjectionConfig.mainDisplayPixelWidth
        val height = mVideoProjectionConfig.mainDisplayPixelHeight
        projectionRenderer =
            ProjectionRenderer(textureView!!, null, mProjectionRendererListener, null, null, width, height)
        // Every callback reaches the renderer through ?., so callbacks after stopRender change
        // nothing on screen.
        videoSinkProjectionListener = object : VideoSink.ProjectionListener() {
            override fun onCodecConfig(data: ByteArray) {
                LogUtils.d(
                    TAG,
                    "onCodecConfig: "
                )
                projectionRenderer?.handleCodecConfig(data)
                if (mSendFocusAfterSetupCallback) {
                    // get() returns this same singleton; focus goes out with reason 0 and
                    // unsolicited true.
                    MainScreenProjectionManager.get().setVideoFocus(VideoSink.VIDEO_FOCUS_PROJECTED)
                    mSendFocusAfterSetupCallback = false
                }
            }

            override fun onCodecSetup(mediaCodecType: Int) {
                LogUtils.d(
                    TAG,
                    "onCodecSetup: mediaCodecType $mediaCodecType"
                )
                mSendFocusAfterSetupCallback = true
            }

            override fun onProjectionUpdate(frame: VideoFrame) {
                projectionRenderer?.decodeBuffer(frame)
                // The frame is acknowledged by its sessionId even when the renderer is null and
                // nothing was decoded.
                DisplayManager.get()!!.ackFrames(
                    DisplayManager.DISPLAY_ID_MAIN,
                    frame.sessionId
                )
            }

            override fun onSourceVideoConfigChanged(
                width: Int,
                height: Int,
                config: Protos.VideoConfiguration
            ) {
                LogUtils.d(
                    TAG,
                    "onSourceVideoConfigChanged: width=$width height=$height config=$config"
                )
                // Bias and odd-margin flag are derived from the codec resolution and passed to
                // prepareStart. The start itself is posted, so it runs on the main thread after
                // prepareStart has returned.
                val scaleBias =
                    mVideoProjectionConfig.getMainDisplayScaledBias(config.codecResolution)
                val isMarginOdd =
                    mVideoProjectionConfig.isMainDisplayMarginIsOdd(config.codecResolution)
                projectionRenderer?.prepareStart(width, height, config, scaleBias, isMarginOdd)
                HandlerUtil.mainHandler.post { MainScreenProjectionManager.get().startRender() }
            }

            override fun onVideoFocusModeChange(focusMode: Int, reason: Int) {
                LogUtils.d(
                    TAG,
                    "onVideoFocusModeChange: focusMode=" + (if (Protos.VideoFocusMode.forNumber(focusMode) == null) focusMode.toString() else Protos.VideoFocusMode.forNumber(
                        focusMode
                    ).name) + " reason=" + reason
                )
                setCurrentVideoFocus(focusMode)
                // Leaving projected focus resets the frame count, so the next projected stretch
                // can show the window again.
                if (mVideoFocus == VideoSink.VIDEO_FOCUS_NATIVE) {
                    clearVideoFrameNum()
                }
                // The listener is read twice here without a local copy.
                if (mMainScreenProjectionListener != null) {
                    mMainScreenProjectionListener!!.onVideoFocusModeChange(focusMode, reason)
                }
            }

            override fun onVideoFocusRequest(focus: Int, reason: Int) {
                LogUtils.d(
                    TAG,
                    "onVideoFocusRequest: focus=" + (if (Protos.VideoFocusMode.forNumber(focus) == null) focus.toString() else Protos.VideoFocusMode.forNumber(
                        focus
                    ).name) + " reason=" + reason
                )
                if (focus == VideoSink.VIDEO_FOCUS_PROJECTED && AdapterManager.get().uiAdapter.isAvmActive()) {
                    // Projection is refused while AVM is active; keep native focus instead
                    HandlerUtil.mainHandler.post { setVideoFocus(VideoSink.VIDEO_FOCUS_NATIVE, reason, false) }
                    LogUtils.d(
                        TAG,
                        "onVideoFocusRequest: focus=$focus ,return ..."
                    )
                } else {
                    // Requests answered here pass unsolicited=false, unlike the defaults of
                    // setVideoFocus.
                    HandlerUtil.mainHandler.post { setVideoFocus(focus, reason, false) }
                }
            }
        }
        // Called last, once the view, renderer and listener all exist, so early callbacks find
        // them. The injector delivers the display's key and motion input to the same textureView.
        DisplayManager.get()!!.initDisplay(
            Protos.DisplayType.DISPLAY_TYPE_MAIN, true,
            AdapterManager.get().uiAdapter.videoProjectionConfig.mainDisplayViewingDistance,
            videoSinkProjectionListener, DefaultInputInjector(DisplayManager.DISPLAY_ID_MAIN)
        )
    }

    fun setMainScreenProjectionListener(mainScreenProjectionListener: MainScreenProjectionListener?) {
        mMainScreenProjectionListener = mainScreenProjectionListener
    }

    @Synchronized
    internal fun setCurrentVideoFocus(focusMode: Int) {
        mVideoFocus = focusMode
    }

    /**
     * The defaults (reason 0, unsolicited true) serve calls the app makes on its own; answers to
     * sink requests pass false.
     */
    fun setVideoFocus(focus: Int, reason: Int = 0, unsolicited: Boolean = true) {
        LogUtils.i(
            TAG, "setVideoFocus: focus=" + (if (Protos.VideoFocusMode.forNumber(focus) == null) focus.toString() else Protos.VideoFocusMode.forNumber(
                focus
            ).name) + "reason=" + reason + " unsolicited=" + unsolicited
        )
        DisplayManager.get()!!.setVideoFocus(
            DisplayManager.DISPLAY_ID_MAIN,
            focus, reason, unsolicited
        )
    }

    fun startRender() {
        if (projectionRenderer != null) {
            projectionRenderer!!.start()
        }
    }

    /**
     * The renderer is released before the fields are cleared. init must run again before rendering
     * can resume.
     */
    fun stopRender() {
        if (projectionRenderer != null) {
            LogUtils.d(TAG, "shutdown renderer")
            projectionRenderer!!.release()
        }
        projectionRenderer = null
        videoSinkProjectionListener = null
        textureView = null
    }

    inner class DefaultInputInjector(private val displayId: Int) : InputSource.InputInjector {
        override fun onKeyEvent(keyEvent: KeyEvent) {
            // Android's View.dispatchTouchEvent calls the registered OnTouchListener, so injected
            // motion events also pass through mSurfaceTouchListener.
            textureView?.dispatchKeyEvent(keyEvent)
        }

        override fun onMotionEvent(motionEvent: MotionEvent) {
            textureView?.dispatchTouchEvent(motionEvent)
        }

        override fun onRelativeEvent(keyCode: Int, delta: Int) {
            // Relative events skip the view and go straight to the display's input source. They
            // are dropped silently when either is missing.
            val display: Display? =
                DisplayManager.get()!!.getDisplay(displayId)
            if (display != null) {
                val inputSource = display.inputSource
                if (inputSource != null) {
                    inputSource.sendRelativeEvent(keyCode, delta)
                }
            }
        }
    }

    private val mSurfaceTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        private var mInGesture = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            LogUtils.d(false,
                TAG,
                "onTouch: view is " + v + ",view width " + v.width + ",view height " + v.height + ",scalex " + v.scaleX
            )
            LogUtils.d(
                TAG,
                "onTouch: event = $event"
            )
            // While mInGesture is set, every event is consumed unprocessed until an ACTION_UP
            // clears it.
            if (mInGesture) {
                if (event.action == MotionEvent.ACTION_UP) {
                    mInGesture = false
                }
                return true
            }
            // The latency checkers see the raw event, before the renderer transforms it.
            if (mVideoLatencyChecker != null) {
                mVideoLatencyChecker.onInputEvent(event)
            }
            if (AndroidAutoAudioManager.get().audioLatencyChecker != null) {
                AndroidAutoAudioManager.get().audioLatencyChecker.onInputEvent(event)
            }
            // Without a renderer the event is consumed and dropped. Returning true in every path
            // keeps the view from handling touches itself.
            val motionEvent: MotionEvent =
                projectionRenderer?.transformMotion(event) ?: return true
            DisplayManager.get()!!
                .sendTouchEvent(motionEvent, DisplayManager.DISPLAY_ID_MAIN)
            return true
        }
    }

    object SingletonHolder {
        /**
         * Built on first use of get(). AndroidAutoApp.get() must be non-null by then, or
         * construction throws.
         */
        val INSTANCE: MainScreenProjectionManager =
            MainScreenProjectionManager(AndroidAutoApp.get()!!)
    }

    init {
        // Only the application context is kept, since this instance lives as long as the process.
        mContext = context.applicationContext
        mVideoFocus = VideoSink.VIDEO_FOCUS_NATIVE
        mVideoLatencyChecker = VideoLatencyChecker()
        mProjectionRendererListener = object : com.jallatec.android.auto.projection.video.ProjectionRenderer.Listener {
            override fun onSurfaceCreated(width: Int, height: Int, layoutChanged: Boolean) {
                LogUtils.i(
                    TAG,
                    "onSurfaceCreated: width=$width height=$height layoutChanged=$layoutChanged"
                )
            }

            override fun onFrameRendered(sessionId: Int) {}
            override fun onVideoRendering() {
                // Frames count only while projected and the service is not in the foreground.
                if (mVideoFocus == VideoSink.VIDEO_FOCUS_PROJECTED
                    && !ServiceUtil.get().isForeground
                ) {
                    mVideoFrameNum++
                    if (mVideoFrameNum == OPTIMAL_FRAME_NUM) {
                        LogUtils.d(
                            TAG,
                            "onVideoRendering, video focus is VIDEO_FOCUS_PROJECTED while isForeground=false, show window"
                        )
                        AndroidAutoWindowManager.get()
                            .androidAutoWindowChange("AA_WINDOW_VISIBLE")
                    }
                }
            }

            override fun onSurfaceDestroyed(layoutChanged: Boolean) {}
        }
    }

    companion object {
        private const val TAG = "MainScrProjectionMgr"
        private const val DBG_LATENCY = false
        /**
         * With a value of 1, the window is shown on the first qualifying frame.
         */
        const val OPTIMAL_FRAME_NUM = 1

        @JvmStatic
        fun get(): MainScreenProjectionManager {
            return SingletonHolder.INSTANCE
        }
    }
}
