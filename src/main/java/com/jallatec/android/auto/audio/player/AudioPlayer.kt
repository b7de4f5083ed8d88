/*
 * Receives audio frames from the phone through the AudioSink listener callbacks, acks each one,
 * checks phone focus and posts the frame to a HandlerThread that offers it to the current play
 * thread. onSetUp must run first: it picks a PCM or AAC play thread for the codec type and creates
 * the handler. The handler then runs DO_START and DO_STOP in the order they were posted, so
 * onStart and onStop start and stop playback after any frames queued before them.
 * registerAudioFocusManager must also come before any data, because every focus check dereferences
 * the manager. onShutdown and tearDown quit the handler's looper and set mReleased, which stops
 * further posting.
 */
package com.jallatec.android.auto.audio.player

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.jallatec.android.auto.audio.AudioLatencyChecker
import com.jallatec.android.auto.audio.bean.AudioBuffer
import com.jallatec.android.auto.audio.bean.AudioConfigBean
import com.jallatec.android.auto.audio.focus.AudioFocusManager
import com.jallatec.android.auto.audio.focus.PhoneFocusChangeListener
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.gal.GalManager
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.AudioSink

import java.util.concurrent.atomic.AtomicInteger

/**
 * Receive audio data from the phone, hand it to an AudioPlayThread and play it back with AudioTrack
 */
