/*
 * Keeps the connected phone's audio focus state in step with the head unit's system audio focus,
 * in both directions. A phone request reaches handleAudioFocusRequest, becomes a system focus
 * request for the media, navi or vr usage through checkAndRequestAudioFocus, and the result is
 * mapped to a GalReceiver focus state. setPhoneFocusState sends that state to the phone and then
 * notifies the registered listeners. Going the other way, the AudioPolicy grant and loss callbacks
 * for car-side sources move the phone's state through the notifyCar* methods. mAudioFocusMap holds
 * the last known system focus for each usage and is shared by every path; the constructor
 * registers the policy and release unregisters it.
 */
package com.jallatec.android.auto.audio.focus

import android.content.Context
import android.media.AudioFocusInfo
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.audiopolicy.AudioPolicy
import androidx.media3.common.util.UnstableApi
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.gal.GalIntegration
import com.jallatec.android.auto.connect.gal.GalManager
import com.jallatec.android.auto.media.MediaManager
import com.google.android.projection.protocol.GalReceiver
import com.google.android.projection.protocol.GalVerificationVendorExtension
import java.util.LinkedList

/**
 * Receives system focus grants and losses as an AudioPolicy focus listener, and receives enable,
 * disable and transient-loss calls through GalVerificationVendorExtension.AudioFocusManager.
 */
