/*
 * Captures 16 kHz mono 16-bit PCM from the microphone and sends fixed-size frames to the
 * AudioSource given to setGalAudioSource. microphoneRequestCallback opens or closes capture. It
 * creates one AudioSourceThread lazily, sizes a semaphore from maxUnacked, starts the thread once
 * and then resumes or pauses it. ackCallback returns permits as frames are acknowledged. The
 * thread holds an AudioRecord only while resumed and only when RECORD_AUDIO is granted, fills each
 * buffer completely before sending it, and releases the recorder on pause. stop() shuts the thread
 * down and drops it, so the next request creates a new one.
 */
package com.jallatec.android.auto.audio.mic

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import androidx.core.content.ContextCompat
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.google.android.projection.protocol.AudioSource
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

class MicrophoneRecorder : AudioSource.AudioSourceListener {
    private var mAudioThread: AudioSourceThread? = null
    /**
     * Counts frames still awaiting acknowledgement. A new Semaphore of maxUnacked permits replaces
     * it on every open, and one permit is taken after each send.
     */
    private var mUnAckedFrames: Semaphore? = null
    /**
     * Returned by each microphone request, then incremented.
     */
    private var mSessionId = 0
    private var mGalAudioSource: AudioSource? = null
    private var mContext: Context? = null

    inner class AudioSourceThread : Thread() {

        /**
         * Monitor that guards mPaused changes and that the thread waits on while paused or
         * retrying.
         */
        private val mPauseLock = Object()

        @Volatile
        private var mPaused = true

        @Volatile
        private var mFinished = false
        /**
         * Sets the flag without notifying; the running loop sees it between frames and then stops
         * the recorder.
         */
        fun onPause() {
            synchronized(mPauseLock) {
                mPaused = true
            }
        }

        /**
         * notifyAll wakes both the paused wait and the retry wait, so capture begins without
         * delay.
         */
        fun onResume() {
            synchronized(mPauseLock) {
                mPaused = false
                mPauseLock.notifyAll()
            }
        }

        override fun run() {
            // Frames sent since the current recorder was created; the count is logged when
            // recording stops.
            var sent = 0
            var audioRecord: AudioRecord? = null
            while (!mFinished) {
                // A recorder is created only on a resumed pass that has none open. Without a
                // context or the permission, it stays null and the retry wait below applies.
                if (!mPaused && audioRecord == null) {
                    LogUtils.i(TAG, "start recording")
                    mContext?.let {
                        if (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.RECORD_AUDIO
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            sent = 0
                            // The record buffer is four times BUFFER_SIZE, so several frames can
                            // queue inside AudioRecord.
                            audioRecord = AudioRecord(
                                AdapterManager.get().audioAdapter.audioSource,
                                SAMPLE_RATE,
                                AudioFormat.CHANNEL_IN_MONO,
                                AudioFormat.ENCODING_PCM_16BIT,
                                BUFFER_SIZE * 4 * 1
                            )
                            // If startRecording throws, the recorder is released and set to null,
                            // so the next pass retries after RETRY_INTERVAL.
                            try {
                                audioRecord?.startRecording()
                            } catch (exception: Exception) {
                                LogUtils.e(TAG, "Error startRecording${exception.message}")
                                audioRecord?.release()
                                audioRecord = null
                            }
                        }
                    }
                }
                while (!mPaused && audioRecord != null) {
                    // A new array is allocated for each frame, so the array handed to send is
                    // never refilled by a later read.
                    val recordBufferInBytes = ByteArray(BUFFER_SIZE)
                    var bytes2Record = BUFFER_SIZE
                    // read can return fewer bytes than asked for, so the loop reads again at
                    // offset BUFFER_SIZE - bytes2Record. For example, with 8192 bytes, a first
                    // read of 3000 leaves 5192 to read at offset 3000. The interrupt from shutdown
                    // ends the loop early.
                    while (bytes2Record > 0 && !this.isInterrupted) {
                        val bytesRead = audioRecord?.read(
                            recordBufferInBytes,
                            BUFFER_SIZE - bytes2Record,
                            bytes2Record
                        ) ?: 0
                        // A negative result is an error code. The recorder is dropped here and
                        // recreated on a later pass.
                        if (bytesRead < 0) {
                            LogUtils.e(TAG, "Error reading from AudioRecord $bytesRead while trying to read ${BUFFER_SIZE - bytes2Record}")
                            audioRecord?.release()
                            audioRecord = null
                            break
                        } else {
                            bytes2Record -= bytesRead
                        }
                    }
                    // shutdown sets mFinished before interrupting, so a partly filled frame left
                    // by the interrupt is never sent.
                    if (mFinished || audioRecord == null) {
                        break
                    }
                    // Timestamps come from System.nanoTime, so they are in nanoseconds.
                    mGalAudioSource!!.send(System.nanoTime(), recordBufferInBytes)
                    sent++
                    if (mFinished) {
                        break
                    }
                    try {
                        // Waits up to ACK_TIMEOUT (500 ms) for a permit. On timeout capture
                        // continues anyway, so missing acks only slow sending and never stop it.
                        if (!mUnAckedFrames!!.tryAcquire(ACK_TIMEOUT, TimeUnit.MILLISECONDS)) {
                            // Just warn, and move on!
                            LogUtils.w(TAG, "mic ACK timeout, move on")
                        }
                    } catch (ie: InterruptedException) {
                        LogUtils.e(TAG, "Dropping audio frame.")
                        break
                    }
                }
                // A pause stops and releases the recorder, so the microphone is free while closed.
                if (mPaused && audioRecord != null) {
                    LogUtils.i(TAG, "stopping, sent frames $sent")
                    audioRecord?.let {
                        it.stop()
                        it.release()
                    }
                    audioRecord = null
                }
                // The retry wait lasts at most RETRY_INTERVAL (500 ms) and ends early on onResume
                // or shutdown. The paused wait lasts until one of them notifies.
                synchronized(mPauseLock) {
                    // While open but without a recorder (no context or no RECORD_AUDIO yet), the
                    // next try waits a while instead of spinning.
                    if (!mPaused && audioRecord == null && !mFinished) {
                        try {
                            mPauseLock.wait(RETRY_INTERVAL)
                        } catch (ie: InterruptedException) {
                            LogUtils.e(TAG, ie.toString())
                        }
                    }
                    while (mPaused && !mFinished) {
                        try {
                            mPauseLock.wait()
                        } catch (ie: InterruptedException) {
                            LogUtils.e(TAG, ie.toString())
                            break
                        }
                    }
                }
            }
            LogUtils.d(TAG, "Reached end of AudioThread")
        }

        /**
         * Both flags are set before interrupt and notifyAll, so the woken thread leaves every loop
         * and exits. join waits at most JOIN_TIMEOUT (1000 ms).
         */
        fun shutdown() {
            mFinished = true
            mPaused = true
            this.interrupt()
            synchronized(mPauseLock) { mPauseLock.notifyAll() }
            try {
                this.join(JOIN_TIMEOUT)
            } catch (exception: InterruptedException) {
                LogUtils.e(TAG, exception.toString())
            }
        }
    }

