/*
 * Measures end-to-end latency from an input event to the decoding of the first audio buffer
 * received after it. onInputEvent arms the check, onReceived records the first buffer timestamp,
 * and onDecoded compares against that timestamp and computes the elapsed milliseconds.
 */
package com.jallatec.android.auto.audio

import android.view.MotionEvent

class AudioLatencyChecker {
    //end-to-end latency
    private var mLatencyCheckOngoing = false
    private var mInputEventTimeMs: Long = 0
    private var mLastPresentationTimeUs: Long = 0
    var latestLatency: Long = 0
        private set

    fun onInputEvent(event: MotionEvent) {
        // ACTION_DOWN disarms the check; any other action restarts timing and clears the awaited
        // timestamp.
        if (event.action == MotionEvent.ACTION_DOWN) {
            mLatencyCheckOngoing = false
            return
        }
        mInputEventTimeMs = System.currentTimeMillis()
        mLastPresentationTimeUs = 0
        mLatencyCheckOngoing = true
    }

    fun onReceived(timestampUs: Long) {
        if (mLastPresentationTimeUs == 0L) {
            mLastPresentationTimeUs = timestampUs
        }
    }

    fun onDecoded(timestampUs: Long) {
        // A zero timestamp counts as unset, so a buffer stamped 0 can never complete a
        // measurement.
        if (timestampUs != mLastPresentationTimeUs || !mLatencyCheckOngoing || timestampUs == 0L) {
            return
        }
        mLatencyCheckOngoing = false
        val latency = System.currentTimeMillis() - mInputEventTimeMs
        // Short results are discarded: 80 ms leaves latestLatency unchanged, while 150 ms replaces
        // it.
        if (latency > MIN_AUDIO_LATENCY) {
            latestLatency = latency
        }
        mLastPresentationTimeUs = 0
    }

    companion object {
        private const val MIN_AUDIO_LATENCY = 100
    }
}