class AudioPlayer(
    private val mConfigBean: AudioConfigBean,
    private val mLatencyChecker: AudioLatencyChecker?
) : AudioSink.AudioListener,
    PhoneFocusChangeListener {

    /**
     * Set only by registerAudioSink. onAudioData dereferences it to ack frames while GAL is
     * connected, so it must be registered before audio arrives.
     */
    var audioSink: AudioSink? = null
        private set

    private var mAudioFocusManager: AudioFocusManager? = null

    /**
     * Volatile because the sink callback threads read it without taking the lock.
     */
    @Volatile
    private var mReleased = false

    /**
     * Touched only on the handler thread. It makes a DO_STOP with no DO_START since the last stop
     * do nothing.
     */
    private var mStarted = false

    private var mPacketsAckedSinceStart = 0

    /**
     * Counts every frame in onAudioData, including frames later dropped for lack of focus.
     * DO_START resets it.
     */
    private var mPacketsReceivedSinceStart = 0

    /**
     * Counts only frames that pass the focus check, and onStart resets it. It is atomic because
     * the callback thread writes it and the handler thread reads it.
     */
    private val mFramesReceived = AtomicInteger(0)

    var sessionId: Int = 0
        private set

    private var mHandler: Handler? = null

    private var mAudioPlayThread: AudioPlayThread? = null

    /**
     * Runs on the HandlerThread created in onSetUp, so messages are handled one at a time in the
     * order posted.
     */
    private val mCallback = Handler.Callback { msg ->
        when (msg.what) {
            DO_RECEIVE -> {
                val sessionId = msg.arg1
                val audioBuffer = msg.obj as AudioBuffer
                doReceive(sessionId, audioBuffer)
            }
            DO_START -> {
                mStarted = true
                mPacketsReceivedSinceStart = 0
                safePlay()
            }
            DO_STOP -> {
                if (!mStarted) {
                    return@Callback true
                }
                mStarted = false
                safeStop(false)
                LogUtils.i(
                    TAG, "audio stopped, received:" + mPacketsReceivedSinceStart +
                            ",acked " + mPacketsAckedSinceStart + " usage:" + mAudioPlayThread?.audioUsage
                )
                // For example, if 100 frames arrive and 4 are dropped without focus, frmCnt is 96
                // against 100 received, and the warning is logged.
                val frmCnt = mFramesReceived.get()
                if (frmCnt != mPacketsReceivedSinceStart) {
                    LogUtils.w(
                        TAG,
                        "Total received " + frmCnt + " while played only " +
                                mPacketsReceivedSinceStart
                    )
                }
                mPacketsAckedSinceStart = 0
            }
        }
        true
    }

    /**
     * A snapshot of the play thread's underrun count, taken at onStart.
     */
    var underrunCount = 0

    /**
     * Created lazily in onStart on its own looper thread. onStop and onShutdown cancel it.
     */
    private var timer: AudioCountDownTimer? = null

    /**
     * Covers the case where onStop runs before the timer thread has built the timer: that thread
     * starts the timer only if this flag is still true.
     */
    private var mTimerWanted = false


    private fun doReceive(sessionId: Int, audioBuffer: AudioBuffer) {
        mAudioPlayThread!!.offer(audioBuffer)
    }

    /**
     * Synchronized with onSetUp so the play thread cannot be swapped mid-call. It checks
     * isPlaying, so a repeated DO_START does not start playback twice.
     */
    @Synchronized
    private fun safePlay() {
        if (mAudioPlayThread != null) {
            if (!mAudioPlayThread!!.isPlaying) {
                mAudioPlayThread!!.startPlaying()
            }
        }
    }

    /**
     * DO_STOP passes false, while onSetUp and tearDown pass true. The flag's meaning is defined by
     * AudioPlayThread.stopPlaying.
     */
    @Synchronized
    private fun safeStop(raceWithPlayer: Boolean) {
        if (mAudioPlayThread != null) {
            if (mAudioPlayThread!!.isPlaying) {
                mAudioPlayThread!!.stopPlaying(raceWithPlayer)
            }
        }
    }

    fun getCurUnderrunCount(): Int? {
        return if (mAudioPlayThread != null) mAudioPlayThread?.underrunCount else 0
    }

    /**
     * The ack goes out before the focus check, so frames dropped without focus are still acked,
     * each with one local System.nanoTime stamp.
     */
    override fun onAudioData(sessionId: Int, timestamp: Long, data: ByteArray) {
        //ack receive success
        mPacketsReceivedSinceStart++
        if (GalManager.get().isGalConnected) {
            val acks = longArrayOf(System.nanoTime())
            audioSink!!.ackFrames(sessionId, acks)
        } else {
            LogUtils.e(TAG, "gal is not connected")
        }
        val usage = mAudioPlayThread?.audioUsage
        if (!mAudioFocusManager!!.canPhonePlay(usage)) {
            LogUtils.w(TAG, "audio data from phone without focus")
            return
        }
        mFramesReceived.incrementAndGet()
        val bean = AudioBuffer()
        bean.presentationTimeUs = timestamp
        bean.payload = data
        val handler = mHandler
        // Before onSetUp or after shutdown, the frame is counted and acked but not queued.
        if (!mReleased && handler != null) {
            mLatencyChecker?.onReceived(bean.presentationTimeUs)
            handler.sendMessage(handler.obtainMessage(DO_RECEIVE, sessionId, 0, bean))
        }
    }

    /**
     * Logs data[0] and data[1], so data must hold at least two bytes. The posted buffer has a null
     * payload and time 0.
     */
    override fun onCodecConfig(data: ByteArray) {
        LogUtils.i(
            TAG,
            "onCodecConfig " + data.size + " " + data[0].toString() + " " + data[1].toString()
        )
        //写入只写一次的帧
        mAudioPlayThread!!.setCodecConfig(data)
        val bean = AudioBuffer()
        bean.presentationTimeUs = 0
        bean.payload = null
        if (!mReleased) {
            mLatencyChecker?.onReceived(bean.presentationTimeUs)
            mHandler!!.sendMessage(mHandler!!.obtainMessage(DO_RECEIVE, 0, 0, bean))
        }
    }

    /**
     * Only stops playback. Regaining focus does not restart it; that waits for the next onStart.
     */
    @Synchronized
    override fun onPhoneFocusChange(state: Int, carCanDuck: Boolean) {
        LogUtils.i(TAG, "onPhoneFocusChange, state:$state")
        if (mAudioPlayThread != null) {
            val usage = mAudioPlayThread?.audioUsage
            if (!mAudioFocusManager!!.canPhonePlay(usage)) {
                if (mHandler != null && !mReleased) {
                    mHandler!!.sendMessage(mHandler!!.obtainMessage(DO_STOP))
                }
            }
        }
    }

    /**
     * Stops and releases any previous play thread before building a new one. The handler is
     * created once and reused until onShutdown clears it.
     */
    @Synchronized
    override fun onSetUp(mediaCodecType: Int) {
        safeStop(true)
        mAudioPlayThread?.release()
        if (mediaCodecType == Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM.getNumber()) {
            mAudioPlayThread = PcmPlayThread(mConfigBean)
        } else if (mediaCodecType == Protos.MediaCodecType.MEDIA_CODEC_AUDIO_AAC_LC.getNumber()) {
            mAudioPlayThread = AacPlayThread(mConfigBean, mLatencyChecker)
        }
        if (mHandler == null) {
            val ht = HandlerThread(TAG)
            ht.start()
            mHandler = Handler(ht.looper, mCallback)
        }
        mAudioPlayThread!!.start()
        LogUtils.d(TAG, "audio onSetUp mediaCodecType $mediaCodecType")
    }

    /**
     * DO_STOP is posted just before quitSafely, so it is already due and still runs. Pending
     * DO_RECEIVE frames are removed and never played.
     */
    @Synchronized
    override fun onShutdown() {
        mTimerWanted = false
        timer?.cancel()
        if (mHandler != null) {
            if (!mReleased) {
                mHandler!!.sendMessage(mHandler!!.obtainMessage(DO_STOP))
            }
            mReleased = true
            mHandler!!.removeMessages(DO_RECEIVE)
            mHandler!!.looper.quitSafely()
            mHandler = null
        }
    }

    /**
     * Without focus it returns before storing sessionId or posting DO_START.
     */
    @Synchronized
    override fun onStart(sessionId: Int) {
        val usage = mAudioPlayThread?.audioUsage
        LogUtils.d(TAG, "audio onStart usage = $usage")
        if (!mAudioFocusManager!!.canPhonePlay(usage)) {
            LogUtils.w(TAG, "audio start while no focus usage =  $usage")
            return
        }
        this.sessionId = sessionId
        if (mAudioPlayThread != null) underrunCount = mAudioPlayThread?.underrunCount ?: 0
        mTimerWanted = true
        if (timer == null) {
            // The timer is built once, on a new thread that prepares a Looper and keeps looping.
            // It locks on this AudioPlayer to read mTimerWanted consistently.
            Thread {
                Looper.prepare()
                LogUtils.d(
                    TAG,
                    "audio start timer thread is main " + (Looper.myLooper() == Looper.getMainLooper())
                )
                synchronized(this) {
                    timer = AudioCountDownTimer(this)
                    if (mTimerWanted) timer?.start()
                }
                Looper.loop()
            }.start()
        } else timer?.start()
        // Reset before DO_START is posted, so the stop-time comparison covers only this session's
        // frames.
        mFramesReceived.set(0)
        if (!mReleased) {
            mHandler!!.sendMessage(mHandler!!.obtainMessage(DO_START))
        }
    }

    @Synchronized
    override fun onStop(sessionId: Int) {
        val usage = mAudioPlayThread?.audioUsage
        LogUtils.d(TAG, "audio onStop usage =  $usage")
        mTimerWanted = false
        timer?.cancel()
        if (!mReleased) {
            mHandler!!.sendMessage(mHandler!!.obtainMessage(DO_STOP))
        }
    }

    /**
     * Clears mReleased, so after a shutdown, frames are posted again once onSetUp recreates the
     * handler.
     */
    fun registerAudioFocusManager(audioFocusManager: AudioFocusManager?) {
        mAudioFocusManager = audioFocusManager
        mReleased = false
    }

    fun registerAudioSink(audioSink: AudioSink?) {
        this.audioSink = audioSink
    }

    /**
     * Stops playback, shuts down the handler and timer, then releases the play thread.
     */
    @Synchronized
    fun tearDown() {
        safeStop(true)
        onShutdown()
        mAudioPlayThread?.release()
    }

    companion object {
        private const val TAG = "AudioPlayer"
        private const val DO_RECEIVE = 1
        private const val DO_START = 2
        private const val DO_STOP = 3
        private const val DBG_TRACE = false
        private const val DBG = false
    }

}