    override fun ackCallback(sessionId: Int, ack: Int) {
        // Releases ack permits at once. This needs mUnAckedFrames, which exists only after an open
        // request.
        mUnAckedFrames!!.release(ack)
    }

    override fun microphoneRequestCallback(
        open: Boolean, ancEnabled: Boolean, ecEnabled: Boolean, maxUnacked: Int
    ): Int {
        // The thread is started on the first open request; later opens only resume it.
        if (mAudioThread == null) {
            mAudioThread = AudioSourceThread()
        }

        if (open) {
            mUnAckedFrames = Semaphore(maxUnacked)
            if (!mAudioThread!!.isAlive) {
                mAudioThread!!.start()
            }
            mAudioThread!!.onResume()
        } else {
            mAudioThread!!.onPause()
        }
        // Post-increment: the first request returns 0, the next 1, and so on.
        return mSessionId++
    }

    fun setGalAudioSource(context: Context?, galAudioSource: AudioSource?) {
        mContext = context
        mGalAudioSource = galAudioSource
    }

    /**
     * Does nothing if no thread exists. Otherwise the thread is shut down and forgotten, so the
     * next request builds a new thread.
     */
    fun stop() {
        mAudioThread?.run {
            this.shutdown()
            mAudioThread = null
        }
    }

    companion object {
        private const val TAG = "MicrophoneRecorder"
        private const val ACK_TIMEOUT = 500L
        private const val JOIN_TIMEOUT = 1000L
        private const val RETRY_INTERVAL = 500L
        private const val SAMPLE_RATE = 16000
        /**
         * Four times the platform minimum, but never less than 8192 bytes. At 16 kHz mono 16-bit,
         * 8192 bytes are 4096 samples, or 256 ms per frame.
         */
        private val BUFFER_SIZE = (AudioRecord.getMinBufferSize(
            SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        ) * 4).coerceAtLeast(CAPTURE_BUFFER_SIZE)

        private const val CAPTURE_BUFFER_SIZE = 8192
    }
}
