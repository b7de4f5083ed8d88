/*
 * Abstract playback thread that owns up to four AudioTracks and routes audio to one of them based
 * on the stream type, the voice session state and the audio focus state. Producers push
 * AudioBuffer items into mQ through offer; the queue is cleared on release or on a stop that asks
 * for it. The flags isPlaying and mShouldQuit are shared under this object's monitor, and
 * startPlaying, stopPlaying and release each call notify to wake a thread blocked in waitForEvent.
 * stopPlaying then waits on mStopWait, so a permit must be released there once playback halts.
 * release sets the quit flag, frees the tracks and joins the thread.
 */
package com.jallatec.android.auto.audio.player

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioTrack
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.audio.AudioConst
import com.jallatec.android.auto.audio.bean.AudioBuffer
import com.jallatec.android.auto.audio.bean.AudioConfigBean
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.adapter.AudioPolicyAdapter
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.gal.GalManager
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

abstract class AudioPlayThread(
    threadName: String?,
    val mStreamType: Int,
    private val mConfigBean: AudioConfigBean?
) :
    Thread(threadName) {

    /**
     * Each track stays null when the config bean is null. For a media stream only the media track
     * is built; otherwise the navi and VR tracks are built, plus the compatible track when the
     * non-transient compatible usage equals the navi usage.
     */
    private var mNaviAudioTrack: AudioTrack? = null
    private var mMediaAudioTrack: AudioTrack? = null
    private var mVrAudioTrack: AudioTrack? = null
    private var mCompatibleAudioTrack: AudioTrack? = null

    /**
     * Starts with zero permits. stopPlaying drains it before waiting, so a permit left over from
     * an earlier stop cannot end a later wait early.
     */
    val mStopWait = Semaphore(0)

    /**
     * Only the getter is synchronized, so every write goes through the synchronized blocks in
     * release, startPlaying and stopPlaying.
     */
    @get:Synchronized
    var isPlaying = false
        private set
    /**
     * Holds 64 buffers. When it is full, offer blocks for up to BUFFER_ADD_TIMEOUT_MS and then
     * drops the buffer.
     */
    val mQ: ArrayBlockingQueue<AudioBuffer> = ArrayBlockingQueue(64)
    /**
     * Only release sets this, and nothing resets it, so audioTrackPlay does nothing for the rest
     * of this object's life.
     */
    private var mShouldQuit = false
    private val mIAudioAdapter: AudioPolicyAdapter = AdapterManager.get().audioAdapter

    @Synchronized
    fun shouldNotQuit(): Boolean = !mShouldQuit

    var mCodecConfig: ByteArray? = null

    /**
     * The tracks are built inside the superclass constructor, which reads isAacEncoding and
     * frameSizeInSamples. Overrides of those must therefore not rely on subclass fields that are
     * not yet initialized.
     */
    init {
        mConfigBean?.let {
            createAudioTrack(it)
        }
    }

    @SuppressLint("WrongConstant")
    private fun createAudioTrack(configBean: AudioConfigBean) {
        // Buffer size is the larger of the platform minimum and frame samples times 2 bytes times
        // channels times multiplier. For example, 16-bit stereo PCM media gives 2048*2*2*2 = 16384
        // bytes, and stereo AAC at 48 kHz gives 1024*2*2*3 = 12288 bytes. Stereo is counted only
        // when channelConfig equals CHANNEL_IN_STEREO.
        var multiplier = 2
        if (isAacEncoding && configBean.samplingRate == AudioConst.SAMPLING_RATE_48KHZ) {
            multiplier = 3
        }
        val frameSizeInSamples = frameSizeInSamples
        // make sure minBufSize is big enough for frameSizeInSamples
        var minBufSize = Math.max(
            AudioTrack.getMinBufferSize(
                configBean.samplingRate,
                configBean.channelConfig, configBean.encoding
            ).toDouble(),
            (frameSizeInSamples * 2
                    * (if (configBean.channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1)
                    * multiplier).toDouble()
        ).toInt()
        var audioFormat: AudioFormat
        if (configBean.streamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA) {
            audioFormat = AudioFormat.Builder()
                .setSampleRate(configBean.samplingRate)
                .setEncoding(configBean.encoding)
                .setChannelMask(configBean.channelConfig)
                .build()
            mMediaAudioTrack = AudioTrack.Builder()
                .setAudioAttributes(AndroidAutoAudioManager.get()
                    .getAudioAttributes(mIAudioAdapter.mediaAudioTrackUsage)
                )
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(minBufSize)
                .build()
            // Sets the position-notification period to one frame of samples, so position callbacks
            // fire once per frame.
            mMediaAudioTrack!!.positionNotificationPeriod = frameSizeInSamples
        } else {
            audioFormat = AudioFormat.Builder()
                .setSampleRate(configBean.samplingRate)
                .setEncoding(configBean.encoding)
                .setChannelMask(configBean.channelConfig)
                .build()
            mNaviAudioTrack = AudioTrack.Builder()
                .setAudioAttributes(AndroidAutoAudioManager.get().getAudioAttributes(mIAudioAdapter.naviUsage))
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(minBufSize)
                .build()
            mNaviAudioTrack!!.positionNotificationPeriod = frameSizeInSamples
            // Uses the non-transient compatible usage. shouldCompatible checks the transient one
            // and requires it to differ from the navi usage, so the compatible branch can be
            // chosen while this track is still null. In that case audioTrackPlay starts nothing.
            if (mIAudioAdapter.getCompatibleUsage(false) == mIAudioAdapter.naviUsage) {
                audioFormat = AudioFormat.Builder()
                    .setSampleRate(configBean.samplingRate)
                    .setEncoding(configBean.encoding)
                    .setChannelMask(configBean.channelConfig)
                    .build()
                mCompatibleAudioTrack = AudioTrack.Builder()
                    .setAudioAttributes(AndroidAutoAudioManager.get().getAudioAttributes(mIAudioAdapter.getCompatibleUsage(false)))
                    .setAudioFormat(audioFormat)
                    .setBufferSizeInBytes(minBufSize)
                    .build()
                mCompatibleAudioTrack!!.positionNotificationPeriod = frameSizeInSamples
            }
            // VR
            audioFormat = AudioFormat.Builder()
                .setSampleRate(configBean.samplingRate)
                .setEncoding(configBean.encoding)
                .setChannelMask(configBean.channelConfig)
                .build()
            mVrAudioTrack = AudioTrack.Builder()
                .setAudioAttributes(AndroidAutoAudioManager.get().getAudioAttributes(mIAudioAdapter.vrAudioTrackUsage))
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(minBufSize)
                .build()
            mVrAudioTrack!!.positionNotificationPeriod = frameSizeInSamples
        }
        LogUtils.i(TAG, "AudioTrack minBuffer $minBufSize")
    }

    /**
     * Returns true if the current audio stream is encoded using AAC.
     */
    abstract val isAacEncoding: Boolean

    /**
     * True only when focus is gain-transient, the transient compatible usage differs from the navi
     * usage and navFocusType is not 2.
     */
    private fun shouldCompatible(): Boolean {
        return AndroidAutoAudioManager.get().isCurrentFocusStateGainTransient
                && mIAudioAdapter.getCompatibleUsage(true) != mIAudioAdapter.naviUsage
                && GalManager.get().navFocusType != 2
    }

    /**
     * Picks a track in the same order as currentAudioTrack: media, then VR when voiceSessionState
     * is 1, then compatible, then navi. It requests focus for that track's usage before play, and
     * does nothing after release or when the picked track is null.
     */
    fun audioTrackPlay() {
        if (mShouldQuit) {
            return
        }
        if (mConfigBean != null && mConfigBean.streamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA) {
            if (mMediaAudioTrack != null) {
                LogUtils.d(TAG, "audioTrackPlay -> mMediaAudioTrack.play()")
                AndroidAutoAudioManager.get().checkAndRequestAudioFocus(mIAudioAdapter.mediaFocusUsage)
                mMediaAudioTrack!!.play()
            }
        } else {
            if (AndroidAutoAudioManager.get().voiceSessionState == 1) {
                if (mVrAudioTrack != null) {
                    AndroidAutoAudioManager.get().checkAndRequestAudioFocus(mIAudioAdapter.vrFocusUsage)
                    LogUtils.d(TAG, "audioTrackPlay -> mVrAudioTrack.play()")
                    mVrAudioTrack!!.play()
                }
            } else if (shouldCompatible()) {
                if (mCompatibleAudioTrack != null) {
                    LogUtils.d(TAG, "audioTrackPlay -> mCompatibleAudioTrack.play()")
                    AndroidAutoAudioManager.get().checkAndRequestAudioFocus(mIAudioAdapter.getCompatibleUsage(true))
                    mCompatibleAudioTrack!!.play()
                }
            } else {
                if (mNaviAudioTrack != null) {
                    LogUtils.d(TAG, "audioTrackPlay -> mNaviAudioTrack.play()")
                    AndroidAutoAudioManager.get().checkAndRequestAudioFocus(mIAudioAdapter.naviUsage)
                    mNaviAudioTrack!!.play()
                }
            }
        }
    }

    /**
     * Stops only tracks whose state is PLAYING. For non-media streams it checks all three tracks.
     * Focus is released only for the navi and compatible tracks, never for the VR or media tracks.
     */
    fun audioTrackStop() {
        if (mConfigBean != null && mConfigBean.streamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA) {
            LogUtils.d(
                TAG, "audioTrackStop -> " +
                        "mMediaAudioTrack.getPlayState() : "
                        + (mMediaAudioTrack?.playState ?: -1)
            )
            if (mMediaAudioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                mMediaAudioTrack?.stop()
            }
        } else {
            LogUtils.d(
                TAG, "audioTrackStop -> " +
                        "mVrAudioTrack.getPlayState() : "
                        + (mVrAudioTrack?.playState ?: -1)
                        + "mNaviAudioTrack.getPlayState() : "
                        + (mNaviAudioTrack?.playState ?: -1)
                        + "mCompatibleAudioTrack.getPlayState() : "
                        + (mCompatibleAudioTrack?.playState ?: -1)
            )
            if (mVrAudioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                mVrAudioTrack?.stop()
            }
            if (mNaviAudioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                mNaviAudioTrack?.stop()
                AndroidAutoAudioManager.get().checkAndReleaseAudioFocus(mIAudioAdapter.naviUsage)
            }
            if (mCompatibleAudioTrack?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                mCompatibleAudioTrack?.stop()
                AndroidAutoAudioManager.get().checkAndReleaseAudioFocus(mIAudioAdapter.getCompatibleUsage(true))
            }
        }
    }

    /**
     * This choice differs from currentAudioTrack's. It returns the navi usage when navFocusType is
     * 2 and otherwise the non-transient compatible usage, with no check of the focus state, so it
     * need not match the usage of the track actually in use.
     */
    open val audioUsage: Int
        get() = if (mConfigBean != null && mConfigBean.streamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA) {
                mIAudioAdapter.mediaAudioTrackUsage
            } else if (AndroidAutoAudioManager.get().voiceSessionState == 1) {
                mIAudioAdapter.vrAudioTrackUsage
            } else if (GalManager.get().navFocusType == 2) {
                mIAudioAdapter.naviUsage
            } else {
                mIAudioAdapter.getCompatibleUsage(false)
            }

    open val currentAudioTrack: AudioTrack?
        get() = if (mConfigBean != null && mConfigBean.streamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA) {
                mMediaAudioTrack
            } else if (AndroidAutoAudioManager.get().voiceSessionState == 1) {
                mVrAudioTrack
            } else if (shouldCompatible()) {
                mCompatibleAudioTrack
            } else {
                mNaviAudioTrack
            }

    // Stream's 16bit PCM audio content by default, audio encoding is aac, caculate buffer based on compressed sfs
    val frameSizeInSamples: Int
        get() = if (this.isAacEncoding) {
                1024
            } else if (mStreamType == AudioConst.AUDIO_STREAM_TYPE_MEDIA
            ) {
                2048
            } else {
                1024
            }

    /**
     * Null when the selected track was not created.
     */
    val underrunCount: Int?
        get() = currentAudioTrack?.underrunCount

    /**
     * Blocks the caller for up to 2000 ms while the queue is full. On timeout or interruption the
     * buffer is discarded and only logged.
     */
    fun offer(buffer: AudioBuffer) {
        try {
            if (!mQ.offer(buffer, BUFFER_ADD_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                LogUtils.e(TAG, "Dropping audio data $mStreamType")
            }
        } catch (e: InterruptedException) {
            LogUtils.e(TAG, "offer audio data " + e.message)
        }
    }

    /**
     * Entry point to release media player
     */
    fun release() {
        // Flags are set under the lock and notify wakes the waiter. The queue clear and the track
        // releases run outside the lock, and the track fields are not set back to null.
        synchronized(this) {
            isPlaying = false
            mShouldQuit = true
            (this as java.lang.Object).notify()
        }
        mQ.clear()
        mMediaAudioTrack?.release()
        mNaviAudioTrack?.release()
        mVrAudioTrack?.release()
        mCompatibleAudioTrack?.release()

        try {
            // Waits at most JOIN_TIMEOUT (500 ms) and returns even if the thread is still alive.
            join(JOIN_TIMEOUT)
        } catch (e: InterruptedException) {
            LogUtils.e(TAG, "join " + e.message)
        }
    }

    /**
     * Stores the array reference as given, so later changes by the caller show through
     * mCodecConfig.
     */
    fun setCodecConfig(data: ByteArray) {
        mCodecConfig = data
    }

    /**
     * Entry point to start playing.
     */
    @Synchronized
    fun startPlaying() {
        LogUtils.i(TAG, "startPlaying $mStreamType")
        // notify wakes at most one thread waiting on this object.
        isPlaying = true
        (this as java.lang.Object).notify()
    }

    /**
     * Entry point to stop playing.
     *
     * @param clearQ clears audio data Q if required
     */
    fun stopPlaying(clearQ: Boolean) {
        LogUtils.i(TAG, "stopPlaying $mStreamType")

        synchronized(this) {
            // Returns at once when not playing, so a repeated stop does not wait for the full
            // timeout.
            if (!isPlaying) {
                return
            }
            // Permits are drained before the flag changes, so only a release made after this point
            // ends the wait.
            mStopWait.drainPermits()
            isPlaying = false
            (this as java.lang.Object).notify()
        }
        // The clear runs outside the lock, so a concurrent offer can still add buffers after it.
        if (clearQ) {
            mQ.clear()
        }

        // Returns after MAX_STOP_WAIT_MS (5000 ms) even if no permit arrives, and the result is
        // ignored.
        try {
            // wait till play thread stops playing
            mStopWait.tryAcquire(MAX_STOP_WAIT_MS, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            LogUtils.e(TAG, "tryAcquire " + e.message)
        }
    }

    /**
     * Waits once, with no condition loop. It returns on any notify, on a spurious wakeup or on an
     * interrupt, which is only logged, so callers must recheck isPlaying and shouldNotQuit.
     */
    @Synchronized
    fun waitForEvent() {
        try {
            (this as java.lang.Object).wait()
        } catch (e: InterruptedException) {
            LogUtils.e(TAG, "wait " + e.message)
        }
    }

    companion object {
        val TAG: String = AudioPlayThread::class.java.simpleName

        // wait time when adding buffer to mQ
        private const val BUFFER_ADD_TIMEOUT_MS = 2000L
        private const val JOIN_TIMEOUT = 500L

        // Maximum time to wait for the audio thread to stop playing
        private const val MAX_STOP_WAIT_MS: Long = 5000

        const val POLLING_INTERVAL_MS = 200L
    }
}
