/*
 * Called once per rendered frame, it measures frames per second over windows of at least
 * MIN_UPDATE_PERIOD_MS. It posts the rate, with the given video and audio latencies, to a TextView
 * through a Handler bound to the constructing thread.
 */
package com.jallatec.android.auto.projection.video

import android.os.Handler
import android.os.SystemClock
import android.widget.TextView

class FrameCounter(private val mFpsTextView: TextView) {

    private val handler = Handler()
    private var lastFrame = 0L
    private var measureStartTime = 0L
    private var numFramesMeasured = 0
    private val mFpsStringBuffer = StringBuffer()

    fun onRenderFrame(videoLatency: Long, audioLatency: Long) {
        val currentTimeMillis = SystemClock.elapsedRealtime()
        
        if (lastFrame != 0L) {
            val deltaTime = currentTimeMillis - measureStartTime
            if (deltaTime >= MIN_UPDATE_PERIOD_MS) {
                // Example: 30 frames counted over 500 ms gives 30 * 1000 / 500 = 60.0 FPS.
                val fps = (numFramesMeasured * 1000.0 / deltaTime).toFloat()
                val output = mFpsStringBuffer.append("FPS: ").append(fps).append(", v-lat ").append(videoLatency).append(", a-lat ").append(audioLatency).toString()
                mFpsStringBuffer.delete(0, output.length)
                
                // Update the label on the handler's thread
                handler.post {
                    mFpsTextView.text = output
                    mFpsTextView.invalidate()
                }
                numFramesMeasured = 0
            }
        }
        
        // On the first call, and after each report, the count is zero, so this frame opens the
        // next window as its first.
        if (numFramesMeasured == 0) {
            measureStartTime = currentTimeMillis
        }
        numFramesMeasured++
        lastFrame = currentTimeMillis
    }

    companion object {
        private val TAG = FrameCounter::class.java.simpleName
        private const val DBG = false
        private const val MIN_UPDATE_PERIOD_MS = 500
    }
}
