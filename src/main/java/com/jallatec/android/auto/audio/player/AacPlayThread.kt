/*
 * Feeds queued AAC buffers into a MediaCodec decoder, while a companion AacOutputHandlingThread
 * drains the same decoder's output. run() creates and starts the decoder from the sampling rate
 * and channel config, hands it to the output thread and starts that thread. It then loops: wait
 * until playing, tell the output thread to play, and move buffers from mQ into decoder input until
 * playing stops and the queue is empty. Each round ends by stopping the output thread, flushing
 * the decoder, releasing mStopWait and clearing leftover buffers. Audio usage and the current
 * track are taken from the output thread.
 */
package com.jallatec.android.auto.audio.player

import android.media.AudioFormat
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Process
import com.jallatec.android.auto.audio.AudioLatencyChecker
import com.jallatec.android.auto.audio.bean.AudioBuffer
import com.jallatec.android.auto.audio.bean.AudioConfigBean
import com.jallatec.android.auto.base.utils.LogUtils
import java.util.concurrent.TimeUnit

class AacPlayThread(
    private val mConfigBean: AudioConfigBean, private val mLatencyChecker: AudioLatencyChecker?
) : AudioPlayThread("Aac-" + mConfigBean.streamType, mConfigBean.streamType, null) {
    private val mOutputHandlingThread: AacOutputHandlingThread =
        AacOutputHandlingThread(mStreamType, mConfigBean)


    override val audioUsage: Int
        get() = mOutputHandlingThread.audioUsage

    override val currentAudioTrack: AudioTrack?
        get() = mOutputHandlingThread.currentAudioTrack

    override fun run() {
        // One step less favorable than the output thread's audio priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO + Process.THREAD_PRIORITY_LESS_FAVORABLE)
        LogUtils.i(
            TAG, "AAC thread starts $mStreamType $this"
        )
        val format = MediaFormat.createAudioFormat(
            MediaFormat.MIMETYPE_AUDIO_AAC, mConfigBean.samplingRate,
            if ((mConfigBean.channelConfig == AudioFormat.CHANNEL_OUT_STEREO)) 2 else 1
        )
        val aacDecoder: MediaCodec = try {
            MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
        } catch (exception: Exception) {
            // A failure to create the decoder is rethrown unchecked, which ends this thread before
            // any playback.
            throw RuntimeException(exception)
        }
        aacDecoder.configure(format, null, null, 0)
        aacDecoder.start()
        mOutputHandlingThread.setAacDecoder(aacDecoder)
        mOutputHandlingThread.start()
        var setCodecConfig = false
        LogUtils.i(TAG, "AAC thread starts , shouldNotQuit = ${shouldNotQuit()} , isPlaying = ${isPlaying}")
        while (shouldNotQuit()) {
            // sleep if not playing.
            if (!isPlaying) {
                waitForEvent()
            }
            if (isPlaying) {
                mOutputHandlingThread.startPlaying()
            }
            // Also keeps running after playing stops, until the queue is empty.
            while (isPlaying || !mQ.isEmpty()) {
                val audioBuffer: AudioBuffer? = try {
                    // Waits at most 200 microseconds; an empty poll just loops again.
                    mQ.poll(
                        200L, TimeUnit.MICROSECONDS
                    )
                } catch (ie: InterruptedException) {
                    LogUtils.e(TAG, ie.toString())
                    continue
                }
                if (audioBuffer == null) {
                    continue
                }
                mLatencyChecker?.onDecoded(audioBuffer.presentationTimeUs)
                // A null payload stands for the stored mCodecConfig, queued with
                // BUFFER_FLAG_CODEC_CONFIG. This happens at most once for the thread's life,
                // because setCodecConfig is never reset. It is skipped while mCodecConfig is null.
                val isCodecConfigRequest = audioBuffer.payload == null
                var data = audioBuffer.payload
                if (isCodecConfigRequest) {
                    if (setCodecConfig || mCodecConfig == null) {
                        LogUtils.i(
                            TAG, "payload null, codecconfigset:" + setCodecConfig + " codecConfig:" + mCodecConfig.contentToString()
                        )
                        continue
                    }
                    data = mCodecConfig
                    setCodecConfig = true
                }
                // Waits up to 300 ms for an input slot. If none is free, the buffer is dropped.
                val index = aacDecoder.dequeueInputBuffer(DEQUEUE_INPUT_BUFFER_TIMEOUT_US.toLong())
                if (index < 0) {
                    LogUtils.w(TAG, "No input buffer available $mStreamType")
                    continue
                }
                val inputBuffer = aacDecoder.getInputBuffer(index)
                if (inputBuffer == null || data == null) {
                    continue
                }
                inputBuffer.put(data)
                // The whole payload is queued from offset 0 with the buffer's own timestamp.
                aacDecoder.queueInputBuffer(
                    index,
                    0,
                    data.size,
                    audioBuffer.presentationTimeUs,
                    if (isCodecConfigRequest) MediaCodec.BUFFER_FLAG_CODEC_CONFIG else 0
                )
            }
            // The output thread is stopped first, so it is no longer writing when flush discards
            // pending input and output.
            mOutputHandlingThread.stopPlaying(clearQ = false)
            try {
                aacDecoder.flush()
            } catch (exception: IllegalStateException) {
                LogUtils.e(TAG, "Error flush${exception.message}")
            }
            mStopWait.release()

            // Quick clear data in the queue before the next round of audio.
            if (!mQ.isEmpty()) {
                LogUtils.w(TAG, "data still left in Q, clearing ${mQ.size}")
                mQ.clear()
            }
        }
        // The output thread is released before the shared decoder is stopped and released.
        mOutputHandlingThread.release()
        aacDecoder.stop()
        aacDecoder.release()
        LogUtils.i(
            TAG, "AAC thread ends $mStreamType $this"
        )
    }

    override val isAacEncoding: Boolean
        get() = true

    companion object {
        private const val TAG = "AacPlayThread"
        private const val DEQUEUE_INPUT_BUFFER_TIMEOUT_US: Long = 300000
    }
}
