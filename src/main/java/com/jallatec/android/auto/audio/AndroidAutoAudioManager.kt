/*
 * Singleton that links the projection protocol's audio to the platform through four AudioPlayer
 * instances (media and guidance, each PCM and AAC) sharing one latency checker, a microphone
 * recorder for the audio source, and an AudioFocusManager. setAudioSinkAndSource binds each GAL
 * sink to its player and configures the microphone source. init creates the focus manager and
 * cross-registers it with every player, and disConnect releases it and tears down the players and
 * microphone. Focus, VR and call methods delegate to the focus manager and do nothing while it is
 * null, except setVoiceSessionState, which throws then.
 */
package com.jallatec.android.auto.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import com.jallatec.android.auto.audio.AudioConst.AUDIO_STREAM_TYPE_GUIDANCE
import com.jallatec.android.auto.audio.AudioConst.AUDIO_STREAM_TYPE_MEDIA
import com.jallatec.android.auto.audio.AudioConst.NUMBER_OF_BITS_16
import com.jallatec.android.auto.audio.AudioConst.NUMBER_OF_CHANNEL_1
import com.jallatec.android.auto.audio.AudioConst.NUMBER_OF_CHANNEL_2
import com.jallatec.android.auto.audio.AudioConst.SAMPLING_RATE_16KHZ
import com.jallatec.android.auto.audio.AudioConst.SAMPLING_RATE_48KHZ
import com.jallatec.android.auto.audio.bean.AudioConfigBean
import com.jallatec.android.auto.audio.focus.AudioFocusManager
import com.jallatec.android.auto.audio.mic.MicrophoneRecorder
import com.jallatec.android.auto.audio.player.AudioPlayer
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.gal.GalIntegration
import com.jallatec.android.auto.service.ServiceUtil
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.AudioSink
import com.google.android.projection.protocol.AudioSource
import com.google.android.projection.protocol.GalReceiver
import java.util.HashMap

class AndroidAutoAudioManager private constructor() {

    companion object {
        private const val DBG_LATENCY = false
        private val TAG: String = AndroidAutoAudioManager::class.java.simpleName

        @JvmStatic
        fun get(): AndroidAutoAudioManager {
            return SingletonHolder.INSTANCE
        }
    }

    /**
     * The instance is built when get() first touches the holder, so the init block's
     * AdapterManager lookups run at that moment and the adapter must already be available.
     */
    object SingletonHolder {
        val INSTANCE = AndroidAutoAudioManager()
    }

    val audioLatencyChecker = AudioLatencyChecker()

    /**
     * Media is 48 kHz stereo 16-bit PCM and guidance is 48 kHz mono. The PCM and AAC players of
     * one stream share the same config bean.
     */
    private val mediaConfigBean = AudioConfigBean(
        AUDIO_STREAM_TYPE_MEDIA,
        SAMPLING_RATE_48KHZ,
        AudioFormat.CHANNEL_OUT_STEREO,
        AudioFormat.ENCODING_PCM_16BIT
    )//Media
    private val mMediaStreamPcmPlayer = AudioPlayer(mediaConfigBean, audioLatencyChecker)//Media PCM Player
    private val mMediaStreamAacPlayer = AudioPlayer(mediaConfigBean, audioLatencyChecker)//Media AAC Player
    private val guidanceConfigBean = AudioConfigBean(
        AUDIO_STREAM_TYPE_GUIDANCE,
        SAMPLING_RATE_48KHZ,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT
    )//Guidance
    private val mGuidanceStreamPcmPlayer =
        AudioPlayer(guidanceConfigBean, audioLatencyChecker)//Guidance PCM Player
    private val mGuidanceStreamAacPlayer =
        AudioPlayer(guidanceConfigBean, audioLatencyChecker)//Guidance AAC Player
    val audioSourceListener = MicrophoneRecorder()

    fun checkAndReleaseAudioFocus(usage: Int) {
        audioFocusManager?.checkAndReleaseAudioFocus(usage)
    }