@UnstableApi
class AudioFocusManager(private val mGal: GalIntegration) :
    AudioPolicy.AudioPolicyFocusListener(), GalVerificationVendorExtension.AudioFocusManager {

    companion object {
        private const val TAG = "AudioFocusManager"
    }

    /**
     * Set only when guidance starts while a call is on, mixing is supported and the phone holds
     * GAIN. notifyCarGuidancePlayEnd clears it and returns GAIN to the phone even though the call
     * is still on.
     */
    private var isMixCarGuidanceAndCall = false

    /**
     * android auto 的 audio focus 状态表
     */
    private val mAudioFocusMap = HashMap<Int, Int>()

    /**
     * Listeners are called in the order they were added. add does no duplicate check, so a
     * listener added twice is called twice.
     */
    private val mListeners = LinkedList<PhoneFocusChangeListener>()
    /**
     * The !! throws if the application instance is not yet available, so this class must be built
     * after the app is initialised.
     */
    private val mAudioManager = AndroidAutoApp.get()!!.run {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    /**
     * The adapter supplies the usage ids that key both maps, plus the isCar* classifiers used by
     * the policy callbacks.
     */
    private val mIAudioAdapter = AdapterManager.get().audioAdapter
    /**
     * Holds one change listener for each of the three usages seeded in init. If the adapter
     * returns the same value for two usages, the later entry overwrites the earlier one.
     */
    private val focusChangeListenerHashMap: MutableMap<Int, AudioFocusChangeListener> = HashMap(3)
    /**
     * Declared nullable but always assigned in init. release still checks it before unregistering.
     */
    private val mAudioPolicy: AudioPolicy?

    @Volatile
    private var isStateGainTransientBeforeCall = false

    /**
     * Becomes false after disablePhoneFocus or setTransientLossState, and only enablePhoneFocus
     * sets it back to true. While it is false, handleAudioFocusRequest answers every request with
     * LOSS.
     */
    @Volatile
    private var mPhoneFocusEnabled = true

    /**
     * Reset to false for each request that handleAudioFocusRequest processes past the call check,
     * and set to true only for GAIN_TRANSIENT_MAY_DUCK. It is passed to the listeners with every
     * state change.
     */
    @Volatile
    private var mCarCanDuck = false

    /**
     * Changed only by setCallStatus. It also gates the mixed guidance and call handling.
     */
    @Volatile
    private var isBtCallOn = false

    /**
     * True while the policy reports a grant the adapter classifies as car media. Cleared on that
     * loss, or when this app's own media usage is granted.
     */
    @Volatile
    private var mCarMusicPlaying = false

    /**
     * Tracks car guidance between notifyCarGuidancePlayStart and notifyCarGuidancePlayEnd.
     * notifyCarMusicPlayEnd reads it to decide whether the phone still yields.
     */
    @Volatile
    private var mCarGuidancePlaying = false

    /**
     * The last state sent to the phone, starting at LOSS. Only setPhoneFocusState writes it, and
     * only while Gal is connected and the new value differs.
     */
    @Volatile
    private var mPhoneFocusState = GalReceiver.AUDIO_FOCUS_STATE_LOSS

    /**
     * Snapshot taken by notifyCarVrStart. notifyCarVrEnd restores it only when it was GAIN, then
     * resets it to LOSS.
     */
    @Volatile
    private var phoneFocusStateBeforeVr = GalReceiver.AUDIO_FOCUS_STATE_LOSS

    //是否支持混合导航和电话语音
    private val isSupportMixNaviAndCall: Boolean = mIAudioAdapter.isSupportMixNaviAndCall

    /**
     * The policy is registered only as a listener, not as the focus policy, so the system still
     * decides who gets focus. Callbacks run on the task handler's looper.
     */
    init {
        val app = AndroidAutoApp.get()
        val audioPolicy = AudioPolicy.Builder(app)
            .apply { setAudioPolicyFocusListener(this@AudioFocusManager) }
            .setIsAudioFocusPolicy(false)
            .setLooper(HandlerUtil.taskHandler.looper)
            .build()
        mAudioPolicy = audioPolicy
        // The registration result is only logged, and construction carries on either way.
        val result = mAudioManager.registerAudioPolicy(mAudioPolicy)
        LogUtils.d(TAG, "registerAudioPolicy result = ${result == AudioManager.SUCCESS}")
        // Each usage starts at AUDIOFOCUS_NONE, so the held-focus checks treat it as free until
        // something is granted.
        var focusChangeListener = AudioFocusChangeListener(mIAudioAdapter.mediaFocusUsage, this)
        focusChangeListenerHashMap[mIAudioAdapter.mediaFocusUsage] = focusChangeListener
        mAudioFocusMap[mIAudioAdapter.mediaFocusUsage] = AudioManager.AUDIOFOCUS_NONE


        focusChangeListener = AudioFocusChangeListener(mIAudioAdapter.naviUsage, this)
        focusChangeListenerHashMap[mIAudioAdapter.naviUsage] = focusChangeListener
        mAudioFocusMap[mIAudioAdapter.naviUsage] = AudioManager.AUDIOFOCUS_NONE


        focusChangeListener = AudioFocusChangeListener(mIAudioAdapter.vrFocusUsage, this)
        focusChangeListenerHashMap[mIAudioAdapter.vrFocusUsage] = focusChangeListener
        mAudioFocusMap[mIAudioAdapter.vrFocusUsage] = AudioManager.AUDIOFOCUS_NONE
    }

    /**
     * abandon audio focus by usage and focus
     */
    private fun abandonAudioFocus(usage: Int, focus: Int) {
        // Exceptions, including a gain value the request builder rejects, are logged and
        // swallowed, and the map is left unchanged.
        try {
            val startTime = System.currentTimeMillis()
            // A stored AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is not a valid gain type for
            // AudioFocusRequest.Builder, so GAIN is substituted before the request is built.
            val result =
                mAudioManager.abandonAudioFocusRequest(
                    getAudioFocusRequest(
                        usage,
                        if (focus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) AudioManager.AUDIOFOCUS_GAIN else focus
                    )
                )
            LogUtils.d(TAG, "abandonAudioFocus -> usage = $usage , focus = $focus , result = $result")
            // The usage is marked NONE only when the abandon is granted. Otherwise the old value
            // stays, so a later release tries again.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                updateFocusMap(usage, AudioManager.AUDIOFOCUS_NONE)
                // Dropping navi or media focus forces the audio_android_auto_media_state parameter
                // back to "0".
                if (usage == mIAudioAdapter.naviUsage || usage == mIAudioAdapter.mediaFocusUsage) {
                    keepAAMediaVolume(false)
                }
            }
            val duration = System.currentTimeMillis() - startTime
            LogUtils.d(
                TAG,
                "abandonAudioFocus duration $duration result = $result usage = $usage focus = $focus"
            )
        } catch (e: Exception) {
            LogUtils.d(TAG, e.message)
        }
    }

    /**
     * create a AudioFocusRequest by usage and focus
     */
    private fun getAudioFocusRequest(usage: Int, focus: Int): AudioFocusRequest {
        // The builder accepts delayed gain only when a change listener is set, so usages without a
        // listener get a request that refuses delayed gain.
        return focusChangeListenerHashMap[usage]?.let {
            // 通过usage拿到对应的监听
            AudioFocusRequest.Builder(focus)
                .setAudioAttributes(AndroidAutoAudioManager.get().getAudioAttributes(usage))
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(it)
                .build()
        } ?: AudioFocusRequest.Builder(focus).setAudioAttributes(AndroidAutoAudioManager.get().getAudioAttributes(usage))
            .setAcceptsDelayedFocusGain(false)
            .build()
    }

    /**
     * Produces "1" only when start is true, the media usage holds GAIN and the navi usage holds
     * GAIN_TRANSIENT or GAIN_TRANSIENT_MAY_DUCK; every other case gives "0". Example: media GAIN
     * with navi GAIN_TRANSIENT gives "1", and abandoning navi later gives "0".
     */
    private fun keepAAMediaVolume(start: Boolean) {
        var state = "0"

        if (start) {
            val mediaFocus = mAudioFocusMap[mIAudioAdapter.mediaFocusUsage]
            if (mediaFocus == AudioManager.AUDIOFOCUS_GAIN) {
                val voiceFocus = mAudioFocusMap[mIAudioAdapter.naviUsage]

                state =
                    if (voiceFocus == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                        || voiceFocus == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                    ) {
                        "1"
                    } else {
                        "0"
                    }
            }
        }
        // Compares the current parameter string with the computed state and writes only when they
        // differ, which avoids repeated setParameters calls.
        val audioState = mAudioManager.getParameters("audio_android_auto_media_state")
        if (audioState != state) {
            val tmpState = "audio_android_auto_media_state=$state"
            LogUtils.d(TAG, "keepAAMediaVolume -> $tmpState ,getParameters = $audioState , state = $state")
            mAudioManager.setParameters(tmpState)
        }
    }

    /**
     * 车机导航播报结束
     */
    private fun notifyCarGuidancePlayEnd() {
        // Decides whether the phone gets GAIN back once car guidance ends. Nothing is restored
        // when the phone is already at LOSS.
        LogUtils.d(
            TAG,
            "notifyCarGuidancePlayEnd -> mPhoneFocusState : $mPhoneFocusState , mCarMusicPlaying : $mCarMusicPlaying , isBtCallOn : $isBtCallOn"
        )
        mCarGuidancePlaying = false
        //手机焦点为无焦点
        val audioFocusState = GalReceiver.AUDIO_FOCUS_STATE_LOSS
        if (mPhoneFocusState == audioFocusState) {
            return
        }
        //车机已不再播放音频并且当前手机蓝牙通话
        if (isSupportMixNaviAndCall && isBtCallOn && isMixCarGuidanceAndCall) {
            isMixCarGuidanceAndCall = false
            //手机获取焦点
            //切换到手机播放
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, true)
        } else {
            //mPhoneFocusState不是GAIN，车机也不再播放音频，蓝牙也没通话。
            //导航播放结束，切换到手机播放
            if (mPhoneFocusState != GalReceiver.AUDIO_FOCUS_STATE_GAIN && !mCarMusicPlaying && !isBtCallOn) {
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, true)
            }
        }
    }

    /**
     * Makes the phone yield to car guidance, choosing how far from its current state. States other
     * than GAIN, GAIN_TRANSIENT and GAIN_TRANSIENT_GUIDANCE_ONLY are left alone.
     */
    private fun notifyCarGuidancePlayStart() {
        LogUtils.d(TAG, "notifyCarGuidancePlayStart -> mCarMusicPlaying : $mCarMusicPlaying")
        mCarGuidancePlaying = true
        //当前是手机通话时，并且当前手机是获取倒焦点的状态下，则按照混合模式处理
        if (isSupportMixNaviAndCall && isBtCallOn && mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
            isMixCarGuidanceAndCall = true
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK, true)
            return
        }
        // A phone holding GAIN is ducked under the guidance, while one in a transient gain loses
        // focus completely.
        if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
            // 手机播放中，切成混音
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK, true)
        } else if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT ||
            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY
        ) {
            // 手机播放中，切换到车机播放
            // 这个case可以覆盖手机交相播放和混合播放
            // 混合播放，当车机播放，手机是GAIN_TRANSIENT_GUIDANCE_ONLY
            // 交相播放，手机是GAIN_TRANSIENT_GUIDANCE_ONLY
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, true)
        }
    }

    /**
     * 车机焦点逻辑
     */
    private fun notifyCarMusicPlayEnd() {
        // When guidance is still playing, the phone moves to LOSS_TRANSIENT. Otherwise the phone's
        // state is left as it is here.
        LogUtils.d(TAG, "notifyCarMusicPlayEnd -> mCarGuidancePlaying : $mCarGuidancePlaying")
        mCarMusicPlaying = false
        if (mCarGuidancePlaying) {
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, true)
            return
        }
    }

    /**
     * Acts only when the phone holds GAIN. Other phone states are unchanged by car music starting.
     */
    private fun notifyCarMusicPlayStart() {
        LogUtils.d(TAG, "notifyCarMusicPlayStart -> mPhoneFocusState : $mPhoneFocusState ")
        mCarMusicPlaying = true
        if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
            val naviState = mAudioFocusMap[mIAudioAdapter.naviUsage]
            LogUtils.d(TAG, "notifyCarMusicPlayStart -> naviUsage : $naviState ")
            // If this app's navi usage currently holds GAIN_TRANSIENT, the phone keeps guidance
            // only; otherwise it loses focus completely.
            if (naviState == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY, true)
            } else {
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, true)
            }
            return
        }
    }

    /**
     * Reached only from setPhoneFocusState after an actual change, so listeners never get repeated
     * states from this path.
     */
    private fun notifyFocusStateToClients(focusState: Int) {
        LogUtils.d(TAG, "notifyFocusStateToClients $focusState")
        mListeners.forEach {
            it.onPhoneFocusChange(focusState, mCarCanDuck)
        }
    }

    /**
     * 释放所有焦点
     */
    private fun releaseAllFocus() {
        // Iterates over the keys while abandonAudioFocus writes values. updateFocusMap uses
        // replace for existing keys, which is not a structural change, so the loop is not
        // disturbed.
        try {
            LogUtils.d(TAG, "releaseAllFocus")
            mAudioFocusMap.keys.forEach {
                val focusState = mAudioFocusMap[it]
                LogUtils.d(TAG, "releaseAllFocus type = $it focusState = $focusState")
                //只有有焦点的手机才释放
                if (focusState != AudioManager.AUDIOFOCUS_NONE && focusState != null
                    && focusState != AudioManager.AUDIOFOCUS_LOSS && focusState != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                ) {
                    // Usages at NONE, LOSS, LOSS_TRANSIENT or null are skipped. A usage at
                    // LOSS_TRANSIENT_CAN_DUCK counts as held and is abandoned.
                    abandonAudioFocus(it, focusState)
                }
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, e.message)
        }
    }

    /**
     * Returns the raw system result. The map and the media-state parameter are updated only on
     * GRANTED; a delayed result leaves the map for a later grant to fill in.
     */
    private fun requestAudioFocus(usage: Int, focus: Int): Int {
        val startTime = System.currentTimeMillis()
        val result = mAudioManager.requestAudioFocus(getAudioFocusRequest(usage, focus))
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            updateFocusMap(usage, focus)
            if (usage == mIAudioAdapter.naviUsage || usage == mIAudioAdapter.mediaFocusUsage) {
                keepAAMediaVolume(true)
            }
        }
        val duration = System.currentTimeMillis() - startTime
        LogUtils.d(TAG, "requestAudioFocus duration $duration result = $result usage = $usage focus = $focus")
        return result
    }

    /**
     * 检测并释放焦点 usage
     */
    fun checkAndReleaseAudioFocus(usage: Int) {
        // Uses the same held-focus test as releaseAllFocus, but for a single usage.
        val currentState = mAudioFocusMap[usage]
        if (currentState != AudioManager.AUDIOFOCUS_NONE && currentState != null &&
            currentState != AudioManager.AUDIOFOCUS_LOSS && currentState != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
        ) {
            abandonAudioFocus(usage, currentState)
        }
    }

    /**
     * Skips the system call when the map already records the requested gain. Example: media at
     * GAIN and GAIN requested returns GRANTED at once, while media at LOSS_TRANSIENT issues a new
     * request.
     */
    fun checkAndRequestAudioFocus(usage: Int, focus: Int): Int {
        val currentState = mAudioFocusMap[usage]
        return if (currentState != null && currentState == focus) {
            AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            requestAudioFocus(usage, focus)
        }
    }

    /**
     * After this, every later request is answered with LOSS until enablePhoneFocus. The LOSS sent
     * here is unsolicited.
     */
    @Synchronized
    override fun disablePhoneFocus() {
        LogUtils.d(TAG, "disablePhoneFocus")
        mPhoneFocusEnabled = false
        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, true)
    }

    /**
     * Sends GAIN to the phone unsolicited. It does not request system focus itself.
     */
    @Synchronized
    override fun enablePhoneFocus() {
        LogUtils.d(TAG, "enablePhoneFocus")
        mPhoneFocusEnabled = true
        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, true)
    }

    /**
     * Translates one phone request into a system focus request and a reply state. Every reply goes
     * through setPhoneFocusState with unsolicited set to false.
     */
    fun handleAudioFocusRequest(request: Int) {
        LogUtils.d(TAG, "onAudioFocusRequest, req:$request")
        // While disabled, a phone that still has some focus is set to LOSS and all held system
        // focus is released. Passing LOSS when the state is already LOSS sends nothing, because
        // setPhoneFocusState ignores unchanged values.
        if (!mPhoneFocusEnabled) {
            if (!(mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_LOSS)) {
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, false)
                //为true,所有获得的焦点都需要释放
                releaseAllFocus()
                LogUtils.d(TAG, "releaseAllFocus mPhoneFocusEnabled $mPhoneFocusEnabled")
                return
            } else {
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, false)
            }
        } else {
            //手机电话中
            if (isBtCallOn && !isSupportMixNaviAndCall) {
                LogUtils.d(TAG, "handleAudioFocusRequest isBtCallOn && !isSupportMixNaviAndCall")
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, false)
                return
            }
            // Default to false, should be set to true in specific conditions below.
            mCarCanDuck = false
            //Full sized focus request
            if (request == GalReceiver.AUDIO_FOCUS_GAIN) {
                // A full request maps to GAIN on the media usage.
                val status =
                    checkAndRequestAudioFocus(mIAudioAdapter.mediaFocusUsage, AudioManager.AUDIOFOCUS_GAIN)
                // GRANTED gives GAIN. FAILED passes the current state, which setPhoneFocusState
                // ignores as unchanged. A delayed result gives GAIN only if held vr focus can be
                // abandoned first, and LOSS_TRANSIENT otherwise.
                when (status) {
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, false)
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        setPhoneFocusState(mPhoneFocusState, false)
                    }
                    else -> {
                        val currentVrFocus = mAudioFocusMap[mIAudioAdapter.vrFocusUsage]
                        if (currentVrFocus != null && currentVrFocus != AudioManager.AUDIOFOCUS_NONE && currentVrFocus != AudioManager.AUDIOFOCUS_LOSS
                            && currentVrFocus != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                        ) {
                            abandonAudioFocus(mIAudioAdapter.vrFocusUsage, currentVrFocus)
                            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, false)
                        } else {
                            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, false)
                        }
                    }
                }
            } else if (request == GalReceiver.AUDIO_FOCUS_GAIN_TRANSIENT) {
                // The usage is chosen in order: vr during a voice session (state 1), navi when
                // navFocusType is GAIN_TRANSIENT, and the adapter's compatible usage otherwise.
                LogUtils.i(TAG, "GalManager.get().navFocusType = ${GalManager.get().navFocusType}")
                val status = if (AndroidAutoAudioManager.get().voiceSessionState == 1) {
                    checkAndRequestAudioFocus(mIAudioAdapter.vrFocusUsage, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                } else if (GalManager.get().navFocusType == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                    checkAndRequestAudioFocus(mIAudioAdapter.naviUsage, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                } else {
                    checkAndRequestAudioFocus(
                        mIAudioAdapter.getCompatibleUsage(true),
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    )
                }
                when (status) {
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT, false)
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        setPhoneFocusState(mPhoneFocusState, false)
                    }
                    else -> {
                        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, false)
                    }
                }
            } else if (request == GalReceiver.AUDIO_FOCUS_GAIN_TRANSIENT_MAY_DUCK) {
                // In this case LOSS goes straight to galReceiver without passing through
                // setPhoneFocusState. mPhoneFocusState and the listeners are therefore not
                // updated, and mCarCanDuck stays false.
                if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_LOSS && AndroidAutoAudioManager.get().isNativeVrOn) {
                    //此时有一个语音需要唤醒，先唤醒语音，然后立刻释放
                    //通知手机释放
                    mGal.galReceiver?.setAudioFocus(GalReceiver.AUDIO_FOCUS_STATE_LOSS, false)
                    LogUtils.i(TAG, "isNativeVrOn = true , setPhoneFocusState AUDIO_FOCUS_STATE_LOSS ")
                    return
                }
                // Set before the request so that the listeners are told the car may duck along
                // with the resulting state.
                mCarCanDuck = true
                // A may-duck request is served with GAIN_TRANSIENT on the navi usage. When
                // granted, the phone is limited to guidance only.
                val status =
                    checkAndRequestAudioFocus(mIAudioAdapter.naviUsage, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                when (status) {
                    AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY, false)
                    }
                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        setPhoneFocusState(mPhoneFocusState, false)
                    }
                    else -> {
                        setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, false)
                    }
                }
            } else if (request == GalReceiver.AUDIO_FOCUS_RELEASE) {
                // The phone is told LOSS before the system focus is abandoned.
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, false)
                releaseAllFocus()
                LogUtils.d(TAG, "releaseAllFocus GalReceiver.AUDIO_FOCUS_RELEASE")
            } else {
                // An unknown request changes no state apart from the mCarCanDuck reset above.
                LogUtils.d(TAG, "Unknown focus request $request")
            }
        }
    }

    /**
     * Calls AudioManager directly instead of requestAudioFocus, so the return value does not
     * update the map. It is left to onAudioFocusGrant, which records this app's own grants.
     */
    fun handleVoiceSessionState(state: Int) {
        LogUtils.d(TAG, "handleVoiceSessionState ")
        if (state == 1) {
            val currentVrFocusState = mAudioFocusMap[mIAudioAdapter.vrFocusUsage]
            if (currentVrFocusState == null || currentVrFocusState != AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                mAudioManager.requestAudioFocus(
                    getAudioFocusRequest(
                        mIAudioAdapter.vrFocusUsage, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                    )
                )
            }
        } else if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
            // When the session is not active, vr focus is abandoned only while the phone holds
            // GAIN.
            abandonAudioFocus(mIAudioAdapter.vrFocusUsage, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    fun isBtCallOn() = isBtCallOn


    /**
     * True only for GAIN_TRANSIENT, not for GAIN_TRANSIENT_GUIDANCE_ONLY.
     */
    fun isCurrentFocusStateGainTransient(): Boolean {
        return mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT
    }

    /**
     * Only a GAIN snapshot is restored. Resetting the snapshot to LOSS makes a second end call do
     * nothing.
     */
    fun notifyCarVrEnd() {
        LogUtils.d(TAG, "notifyCarVrEnd -> phoneFocusStateBeforeVr : $phoneFocusStateBeforeVr")
        if (phoneFocusStateBeforeVr == GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, true)
        }
        phoneFocusStateBeforeVr = GalReceiver.AUDIO_FOCUS_STATE_LOSS
    }

    /**
     * The snapshot is taken before the change. GAIN becomes LOSS_TRANSIENT, which the end handler
     * can restore, while the transient gains become LOSS.
     */
    fun notifyCarVrStart() {
        LogUtils.d(
            TAG,
            "notifyCarVrStart -> phoneFocusStateBeforeVr : $phoneFocusStateBeforeVr , mPhoneFocusState : $mPhoneFocusState"
        )
        phoneFocusStateBeforeVr = mPhoneFocusState
        if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, true)
        } else if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT ||
            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY
        ) {
            setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, true)
        }
    }

    /**
     * Records the change in the map only. The phone's state is not touched here.
     */
    fun onAudioFocusChange(type: Int, focusChange: Int) {
        LogUtils.d(TAG, "onAudioFocusChange focusChange: $focusChange type = $type")
        updateFocusMap(type, focusChange)
    }

    /**
     * Only grants to this app's own package update the map, keyed by the granted attribute usage.
     */
    override fun onAudioFocusGrant(afi: AudioFocusInfo, requestResult: Int) {
        val usage = afi.attributes.usage
        val gainRequest = afi.gainRequest
        val packageName = afi.packageName
        if (packageName == AndroidAutoApp.get()!!.packageName) {
            updateFocusMap(usage, gainRequest)
            // A grant of this app's media usage switches the media source and means car music is
            // no longer playing.
            if (usage == mIAudioAdapter.mediaFocusUsage) {
                // 切到AA的时候通知切换媒体源
                MediaManager.getInstance()?.setMediaSource()
                mCarMusicPlaying = false
            }
        }
        LogUtils.d(TAG, "onAudioFocusGrant = usage $usage gainRequest $gainRequest $packageName")
        // The first adapter classification that matches wins. Car vr grants cause no change here.
        when {
            mIAudioAdapter.isCarMedia(afi) -> {
                notifyCarMusicPlayStart()
            }
            mIAudioAdapter.isCarNavi(afi) -> {
                notifyCarGuidancePlayStart()
            }
            mIAudioAdapter.isCarVr(afi) -> {}
        }
    }

    /**
     * Stores the loss code itself. The held-focus checks then treat LOSS and LOSS_TRANSIENT as
     * free and LOSS_TRANSIENT_CAN_DUCK as still held.
     */
    override fun onAudioFocusLoss(afi: AudioFocusInfo, wasNotified: Boolean) {
        val usage = afi.attributes.usage
        val lossReceived = afi.lossReceived
        val packageName = afi.packageName
        if (packageName == AndroidAutoApp.get()!!.packageName) {
            updateFocusMap(usage, lossReceived)
        }
        LogUtils.d(TAG, "onAudioFocusLoss = usage ${usage}afi:  lossReceived $lossReceived $packageName")
        when {
            mIAudioAdapter.isCarMedia(afi) -> {
                notifyCarMusicPlayEnd()
            }
            mIAudioAdapter.isCarNavi(afi) -> {
                notifyCarGuidancePlayEnd()
            }
            mIAudioAdapter.isCarVr(afi) -> {}
        }
    }

    /**
     * No duplicate check is made. See mListeners.
     */
    fun registerFocusChangeListener(listener: PhoneFocusChangeListener) {
        mListeners.add(listener)
    }

    /**
     * Unregisters the policy before abandoning focus. Listeners stay registered.
     */
    fun release() {
        if (mAudioPolicy != null) {
            LogUtils.e(TAG, "release unregisterAudioPolicy")
            mAudioManager.unregisterAudioPolicy(mAudioPolicy)
            releaseAllFocus()
        }
    }

    @Synchronized
    fun setCallStatus(isCallOn: Boolean, isProjectedPhone: Boolean) {
        LogUtils.d(TAG, "setCallCallStatus isCallOn $isCallOn isProjectedPhone $isProjectedPhone")
        //已经为同一状态
        if (isBtCallOn == isCallOn) {
            return
        }
        //更新当前通话状态
        isBtCallOn = isCallOn
        mGal.galReceiver?.setCallAvailability(!isBtCallOn)
        //不支持混合导航和电话语音
        if (!isSupportMixNaviAndCall) {
            //当前在通话
            if (isCallOn) {
                // Records whether the phone was in GAIN_TRANSIENT when the call began, so the end
                // of the call does not hand back full focus. Example: GAIN_TRANSIENT becomes
                // LOSS_TRANSIENT during the call and LOSS afterwards, while GAIN becomes
                // LOSS_TRANSIENT and then GAIN.
                isStateGainTransientBeforeCall = mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT
                //改为车机电话，不处理导航
                if (mPhoneFocusState != GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT) {
                    setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT, true)
                }
                return
            }
            if (isStateGainTransientBeforeCall) {
                isStateGainTransientBeforeCall = false
                if (mPhoneFocusState != GalReceiver.AUDIO_FOCUS_STATE_LOSS) {
                    setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_LOSS, true)
                    return
                }
                return
            }
            //没有手机焦点切换为手机焦点
            if (mPhoneFocusState != GalReceiver.AUDIO_FOCUS_STATE_GAIN) {
                setPhoneFocusState(GalReceiver.AUDIO_FOCUS_STATE_GAIN, true)
                return
            }
        }
    }

    @Synchronized
    override fun setTransientLossState(transientLossState: Int) {
        if (transientLossState != GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT && transientLossState != GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK) {
            LogUtils.e(TAG, "Unknown transient loss focus state requested: $transientLossState")
            return
        }
        setPhoneFocusState(transientLossState, false)
        mPhoneFocusEnabled = false
    }

    /**
     * Has three outcomes: nothing when Gal is disconnected, nothing when the state is unchanged,
     * and otherwise store, send and notify. galReceiver is dereferenced with !!, so it must be
     * non-null whenever GalManager reports a connection.
     */
    private fun setPhoneFocusState(focusState: Int, unsolicited: Boolean) {
        LogUtils.d(TAG, "set phone focus state : $focusState , mPhoneFocusState = $mPhoneFocusState")
        if (GalManager.get().isGalConnected) {
            if (mPhoneFocusState != focusState) {
                mPhoneFocusState = focusState
                //通知手机当前状态
                mGal.galReceiver!!.setAudioFocus(focusState, unsolicited)
            } else {
                return
            }
        } else {
            LogUtils.e(TAG, "gal is not connected")
            return
        }
        notifyFocusStateToClients(focusState)
    }

    /**
     * 保存当前焦点状态
     */
    private fun updateFocusMap(usage: Int, focusChange: Int) {
        LogUtils.d(TAG, "updateFocusMap type = $usage focusChange: $focusChange ")
        if (mAudioFocusMap.containsKey(usage)) {
            mAudioFocusMap.replace(usage, focusChange)
        } else {
            mAudioFocusMap.put(usage, focusChange)
        }
    }

    /**
     * remove takes out only the first occurrence of a listener that was added more than once.
     */
    fun unregisterFocusChangeListener(listener: PhoneFocusChangeListener) {
        mListeners.remove(listener)
    }

    /**
     * 手机是否可以播放
     * true:可以播放
     * false:不可以播放
     */
    fun canPhonePlay(usage: Int?): Boolean {
        with(AdapterManager.get().audioAdapter) {
            if ((usage != null && mediaAudioTrackUsage == usage)
                || (usage != null && naviUsage == usage)
                || (usage != null && vrAudioTrackUsage == usage)
            ) {
                // Example: in LOSS_TRANSIENT_CAN_DUCK a media track may still play but navi and vr
                // may not, and in GAIN_TRANSIENT_GUIDANCE_ONLY media may not play but navi may.
                when (usage) {
                    //多媒体
                    mediaAudioTrackUsage -> {
                        if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_MEDIA_ONLY ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_LOSS_TRANSIENT_CAN_DUCK
                        ) {
                            return true
                        }
                    }
                    //导航
                    naviUsage -> {
                        if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY
                        ) {
                            return true
                        }
                    }
                    //语音
                    vrAudioTrackUsage -> {
                        if (mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT ||
                            mPhoneFocusState == GalReceiver.AUDIO_FOCUS_STATE_GAIN_TRANSIENT_GUIDANCE_ONLY
                        ) {
                            return true
                        }
                    }
                }
            } else {
                return true
            }
        }
        return false
    }
}
