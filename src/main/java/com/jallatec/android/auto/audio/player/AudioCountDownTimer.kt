/*
 * Every 50 ms, compares the player's current underrun count with the count last recorded. It sends
 * one underflow notification through the player's audio sink for each new underrun, then records
 * the new count.
 */
package com.jallatec.android.auto.audio.player

import android.os.CountDownTimer
import com.jallatec.android.auto.base.utils.LogUtils

class AudioCountDownTimer(private val mPlayer: AudioPlayer) :
    CountDownTimer(Long.MAX_VALUE, 50L) {
    private val mLock = Any()

    override fun onFinish() {
        start()
    }

    override fun onTick(millisUntilFinished: Long) {
        synchronized(mLock) {
            // A null count becomes 0, which is never above the stored count, so nothing is sent.
            val curUnderrunCount = mPlayer.getCurUnderrunCount() ?: 0
            // For example, stored 3 and current 5 send two notifications and store 5.
            if (curUnderrunCount - mPlayer.underrunCount > 0) {
                for (num in 0 until curUnderrunCount - mPlayer.underrunCount) {
                    LogUtils.d(TAG, "Underflow reported!")
                    val audioSink = mPlayer.audioSink!!
                    val instance = audioSink.nativeInstance
                    // When the native instance is 0, that notification is only logged. The count
                    // is still advanced, so the notification is not retried.
                    if (instance == 0L) {
                        LogUtils.d(TAG, "Native instance for AudioSink is not available, can't send underflow.")
                    } else {
                        audioSink.sendUnderflowNotification(mPlayer.sessionId)
                    }
                }
                mPlayer.underrunCount = curUnderrunCount
            }
        }
    }

    companion object {
        private const val TAG = "AudioCountDownTimer"
    }
}
