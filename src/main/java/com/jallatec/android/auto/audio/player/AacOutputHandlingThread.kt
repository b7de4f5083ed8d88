/*
 * Drains decoded PCM from the AAC MediaCodec that AacPlayThread hands over through setAacDecoder,
 * and writes it to the AudioTrack managed by AudioPlayThread. Each round waits until playing and
 * then dequeues output buffers. Codec-config buffers are skipped; every other buffer is copied
 * into mDecodedBuffer and written to the track, which starts on the first decoded buffer. After
 * playing stops, draining continues until a dequeue reports no buffer; then the track is stopped
 * and mStopWait is released. setAacDecoder must run before start, because the loop dereferences
 * the decoder with !!.
 */
package com.jallatec.android.auto.audio.player

import android.media.MediaCodec
import android.os.Process
import com.jallatec.android.auto.audio.AudioConst
import com.jallatec.android.auto.audio.bean.AudioConfigBean
import com.jallatec.android.auto.base.utils.LogUtils

class AacOutputHandlingThread(streamType: Int, configBean: AudioConfigBean) :
    AudioPlayThread("AacOutput-$streamType", streamType, configBean) {
    private val mDecodedBuffer = ByteArray(DECODED_BUFFER_SIZE)
    private var mNumAudioBuffersToStartPlay =
        if (configBean.samplingRate == AudioConst.SAMPLING_RATE_48KHZ) {
            AudioConst.NUM_AUDIO_BUFFERS_TO_START_PLAY_48KHZ
        } else {
            AudioConst.NUM_AUDIO_BUFFERS_TO_START_PLAY_DEFAULT
        }

    private fun getFrameSizeInBytes(): Int {
        // Gives 1024 × 4 = 4096 bytes for media streams and 1024 × 2 = 2048 otherwise. It is used
        // only to log size mismatches.
        return 1024 * if (mStreamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA) 4 else 2
    }

    private var mAacDecoder: MediaCodec? = null
    override fun run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
        LogUtils.i(
            TAG,
            "Aac output handling thread starts $mStreamType  , $this , isPlaying =${isPlaying}"
        )
        while (shouldNotQuit()) {
            // sleep if not playing.
            if (!isPlaying) {
                waitForEvent()
            }
            var dequeueStatus = 0
            val bufferInfo = MediaCodec.BufferInfo()
            var bytesWritten = 0

            var isAudioTrackStart = false
            // Keeps running while playing. Once playing stops, it keeps draining until a dequeue
            // returns a negative status, and each dequeue waits up to 300 ms.
            while (isPlaying || dequeueStatus >= 0) {
                dequeueStatus = mAacDecoder!!.dequeueOutputBuffer(
                    bufferInfo, DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US
                )
                if (dequeueStatus < 0) {
                    continue
                }
                // Config buffers carry no PCM, so they are returned to the codec without being
                // played.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    mAacDecoder!!.releaseOutputBuffer(dequeueStatus, false)
                    continue
                }
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    LogUtils.w(TAG, "EOS from AAC decoder")
                    continue
                }
                if (getFrameSizeInBytes() != bufferInfo.size) {
                    LogUtils.w(
                        TAG,
                        " protocol buffer size ${getFrameSizeInBytes()} while actual size ${bufferInfo.size}"
                    )
                }

                val out_buf = mAacDecoder!!.getOutputBuffer(dequeueStatus)
                if (out_buf != null) {
                    // Copies bufferInfo.size bytes into the reused 8 KB array before the output
                    // buffer is given back to the codec.
                    out_buf[mDecodedBuffer, 0, bufferInfo.size]
                    mAacDecoder!!.releaseOutputBuffer(dequeueStatus, false)
                    bytesWritten += bufferInfo.size
                    if (!isAudioTrackStart) {
                        LogUtils.i(TAG, "start play")
                        audioTrackPlay()
                        isAudioTrackStart = true
                    }

                    val audioTrack = currentAudioTrack
                    audioTrack?.write(mDecodedBuffer, 0, bufferInfo.size)
                }
            }
            // Starting the track even when nothing was decoded means each round's audioTrackStop
            // always follows an audioTrackPlay.
            if (!isAudioTrackStart) {
                audioTrackPlay()
            }
            audioTrackStop()
            // Released once per round, after the track has stopped.
            mStopWait.release()
            LogUtils.i(TAG, "bytes written:$bytesWritten")
        }
        LogUtils.i(
            TAG,
            "Aac output thread ends $mStreamType $this"
        )
    }

    override val isAacEncoding: Boolean
        get() = true

    fun setAacDecoder(aacDecoder: MediaCodec?) {
        mAacDecoder = aacDecoder
    }

    companion object {
        private const val TAG = "AacOutputHandlingThread"
        private const val DECODED_BUFFER_SIZE = 8 * 1024
        private const val DEQUEUE_OUTPUT_BUFFER_TIMEOUT_US: Long = 300000
    }
}
