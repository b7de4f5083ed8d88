/*
 * Wraps a media3 Player so that transport commands from media controllers become media key presses
 * injected through DisplayManager toward the projected source, instead of acting on the wrapped
 * player. Each overridden command is dropped while AndroidAutoAudioManager reports a Bluetooth
 * call or ASR as active. Seek back and seek forward inject nothing. Every other Player call passes
 * through unchanged to the wrapped player. The constructor throws if given a null player.
 */
package com.jallatec.android.auto.media

import android.view.KeyEvent
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.display.DisplayManager

/**
 * <pre>
 *     desc   : a forwarding player with external control enabled.
 * </pre>
 */
@UnstableApi
class MusicForwardingPlayer(player: Player?) : ForwardingPlayer(player!!) {
    companion object {
        private const val TAG = "MusicForwardingPlayer"
    }

    /**
     * Only an ACTION_DOWN event is passed to injectKeyEvent.
     */
    override fun stop() {
        LogUtils.i(TAG, "stop : ")

        // During a call or ASR the command is discarded, not queued, so it has no effect later.
        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }
        DisplayManager.get()!!.injectKeyEvent(
            KeyEvent.KEYCODE_MEDIA_STOP, KeyEvent.ACTION_DOWN
        )
    }

    override fun seekToPrevious() {
        LogUtils.d(TAG, "seekToPrevious : ")

        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }
        DisplayManager.get()!!.injectKeyEvent(
            KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.ACTION_DOWN
        )
    }

    /**
     * The log line comes before the guard, so it is written even during a call. Either way no key
     * is injected.
     */
    override fun seekBack() {
        LogUtils.d(TAG, "seekBack : not support")

        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }
    }

    /**
     * Unlike seekBack, the guard runs first, so this log line appears only when no call or ASR is
     * active.
     */
    override fun seekForward() {
        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }

        LogUtils.d(TAG, "seekForward : not support")
    }

    override fun seekToNext() {
        LogUtils.d(TAG, "seekToNext : ")

        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }
        DisplayManager.get()!!.injectKeyEvent(
            KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.ACTION_DOWN
        )
    }

    override fun play() {
        LogUtils.d(TAG, "play : ")

        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }
        DisplayManager.get()!!.injectKeyEvent(
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.ACTION_DOWN
        )
    }

    override fun pause() {
        LogUtils.d(TAG, "pause : ")
        if (AndroidAutoAudioManager.get().isBtCallOnOrAsrOn) {
            return
        }
        DisplayManager.get()!!.injectKeyEvent(
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.ACTION_DOWN
        )
    }
}