    fun checkAndRequestAudioFocus(usage: Int) {
        if (audioFocusManager == null) {
            return
        }
        // Only the media usage asks for long-term AUDIOFOCUS_GAIN; every other usage, such as
        // navigation or VR, asks for AUDIOFOCUS_GAIN_TRANSIENT.
        if (usage == AdapterManager.get().audioAdapter.mediaFocusUsage) {
            audioFocusManager!!.checkAndRequestAudioFocus(usage, AudioManager.AUDIOFOCUS_GAIN)
        } else {
            audioFocusManager!!.checkAndRequestAudioFocus(usage, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    //音频焦点管理
    var audioFocusManager: AudioFocusManager? = null
        private set
    //获得音频焦点对应的AudioAttributes
    private val audioAttributesMap: HashMap<Int, AudioAttributes> = HashMap(3)

    init {
        val audioAdapter = AdapterManager.get().audioAdapter
        //Media
        val mediaAudioAttr = getAudioAttributes(audioAdapter.mediaAudioTrackUsage)
        audioAttributesMap[audioAdapter.mediaAudioTrackUsage] = mediaAudioAttr
        //Guidance
        val navAudioAttr = getAudioAttributes(audioAdapter.naviUsage)
        audioAttributesMap[audioAdapter.naviUsage] = navAudioAttr
        //VR
        val vrAudioAttr = getAudioAttributes(audioAdapter.vrAudioTrackUsage)
        audioAttributesMap[audioAdapter.vrAudioTrackUsage] = vrAudioAttr
    }

    /**
     * The lint suppression covers passing adapter-supplied ints to setUsage.
     */
    @SuppressLint("WrongConstant")
    fun getAudioAttributes(type: Int): AudioAttributes {
        val audioAttrBuilder = AudioAttributes.Builder()
        val audioAdapter = AdapterManager.get().audioAdapter
        // VR usages are matched first, so if naviUsage equals a VR usage the VR branch wins. Both
        // branches set the speech content type; the else branch sets only the usage and leaves the
        // content type at the builder default.
        when (type) {
            audioAdapter.vrAudioTrackUsage, audioAdapter.vrFocusUsage -> {
                audioAttrBuilder.setUsage(type)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            }
            audioAdapter.naviUsage -> {
                audioAttrBuilder.setUsage(type).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
            }
            else -> {
                audioAttrBuilder.setUsage(type)
            }
        }
        val audioAttributes = audioAttrBuilder.build()
        LogUtils.i(TAG, "getAudioAttributes -> Usage : $audioAttributes")
        return audioAttributes
    }

    //音频焦点变化监听器
    val audioFocusListener = object : GalReceiver.AudioFocusListener {
        // Focus commands from the phone are dropped while no focus manager exists, that is, before
        // init or after disConnect.
        override fun onAudioFocusRequest(focusCmd: Int) {
            LogUtils.d(TAG, "onAudioFocusRequest  = $focusCmd")
            if (audioFocusManager != null) {
                audioFocusManager!!.handleAudioFocusRequest(focusCmd)
            }
        }
    }

    //players
    private var players = arrayOf(
        mMediaStreamPcmPlayer,
        mMediaStreamAacPlayer,
        mGuidanceStreamPcmPlayer,
        mGuidanceStreamAacPlayer
    )
    /**
     * The result is ordered media PCM, media AAC, guidance PCM, guidance AAC. The unchecked cast
     * below holds because the loop fills every slot.
     */
    fun getAudioListeners(): Array<AudioSink.AudioListener> {
        val listeners = arrayOfNulls<AudioSink.AudioListener>(players.size)
        for (i in players.indices) {
            listeners[i] = players[i]
        }
        return listeners as Array<AudioSink.AudioListener>
    }

    /**
     * 初始化音频模块
     */
    fun init(gal: GalIntegration) {
        // A new focus manager is created on each call. Each player is registered as its
        // focus-change listener and also given the manager, so focus changes reach playback and
        // players can reach focus handling.
        audioFocusManager = AudioFocusManager(gal)
        for (player in players) {
            audioFocusManager!!.registerFocusChangeListener(player)
            player.registerAudioFocusManager(audioFocusManager)
        }
    }

    /**
     * 断开音频模块
     */
    fun disConnect() {
        // The manager is released before being nulled, so later delegating calls become no-ops.
        if (audioFocusManager != null) {
            audioFocusManager!!.release()
            audioFocusManager = null
        }
        //关闭麦克风
        audioSourceListener.stop()
        LogUtils.d(TAG, "shutdown media audio")
        mMediaStreamPcmPlayer.tearDown()
        mMediaStreamAacPlayer.tearDown()
        LogUtils.d(TAG, "shutdown guidance audio")
        mGuidanceStreamPcmPlayer.tearDown()
        mGuidanceStreamAacPlayer.tearDown()
    }

    //状态管理
    private var mVoiceSessionState = 2//VR状态

    val voiceSessionState: Int
        get() = mVoiceSessionState

    var isNativeVrOn: Boolean = false//原生VR状态
        private set

    fun setAudioSinkAndSource(context: Context?, gal: GalIntegration) {
        //media sink绑定
        //PCM
        gal.audioSinks[GalIntegration.AUDIO_SINK_INDEX_MEDIA_PCM]!!.apply {
            addSupportedConfiguration(SAMPLING_RATE_48KHZ,
                NUMBER_OF_BITS_16,
                NUMBER_OF_CHANNEL_2)
            audioType = Protos.AudioStreamType.AUDIO_STREAM_MEDIA
            codecType = Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM
        }.let {
            mMediaStreamPcmPlayer.registerAudioSink(it)
        }

        //AAC
        gal.audioSinks[GalIntegration.AUDIO_SINK_INDEX_MEDIA_AAC]!!.apply {
            addSupportedConfiguration(SAMPLING_RATE_48KHZ,
                NUMBER_OF_BITS_16,
                NUMBER_OF_CHANNEL_2)
            audioType = Protos.AudioStreamType.AUDIO_STREAM_MEDIA
            codecType = Protos.MediaCodecType.MEDIA_CODEC_AUDIO_AAC_LC
        }.let {
            mMediaStreamAacPlayer.registerAudioSink(it)
        }

        //guidance sink绑定
        //PCM
        gal.audioSinks[GalIntegration.AUDIO_SINK_INDEX_GUIDANCE_PCM]!!.apply {
            addSupportedConfiguration(SAMPLING_RATE_48KHZ,
                NUMBER_OF_BITS_16,
                NUMBER_OF_CHANNEL_1)
            audioType = Protos.AudioStreamType.AUDIO_STREAM_GUIDANCE
            codecType = Protos.MediaCodecType.MEDIA_CODEC_AUDIO_PCM
        }.let {
            mGuidanceStreamPcmPlayer.registerAudioSink(it)
        }

        //AAC
        gal.audioSinks[GalIntegration.AUDIO_SINK_INDEX_GUIDANCE_AAC]!!.apply {
            addSupportedConfiguration(SAMPLING_RATE_48KHZ,
                NUMBER_OF_BITS_16,
                NUMBER_OF_CHANNEL_1)
            audioType = Protos.AudioStreamType.AUDIO_STREAM_GUIDANCE
            codecType = Protos.MediaCodecType.MEDIA_CODEC_AUDIO_AAC_LC
        }.let {
            mGuidanceStreamAacPlayer.registerAudioSink(it)
        }

        //VR mic绑定
        val galAudioSource: AudioSource? = gal.audioSource
        galAudioSource?.setConfig(SAMPLING_RATE_16KHZ,
            NUMBER_OF_BITS_16,
            NUMBER_OF_CHANNEL_1)
        audioSourceListener.setGalAudioSource(context, galAudioSource)
    }

    /**
     * 原生语音控制[true：打开；false：关闭 ]
     *
     * @param isOn
     */
    fun setNativeVrStatus(isOn: Boolean) {
        // The flag is stored even without a focus manager, so isNativeVrOn always reflects the
        // latest request.
        this.isNativeVrOn = isOn
        if (audioFocusManager != null) {
            if (isOn) {
                audioFocusManager!!.notifyCarVrStart()
            } else {
                audioFocusManager!!.notifyCarVrEnd()
            }
        }
    }

    fun setCallStatus(callStatus: Boolean, isProjectedPhone: Boolean) {
        if (audioFocusManager != null) {
            audioFocusManager!!.setCallStatus(callStatus, isProjectedPhone)
        }
    }

    /**
     * The focus manager is notified first and the state is stored last, so if the !! or the
     * service call throws, mVoiceSessionState keeps its old value.
     */
    fun setVoiceSessionState(newState: Int) {
        LogUtils.d(TAG, "setVoiceSessionState state = $newState")
        audioFocusManager!!.handleVoiceSessionState(newState)
        ServiceUtil.get()
            .onVrWorking(newState == 1)
        mVoiceSessionState = newState
    }

    val isAsrOn: Boolean
        get() = mVoiceSessionState == 1

    val isBtCallOn: Boolean
        get() = if (audioFocusManager != null) audioFocusManager!!.isBtCallOn() else false

    /**
     * True when either a Bluetooth call is active or the voice session state is 1.
     */
    val isBtCallOnOrAsrOn: Boolean
        get() = isBtCallOn || isAsrOn

    val isCurrentFocusStateGainTransient: Boolean
        get() = if (audioFocusManager != null) audioFocusManager!!.isCurrentFocusStateGainTransient() else false
}
