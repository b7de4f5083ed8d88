/*
 * Connects Android Auto media playback to a media center client, both reporting what is playing
 * and receiving transport commands. Construction registers a readiness callback; when the client
 * reports ready, the adapter keeps the client and opens a session whose handle is stored in token.
 * Source, focus and playback calls all go through that token, and reopenSessionIfClosed opens a
 * new session after requestIdle has closed the old one. Metadata and status are cached separately
 * and pushed together once both exist. Commands from the media center become injected media key
 * events unless the audio manager reports a call or speech recognition.
 */
package com.jallatec.android.auto.adapter

import android.view.KeyEvent
import app.media.info.MediaCenterClientImpl
import app.media.info.MediaSnapshot
import app.media.info.MusicClientCallback
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.adapter.IMediaCenterAdapter
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.media.bean.AAMusicPlaybackInfo
import com.jallatec.android.auto.media.bean.GalMediaMetadata
import com.jallatec.android.auto.media.bean.GalMediaStatus
import com.jallatec.android.auto.media.icon.IconHelper
import com.jallatec.android.auto.projection.display.DisplayManager
import com.jallatec.eas.sdk.mediacenter.exception.MediaCenterNoConnectedException
import java.util.UUID

class MediaCenterAdapterImpl() : IMediaCenterAdapter {
    private val mIconHelper: IconHelper = IconHelper()
    /**
     * Set only by onAPIReady: non-null after a ready=true callback, null after ready=false;
     * insertSource, removeSource, requestIdle, requestPlay and updateMusicPlaybackState do nothing
     * while it is null.
     */
    private var mMediaCenterAPI: MediaCenterClientImpl? = null

    private var mListener: IMediaCenterAdapter.MediaCenterCallback? = null
    private var currentGalMediaMetadata: GalMediaMetadata? = null
    private var currentGalMediaStatus: GalMediaStatus? = null
    /**
     * Session handle returned by openSession; null before the first session and after requestIdle,
     * which is what reopenSessionIfClosed checks.
     */
    private var token: Any? = null

    companion object {
        private const val TAG = "MediaCenterAdapterImpl"

        /**
         * The same value is subscribed to, passed to setState, and compared in onSourceSelected.
         */
        const val SOURCE_TYPE = 14

        /**
         * Static, so the readiness lambda passes the adapter in explicitly; on ready=false only
         * the client is dropped and token keeps its old value.
         */
        private fun onAPIReady(adapter: MediaCenterAdapterImpl, ready: Boolean) {
            LogUtils.d(TAG, "onAPIReady -> $ready")
            if (ready) {
                adapter.mMediaCenterAPI = MediaCenterClientImpl.instance()
                // Built the same way as in reopenSessionIfClosed: labelled with this app's package
                // name, index and count 0.
                val mediaSnapshot = MediaSnapshot(MediaSnapshot.Builder().apply {
                    label = AndroidAutoApp.get()?.packageName
                    index = 0
                    count = 0
                })
                adapter.token = adapter.mMediaCenterAPI
                    ?.openSession(adapter.openAPIClient, mediaSnapshot)
            } else {
                adapter.mMediaCenterAPI = null
            }
        }
    }

    override fun initMediaCenter(): Boolean {
        return true
    }

    /**
     * True only when the package name reported for the current focus client equals this app's; a
     * null client, null result or missing app object all give false.
     */
    @Throws(MediaCenterNoConnectedException::class)
    fun isAndroidAutoSource(): Boolean {
        reopenSessionIfClosed()
        val packageName =
            mMediaCenterAPI?.queryCurrentFocusClient(token)
        LogUtils.d(TAG, "isAndroidAutoSource: packName: $packageName")
        return AndroidAutoApp.get()?.packageName?.equals(packageName) == true
    }

    /**
     * Subscribes the session to SOURCE_TYPE events, reopening the session first if requestIdle
     * closed it.
     */
    override fun insertSource() {
        mMediaCenterAPI?.let {
            LogUtils.d(TAG, "insertSource ->")
            reopenSessionIfClosed()
            val subscribeEvents = intArrayOf(SOURCE_TYPE)
            mMediaCenterAPI!!.subscribeEvents(subscribeEvents, token)
        }
    }

    override fun removeSource() {
        mMediaCenterAPI?.let {
            LogUtils.d(TAG, "removeSource ->")
            reopenSessionIfClosed()
            // Same call as insertSource, with -1 in place of SOURCE_TYPE.
            val subscribeEvents = intArrayOf(-1)
            mMediaCenterAPI!!.subscribeEvents(subscribeEvents, token)
        }
    }

    /**
     * Order matters: state and subscription are changed while the session is still open, then it
     * is closed and token cleared so the next call reopens a session.
     */
    override fun requestIdle() {
        mMediaCenterAPI?.let {
            LogUtils.d(TAG, "requestIdle ->")
            reopenSessionIfClosed()
            mMediaCenterAPI!!.setState(-1, token);
            val subscribeEvents = intArrayOf(-1)
            mMediaCenterAPI!!.subscribeEvents(subscribeEvents, token)
            mMediaCenterAPI!!.closeSession(token)
            token = null
        }
    }

