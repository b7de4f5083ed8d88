/*
 * Plays PCM audio by polling the queue inherited from AudioPlayThread and writing each payload to
 * the current AudioTrack. The outer loop waits for an event while not playing. The inner loop
 * drains until playback has stopped and the queue is empty. The track is then stopped, mStopWait
 * is released and any leftover frames are cleared.
 */
package com.jallatec.android.auto.audio.player

import android.os.Process

import com.jallatec.android.auto.audio.bean.AudioBuffer
import com.jallatec.android.auto.audio.bean.AudioConfigBean
import com.jallatec.android.auto.base.utils.LogUtils

import java.util.concurrent.TimeUnit

class PcmPlayThread(
    configBean: AudioConfigBean


) : AudioPlayThread("Pcm-" + configBean.streamType, configBean.streamType, configBean) {
    companion object {
        private const val TAG = "PcmPlayThread"
    }

    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
        LogUtils.i(TAG, "PCM thread starts " + mStreamType + " " + this)
        while (shouldNotQuit()) {
            if (!isPlaying) {
                waitForEvent()
            }
            var bufferWritten = 0
            var hasStarted = false
            // Keeps looping after playback stops while frames remain, so frames already queued are
            // written before the track stops.
            while (isPlaying || mQ.peek() != null) {
                val buf: AudioBuffer?
                try {
                    // Waits at most 200 microseconds, so isPlaying is checked again often.
                    buf = mQ.poll(200, TimeUnit.MICROSECONDS)
                } catch (e: InterruptedException) {
                    LogUtils.e(TAG, e.toString())
                    continue
                }
                if (buf != null) {
                    bufferWritten++
                    if (!hasStarted) {
                        LogUtils.i(TAG, "start play")
                        audioTrackPlay()
                        hasStarted = true
                    }
                    val payload: ByteArray? = buf.payload
                    if (payload == null) {
                        continue
                    }
                    currentAudioTrack?.write(payload, 0, buf.payload!!.size)
                }
            }
            // Starts the track even when no buffer came, so audioTrackStop always follows a play.
            if (!hasStarted) {
                audioTrackPlay()
            }
            audioTrackStop()
            mStopWait.release()
            // Frames that arrive after the inner loop exits are discarded here rather than played.
            if (mQ.size != 0) {
                LogUtils.w(TAG, "data still left in Q, clearing " + mQ.size)
                mQ.clear()
            }
            LogUtils.i(TAG, "buffers written:$bufferWritten")
        }
        LogUtils.i(TAG, "PCM thread ends " + mStreamType + " " + this)
    }


    override val isAacEncoding: Boolean
        get() = false
}
