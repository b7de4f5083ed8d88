package com.jallatec.android.auto.projection.video

import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaFormat
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.widget.TextView

import com.jallatec.android.auto.audio.AudioLatencyChecker
import com.jallatec.android.auto.base.utils.LogUtils
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.VideoFrame

import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ProjectionRenderer(
  private val mTextureView: TextureView,
  fpsTextView: TextView?,
  private val mListener: Listener,
  private val mVideoLatencyChecker: VideoLatencyChecker?,
  private val mAudioLatencyChecker: AudioLatencyChecker?,
  private val mWidth: Int,
  private val mHeight: Int
) {
    interface Listener {
        /**
         * Called when a new surface is created for the projected video stream preview to be drawn.
         *
         * @param layoutChanged if the layout is changed, i.e. the stream configuration is
         * changed
         */
        fun onSurfaceCreated(width: Int, height: Int, layoutChanged: Boolean)

        /**
         * Called when a surface is no longer available for project stream to be drawn.
         *
         * @param layoutChanged if the layout is changed, i.e. the stream configuration is
         * changed
         */
        fun onSurfaceDestroyed(layoutChanged: Boolean)

        /**
         * Called when a video frame has been rendered for the projected video stream preview.
         *
         * @param sessionId identifier for this preview session
         */
        fun onFrameRendered(sessionId: Int)

        /**
         * Called when a video frame has been enqueued for rendering for the projected video stream
         * preview.
         */
        fun onVideoRendering()
    }

  /**
   * Call this method before start.
   *
   * @param videoWidth  width of the video, used for the codec format and the scale config
   * @param videoHeight height of the video, used for the codec format and the scale config
   * @param newVideoConfiguration passed to the scale config
   */
  fun prepareStart(
    videoWidth: Int,
    videoHeight: Int,
    newVideoConfiguration: Protos.VideoConfiguration?,
    scaleBias: Float,
    isMarginOdd: Boolean
  ) {
      mVideoSize = Rect(0, 0, videoWidth, videoHeight)

      mCurrentVideoConfiguration = newVideoConfiguration
      mState = RENDERER_STATE_RUNNING

      mScaleBias = scaleBias
      this.isMarginOdd = isMarginOdd

      mScaleConfig = ScaleConfig(mWidth, mHeight, videoWidth, videoHeight, mCurrentVideoConfiguration)

      LogUtils.i(TAG, "prepareStart")
  }

  /** Enqueue the provided {@code frame} for rendering.  */
  fun decodeBuffer(frame: VideoFrame?) {
      if (frame == null || frame.data == null) {
          LogUtils.i(TAG, "decodeBuffer frame is null.")
          return
      }

      // Frames are accepted whenever RUNNING, even before the codec exists; they wait in the
      // unbounded queue until an input thread drains them.
      if (mState == RENDERER_STATE_NOT_STARTED) {
          LogUtils.i(TAG, "decodeBuffer RENDERER_STATE_NOT_STARTED.")
          return
      }

      if (mState == RENDERER_STATE_STOPPED) {
          LogUtils.i(TAG, "Received frame when shutting down, ignoring.")
          return
      }

      mPendingInputBuffers.add(frame)
      mListener.onVideoRendering()
  }

  /** Enqueues codec specific data ({@code csd-0} for H264) to be fed to the codec.  */
  fun handleCodecConfig(data: ByteArray) {
      if (mState == RENDERER_STATE_NOT_STARTED) {
          LogUtils.i(TAG, "Received codec config RENDERER_STATE_NOT_STARTED. Ignoring.")
          return
      }
      if (mState == RENDERER_STATE_STOPPED) {
          LogUtils.i(TAG, "Received codec config while shutting down. Ignoring.")
          return
      }
      val buffer = ByteBuffer.wrap(data)
      // Sent through the same queue as frames so it stays ordered ahead of the frames that follow
      // it.
      mPendingInputBuffers.add(VideoFrame(0, 0L, buffer))
  }

  /**
   * True from prepareStart until stop or a codec teardown, whether or not a codec currently
   * exists.
   */
  val isStarted: Boolean
    get() = mState == RENDERER_STATE_RUNNING

  /** Releases any resources associated with this renderer.  */
  fun release() {
      // The surface is released and reported before stop(), and the listener is detached so later
      // TextureView callbacks cannot recreate it.
      mSurface?.let {
          it.release()
          mSurface = null
          mListener.onSurfaceDestroyed(false)
      }
      mTextureView.surfaceTextureListener = null
      stop()
  }

  /** Starts the codec if this renderer has a valid size.  */
  fun start() {
      if (mWidth > 0 && mHeight > 0) {
          updateCodec()
      }
  }

  fun stop() {
      // State changes first so updateCodec sees the codec should not run and tears it down; the
      // queue is cleared so a restart never feeds stale frames.
      mState = RENDERER_STATE_STOPPED
      // Flush the pending input as we do not care about them anymore.
      mPendingInputBuffers.clear()
      updateCodec()
  }

  /**
   * Transforms coordinates of a motion event according to the scaling of the rendered video.
   *
   * @param motionEvent the motion event to be transformed
   * @return a new motion event with transformed coordinates
   */
  fun transformMotion(motionEvent: MotionEvent): MotionEvent {
      // Without a scale config the same event is returned; otherwise the result is a separate
      // obtained event, so callers cannot assume the two are distinct.
      val scaleConfig = mScaleConfig ?: return motionEvent

      val pointerCount = motionEvent.pointerCount
      val pointerPropertiesArray =
          Array(pointerCount) { MotionEvent.PointerProperties() }
      val pointerCoordsArray =
          Array(pointerCount) { MotionEvent.PointerCoords() }

      for (i in 0 until pointerCount) {
          motionEvent.getPointerProperties(i, pointerPropertiesArray[i])
          motionEvent.getPointerCoords(i, pointerCoordsArray[i])
          val transformedPoint =
              scaleConfig.transformPoint(pointerCoordsArray[i].x, pointerCoordsArray[i].y)
          pointerCoordsArray[i].x = transformedPoint.x
          pointerCoordsArray[i].y = transformedPoint.y
      }

      return MotionEvent.obtain(
          motionEvent.downTime,
          motionEvent.eventTime,
          motionEvent.action,
          pointerCount,
          pointerPropertiesArray,
          pointerCoordsArray,
          motionEvent.metaState,
          motionEvent.buttonState,
          motionEvent.xPrecision,
          motionEvent.yPrecision,
          motionEvent.deviceId,
          motionEvent.edgeFlags,
          motionEvent.source,
          motionEvent.flags
      )
  }

    /** A simple runnable to manage the lifecycle of the input handler thread.  */
    inner class DecodeInputThread : Thread("ProjectionRenderer.DecodeInputThread") {
        @Volatile
        private var mShutdownThread = false

        override fun run() {
            var isFirstBuffer = true
            var frame: VideoFrame? = null

            while (!mShutdownThread) {
                try {
                    // The 200 ms poll timeout bounds how long the shutdown flag goes unchecked,
                    // well inside JOIN_TIMEOUT.
                    frame = mPendingInputBuffers.poll(200, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    if (mShutdownThread) {
                        return
                    }
                }
                if (frame == null) {
                    continue
                }

                val frameData = frame.data
                // Reads from arrayOffset() for limit() bytes and ignores position, so the frame
                // must be array-backed with its payload starting at the buffer's start.
                val sampleSize = frameData.limit()
                var offset = frameData.arrayOffset()
                var size = sampleSize

                val bytes = frameData.array()
                // Microseconds, used both as presentation time and as the latency checker key;
                // onDecodingFinish gets the same value back from bufferInfo.presentationTimeUs.
                val presentationTimeUs = System.nanoTime() / 1000

                mVideoLatencyChecker?.onDecodingStart(sampleSize, presentationTimeUs)

                while (size > 0) {
                    var index: Int
                    var retryCount = 0

                    // Up to 11 attempts (the first plus 10 retries), each waiting up to 100 ms, so
                    // a full codec can stall this thread for about 1.1 s before the rest of the
                    // frame is dropped.
                    do {
                        if (mShutdownThread) {
                            return
                        }
                        index = mCodec!!.dequeueInputBuffer(DEQUEUE_BUFFER_WAIT_TIME_US.toLong())
                        if (index != -1) {
                            break
                        }
                        if (++retryCount > DEQUEUE_BUFFER_FAIL_MAX_RETRY) {
                            LogUtils.e(TAG, "dequeueInputBuffer failed, lost a frame.")
                            index = -1
                            break
                        }
                    } while (true)

                    // A failed dequeue drops only the unsent remainder of this frame; the loop
                    // then moves on to the next queued frame.
                    if (index == -1) {
                        break
                    }

                    val buffer = mCodec!!.getInputBuffer(index) ?: break

                    val capacity = buffer.capacity()
                    // A frame larger than one input buffer is split, e.g. 100000 bytes into a
                    // 65536-byte buffer goes as 65536 then 34464, all with the same timestamp.
                    val chunkSize = capacity.coerceAtMost(size)

                    // Position starts at 0, so position() after put equals chunkSize and becomes
                    // the queued size.
                    buffer.rewind()

                    buffer.put(bytes, offset, chunkSize)
                    mCodec!!.queueInputBuffer(
                        index, 0, buffer.position(), presentationTimeUs,
                        if (isFirstBuffer) MediaCodec.BUFFER_FLAG_CODEC_CONFIG else 0
                    )

                    isFirstBuffer = false
                    size -= chunkSize
                    offset += chunkSize
                }
            }
        }

        /** Shuts down this thread and waits up to [JOIN_TIMEOUT] ms for it to finish.  */
        fun shutdown() {
            mShutdownThread = true
            try {
                // Returns after at most JOIN_TIMEOUT ms even if the thread is still running.
                join(JOIN_TIMEOUT)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /** A simple runnable to manage the lifecycle of the output handler thread.  */
    inner class DecodeOutputThread : Thread("ProjectionRenderer.DecodeOutputThread") {
        @Volatile
        private var mShutdownThread = false

        override fun run() {
            val bufferInfo = MediaCodec.BufferInfo()
            var outputBufferIndex: Int

            while (!mShutdownThread) {
                // The 1 ms timeout keeps the shutdown flag checked often; negative results (try
                // again, format or buffer changes) are skipped.
                outputBufferIndex = mCodec!!.dequeueOutputBuffer(bufferInfo, 1000L)

                if (outputBufferIndex < 0) {
                    continue
                }

                mVideoLatencyChecker?.onDecodingFinish(bufferInfo.presentationTimeUs)

                mFrameCounter?.let { counter ->
                    val videoLatency = mVideoLatencyChecker?.getLatestLatency() ?: 0L
                    val audioLatency = mAudioLatencyChecker?.latestLatency ?: 0L
                    counter.onRenderFrame(videoLatency, audioLatency)
                }

                // true renders the buffer to the configured Surface instead of just discarding it.
                mCodec!!.releaseOutputBuffer(outputBufferIndex, true)
            }
        }

        /** Shuts down this thread and waits up to [JOIN_TIMEOUT] ms for it to finish.  */
        fun shutdown() {
            mShutdownThread = true
            try {
                join(JOIN_TIMEOUT)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private val mSurfaceCallback = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            LogUtils.i(TAG, "TextureView.SurfaceTextureListener -> onSurfaceTextureAvailable")
            updateSurface(surfaceTexture, width, height)
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            LogUtils.i(TAG, "TextureView.SurfaceTextureListener -> onSurfaceTextureDestroyed")

            synchronized(this@ProjectionRenderer) {
                mListener.onSurfaceDestroyed(false /* layoutChanged */)
                mSurface?.let {
                    it.release()
                    mSurface = null
                }
                updateCodec()
            }
            // true lets TextureView release the SurfaceTexture; the Surface wrapper is
            // released here.
            return true // caller releases the surface texture
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            LogUtils.i(TAG, "TextureView.SurfaceTextureListener -> surfaceChanged , width : $width , height : $height")
            synchronized(this@ProjectionRenderer) {
                updateSurface(surfaceTexture, width, height)
            }
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        }
    }

    private fun updateSurface(surface: SurfaceTexture?, width: Int, height: Int) {
        if (mSurface != null) {
            // mLayoutChangeOngoing is a val fixed at false, so listeners always receive
            // layoutChanged = false.
            mListener.onSurfaceDestroyed(mLayoutChangeOngoing)
        }

        if (surface != null) {
            mSurface?.release()
            mSurface = Surface(surface)
        }

        if (width > 0 && height > 0) {
            updateCodec()
        }

        mListener.onSurfaceCreated(width, height, mLayoutChangeOngoing)
    }

    /**
     * Starts the codec and the decode threads if none is running and it should run, or stops and
     * releases them if the codec should no longer run.
     */
    @Synchronized
    private fun updateCodec() {
        LogUtils.d(TAG, "updateCodec: mCodec = $mCodec")
        if (mCodec == null) {
            if (codecShouldBeRunning()) {
                try {
                    mCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }

                // Non-null here because codecShouldBeRunning needs RUNNING, which only
                // prepareStart sets, and prepareStart sets mVideoSize.
                mVideoSize!!.let { rect ->
                    LogUtils.d(TAG, "updateCodec: mVideoSize width " + rect.width() + " height " + rect.height())
                    val format = MediaFormat.createVideoFormat(
                        MediaFormat.MIMETYPE_VIDEO_AVC, rect.width(), rect.height()
                    )

                    // 0 asks MediaCodec for realtime priority.
                    format.setInteger("priority", 0)

                    mCodec!!.configure(format, mSurface, null, 0)
                    mCodec!!.setVideoScalingMode(MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                    mCodec!!.start()
                    adjustTheDisplayContent(rect.width(), rect.height())
                }

                // The output thread starts before the input thread, so decoded buffers are drained
                // as soon as input is queued.
                mOutputThread = DecodeOutputThread()
                mOutputThread?.start()

                mInputThread = DecodeInputThread()
                mInputThread?.start()

                LogUtils.w(TAG, "-----MediaCodec start-----")
            } else {
                LogUtils.d(TAG, "codecShouldBeRunning = false, do nothing....")
            }
        } else {
            // Both threads are stopped before the codec is stopped and released, since both call
            // mCodec!! in their loops.
            if (!codecShouldBeRunning()) {
                mInputThread?.let {
                    it.shutdown()
                    mInputThread = null
                    LogUtils.d(TAG, "-----mInputThread shutdown-----")
                }

                mOutputThread?.let {
                    it.shutdown()
                    mOutputThread = null
                    LogUtils.d(TAG, "-----mOutputThread shutdown-----")
                }

                mCodec?.let {
                    it.stop()
                    it.release()
                    mCodec = null
                    LogUtils.d(TAG, "-----mCodec release-----")
                }
                LogUtils.w(TAG, "-----MediaCodec stop-----")
                // Any teardown leaves the renderer STOPPED, so a surface that comes back later
                // does not restart the codec until prepareStart runs again.
                mState = RENDERER_STATE_STOPPED
            }
        }
    }

    @Synchronized
    private fun codecShouldBeRunning(): Boolean {
        LogUtils.i(
            TAG, "codecShouldBeRunning: mState = $mState, mSurface = $mSurface, mSurface.isValid() = " + (mSurface != null && mSurface!!.isValid)
        )

        // The codec needs both a started renderer and a valid surface, so it starts on whichever
        // of prepareStart/start or surface arrival comes last.
        return (mState == RENDERER_STATE_RUNNING && mSurface != null && mSurface!!.isValid)
    }

    private fun adjustTheDisplayContent(videoWidth : Int, videoHeight : Int) {
        val textureViewWidth = mTextureView.width.toFloat()
        val textureViewHeight = mTextureView.height.toFloat()

        // A width or height of 0 or 1 is treated as a view not laid out yet, and the transform is
        // left unchanged.
        if (textureViewWidth != 0f && textureViewHeight != 0f) {
            if (textureViewWidth != 1f && textureViewHeight != 1f) {
                LogUtils.d(TAG, "updateCodec: scaleConfig $mScaleConfig")
                val matrix = mTextureView.matrix

                val config = mScaleConfig!!
                val scaleX: Float
                val scaleY: Float

                when {
                    config.scale >= 1f -> {
                        scaleX = 1f
                        // Keeps X and stretches Y so the content spans scale*videoHeight + bias
                        // pixels, e.g. scale 1.5, videoHeight 720, bias 0, view height 1200 gives
                        // scaleY 0.9.
                        scaleY = (config.scale * videoHeight + mScaleBias) / textureViewHeight
                    }
                    else -> {
                        scaleX = 1f / config.scaleX
                        scaleY = 1f / config.scaleY
                    }
                }

                LogUtils.d(TAG, "scaleX = $scaleX, scaleY = $scaleY")

                matrix.setScale(scaleX, scaleY, textureViewWidth / 2, textureViewHeight / 2)

                if (isMarginOdd) {
                    // Shifts up by half of one video row in view pixels, e.g. view height 1080 and
                    // videoHeight 720 give -0.75.
                    val y = -textureViewHeight / videoHeight / 2
                    matrix.postTranslate(0f, y)  //correct the image position due to the odd margin
                    LogUtils.d(TAG, "updateCodec: y $y")
                }

                mTextureView.setTransform(matrix)
                return
            }
        }
        LogUtils.w(TAG, "adjustTheDisplayContent: invalid textureView width height")
    }

    private val mPendingInputBuffers = LinkedBlockingQueue<VideoFrame>()
    private var mInputThread: DecodeInputThread? = null
    private var mOutputThread: DecodeOutputThread? = null

    private var mSurface: Surface? = null
    private var mCodec: MediaCodec? = null

    /**
     * Volatile because decodeBuffer, the surface callbacks and updateCodec read and write it from
     * different threads.
     */
    @Volatile
    private var mState = RENDERER_STATE_NOT_STARTED
    private var isMarginOdd = false
    private var mCurrentVideoConfiguration: Protos.VideoConfiguration? = null
    private var mScaleConfig: ScaleConfig? = null

    private var mVideoSize: Rect? = null
    private var mFrameCounter: FrameCounter? = null

    private var mScaleBias = 0f
    private val mLayoutChangeOngoing = false

    companion object {
        private val TAG = ProjectionRenderer::class.java.simpleName

        private const val ENABLE_DEBUG_LOG = false

        // Renderer states.
        private const val RENDERER_STATE_NOT_STARTED = 1
        private const val RENDERER_STATE_RUNNING = 2
        private const val RENDERER_STATE_STOPPED = 3

        private const val JOIN_TIMEOUT: Long = 500

        // The longest time, in microseconds, to wait for an input buffer when decoding a frame.
        private const val DEQUEUE_BUFFER_WAIT_TIME_US = 100 * 1000
        // The maximum number of attempts to dequeue an input buffer when decoding a frame.
        private const val DEQUEUE_BUFFER_FAIL_MAX_RETRY = 10

        private const val DBG_TRACE = false
    }

    init {
        mFrameCounter = if (fpsTextView == null) null else FrameCounter(fpsTextView)
        mTextureView.setSurfaceTextureListener(mSurfaceCallback)
    }
}
