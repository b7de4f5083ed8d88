/*
 * Estimates touch-to-display latency for projected video by pairing an input event with the next
 * unusually large decoded frame. onInputEvent records the time of the first non-down motion event.
 * onDecodingStart keeps a two-frame running average of encoded sizes, and while a check is open it
 * marks a frame over four times that average and over 4096 bytes as the response. onDecodingFinish
 * closes the check when that frame's timestamp finishes decoding.
 */
package com.jallatec.android.auto.projection.video

import android.view.MotionEvent

class VideoLatencyChecker {


    private var mDecodingStartTimeMs: Long = 0
    private var mInputEventTimeMsVideo: Long = 0
    private var mVideoLatencyCheckOngoing = false
    private var mLatestVideoLatency: Long = 0
    private var mFrameSize = 0
    private var mAverageFrameSize = 0
    private val mFrameSizes = IntArray(NUM_FRAMES_FOR_AVERAGE_SIZE)
    private var mCurrentFrameLocation = 0
    private var mPresentationTimeUs: Long = 0
    private var mNoLatencyCheckCounter = 0

    fun onDecodingStart(frameSize: Int, presentationTimeUs: Long) {
        // After a candidate frame, the next two frames are skipped entirely, so they neither close
        // a check nor enter the average.
        if (mNoLatencyCheckCounter > 0) {
            mNoLatencyCheckCounter--
            return
        }
        if (mAverageFrameSize > 0 && mVideoLatencyCheckOngoing && frameSize > FRAME_SIZE_MULTIPLIER * mAverageFrameSize && frameSize > FRAME_SIZE_THRESHOLD) {
            mDecodingStartTimeMs = System.currentTimeMillis()
            mPresentationTimeUs = presentationTimeUs
            mNoLatencyCheckCounter = NO_LATENCY_CHECK_PERIOD
            mFrameSize = frameSize
        } else {
            // The running average uses a two-slot ring buffer and integer division. Starting from
            // zeros, two 1000-byte frames give an average of 500 and then 1000, so a 5000-byte
            // frame after them qualifies.
            mAverageFrameSize += (frameSize - mFrameSizes[mCurrentFrameLocation]) / NUM_FRAMES_FOR_AVERAGE_SIZE
            mFrameSizes[mCurrentFrameLocation] = frameSize
            mCurrentFrameLocation++
            if (mCurrentFrameLocation >= NUM_FRAMES_FOR_AVERAGE_SIZE) {
                mCurrentFrameLocation = 0
            }
        }
    }

    fun onDecodingFinish(presentationTimeUs: Long) {
        if (presentationTimeUs == mPresentationTimeUs) {
            // Latency is measured from the input event, not from the moment decoding started.
            val latency = System.currentTimeMillis() - mInputEventTimeMsVideo
            mLatestVideoLatency = latency
            mVideoLatencyCheckOngoing = false
            mInputEventTimeMsVideo = 0
        }
    }

    fun getLatestLatency(): Long {
        // Readings above 500 ms are reported as 0 rather than dropped.
        return if (mLatestVideoLatency > LATENCY_IGNORE_ABOVE_THIS) {
            0
        } else mLatestVideoLatency
    }

    fun onInputEvent(event: MotionEvent) {
        // A new press cancels any open check and the skip period, and only the events after it
        // open a check.
        if (event.action == MotionEvent.ACTION_DOWN) {
            mVideoLatencyCheckOngoing = false
            mNoLatencyCheckCounter = 0
            return
        }

        val inputEventTime = System.currentTimeMillis()

        // Only the first event after a check closes sets the start time, so a drag is timed from
        // its first move.
        if (!mVideoLatencyCheckOngoing) {
            mInputEventTimeMsVideo = inputEventTime
            mVideoLatencyCheckOngoing = true
        }
    }

    companion object {
        private val TAG: String = VideoLatencyChecker::class.java.simpleName
        private const val DBG = false
        // Average the frame sizes over these many frames.
        private const val NUM_FRAMES_FOR_AVERAGE_SIZE = 2
        // Frames this many times larger than the average is considered a candidate for a keyframe.
        private const val FRAME_SIZE_MULTIPLIER = 4
        // Minimum size in bytes of a keyframe candidate.
        private const val FRAME_SIZE_THRESHOLD = 4096
        // Do not collect latency numbers longer than this.
        private const val LATENCY_IGNORE_ABOVE_THIS: Long = 500
        // Do not collect latency during this immediately after the candidate keyframe.
        private const val NO_LATENCY_CHECK_PERIOD = 2
    }
}