    /**
     * Does nothing while a token exists; if the client is null, openSession is skipped and token
     * stays null.
     */
    private fun reopenSessionIfClosed() {
        if (token == null) {
            val mediaSnapshot = MediaSnapshot(MediaSnapshot.Builder().apply {
                label = AndroidAutoApp.get()?.packageName
                index = 0
                count = 0
            })
            token = mMediaCenterAPI?.openSession(openAPIClient, mediaSnapshot)
        }
    }

    /**
     * Focus is abandoned first, then the session subscribes to SOURCE_TYPE and sets its state to
     * it.
     */
    override fun requestPlay() {
        mMediaCenterAPI?.let {
            LogUtils.d(TAG, "requestPlay ->")
            reopenSessionIfClosed()
            mMediaCenterAPI!!.abandonFocus(token)
            mMediaCenterAPI!!.subscribeEvents(intArrayOf(SOURCE_TYPE), token)
            mMediaCenterAPI!!.setState(SOURCE_TYPE, token)
        }
    }

    override fun registerListener(listener: IMediaCenterAdapter.MediaCenterCallback) {
        mListener = listener
    }

    /**
     * Both setters cache their value and share one push path, so updates only go out once the
     * other value has also arrived.
     */
    override fun setMediaMetadata(galMediaMetadata: GalMediaMetadata?) {
        currentGalMediaMetadata = galMediaMetadata
        updateMusicPlaybackState()
    }

    override fun setMediaStatus(galMediaStatus: GalMediaStatus?) {
        currentGalMediaStatus = galMediaStatus
        updateMusicPlaybackState()
    }

    private val openAPIClient = object : MusicClientCallback() {
        override fun onPlay(): Boolean {
            LogUtils.d(TAG, "MusicClient -> onPlay  ")
            // Only the key injection is skipped during a call or speech recognition; the callback
            // still returns true.
            if (!AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
                DisplayManager.get()!!.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY, 0)
            }
            return true
        }

        override fun onPause(): Boolean {
            LogUtils.d(TAG, "MusicClient -> onPause  ")
            if (!AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
                DisplayManager.get()!!.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE, 0)
            }
            return true
        }

        override fun onPrevious(): Boolean {
            LogUtils.d(TAG, "MusicClient -> onPrevious  ")
            if (!AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
                DisplayManager.get()!!.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0)
            }
            return true
        }

        override fun onNext(): Boolean {
            LogUtils.d(TAG, "MusicClient -> onNext  ")
            if (!AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
                DisplayManager.get()!!.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT, 0)
            }
            return true
        }

        // Forward and rewind are acknowledged without any key injection.
        override fun onForward(): Boolean {
            LogUtils.d(TAG, "MusicClient -> onForward  ")
            return true
        }

        override fun onRewind(): Boolean {
            LogUtils.d(TAG, "MusicClient -> onRewind  ")
            return true
        }

        override fun onSourceSelected(sourceType: Int): Boolean {
            LogUtils.d(TAG, "onSourceSelected -> sourceType = $sourceType ")
            // Other source types are only logged; selecting SOURCE_TYPE starts playback with a
            // play key.
            if (sourceType == SOURCE_TYPE) {
                if (!AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
                    DisplayManager.get()!!.injectKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY, 0)
                }
            }
            return true
        }

        override fun onSourceChanged(sourceType: Int, preApp: String?): Boolean {
            LogUtils.d(TAG, "onSourceChanged -> sourceType = $sourceType , preApp = $preApp")
            return super.onSourceChanged(sourceType, preApp)
        }
    }

    /**
     * Runs after openAPIClient is initialised, because property initialisers and init blocks run
     * in declaration order.
     */
    init {
        LogUtils.d(TAG, "MediaCenterAdapterImpl  init ->")
        MediaCenterClientImpl.instance()
            .registerApiReady(AndroidAutoApp.get()) { ready -> onAPIReady(this, ready) }
    }

    /**
     * Pushes a fresh playback record built from both cached values, with a new random uuid on
     * every push. A status state of 2 maps to status 1 and every other state to 0; a missing
     * duration becomes 0. The position goes to setDelay in milliseconds, for example
     * playback_seconds 95 gives 95000.
     */
    private fun updateMusicPlaybackState() {
        mMediaCenterAPI?.apply {
            if (null == currentGalMediaMetadata || null == currentGalMediaStatus) {
                // This return leaves updateMusicPlaybackState itself, not just the apply block.
                return
            }
            reopenSessionIfClosed()
            val musicPlaybackInfo = AAMusicPlaybackInfo(
                packageName = AndroidAutoApp.get()?.packageName ?: "",
                title = currentGalMediaMetadata?.song,
                artist = currentGalMediaMetadata?.artist,
                album = currentGalMediaMetadata?.album,
                duration = (currentGalMediaMetadata?.duration_seconds ?: 0).toLong(),
                status = if (currentGalMediaStatus?.state == 2) 1 else 0,
                artwork = mIconHelper.getUri(currentGalMediaMetadata)?.toString(),
                uuid = UUID.randomUUID().toString()
            )
            mMediaCenterAPI!!.updatePlaybackInfo(
                token, musicPlaybackInfo
            )
            mMediaCenterAPI!!.setDelay(
                token, (currentGalMediaStatus?.playback_seconds ?: 0) * 1000L
            );
        }
    }
}
