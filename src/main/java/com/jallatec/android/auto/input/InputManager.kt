/*
 * Turns a hardware voice key into search key events injected on the main display, chosen by the
 * voice session state. When the state is 1, a press injects a key-down at once and the release
 * injects the matching key-up. In any other state, a press schedules a long-press check on the
 * task handler and the release cancels it. If that check finds state 2 with AVM inactive, it
 * injects a long key event and sets a flag that swallows the next release. init and release start
 * and stop hard-key processing through the input adapter.
 */
package com.jallatec.android.auto.input

import android.os.Handler
import android.view.KeyEvent
import com.jallatec.android.auto.audio.AndroidAutoAudioManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.display.DisplayManager

class InputManager private constructor() {
    companion object {

        private const val TAG = "InputManager"

        @JvmStatic
        fun get(): InputManager = SingletonHolder.INSTANCE

        /**
         * Only this code is acted on; every other keyCode is logged and ignored.
         */
        const val KEYCODE_VR = 1000

        private const val LONG_PRESS_TIMEOUT = 500L
    }

    private val mHandler: Handler = HandlerUtil.taskHandler

    /**
     * Set only by a long press and cleared by the next release, so that exactly one release goes
     * uninjected after a long key event.
     */
    private var abandonUpEvent = false

    fun handlerKeyEvent(keyCode: Int, keyPress: Boolean) {
        LogUtils.d(TAG, "handlerKeyEvent keyCode = $keyCode keyPress = $keyPress")
        if (keyCode == KEYCODE_VR) {
            if (keyPress) {
                if (AndroidAutoAudioManager.get().voiceSessionState == 1) {
                    DisplayManager.get()!!.injectKeyDownEvent(KeyEvent.KEYCODE_SEARCH, DisplayManager.DISPLAY_ID_MAIN)
                    LogUtils.d(TAG, "injectKeyDownEvent")
                } else {
                    mHandler.postDelayed(runnable, LONG_PRESS_TIMEOUT)
                }
            } else {
                mHandler.removeCallbacks(runnable)
                if (abandonUpEvent) {
                    abandonUpEvent = false
                } else {
                    // The state is read again here, so a key-up is injected only if the session is
                    // in state 1 at release.
                    if (AndroidAutoAudioManager.get().voiceSessionState == 1) {
                        DisplayManager.get()!!.injectKeyUpEvent(KeyEvent.KEYCODE_SEARCH, DisplayManager.DISPLAY_ID_MAIN)
                        LogUtils.d(TAG, "injectKeyUpEvent")
                    }
                }
            }
        }
    }

    private val runnable = Runnable {
        onVrKeyLongClick()
    }

    /**
     * Runs on the task handler 500 ms after a press that did not inject a key-down.
     */
    private fun onVrKeyLongClick() {
        if (AndroidAutoAudioManager.get().voiceSessionState == 2 && !AdapterManager.get().uiAdapter.isAvmActive()) {
            // The matching key-up must not be injected after a long press
            abandonUpEvent = true
            DisplayManager.get()!!.injectLongKeyEvent(KeyEvent.KEYCODE_SEARCH, DisplayManager.DISPLAY_ID_MAIN)
            LogUtils.d(TAG, "injectLongKeyEvent")
        }
    }

    fun init() {
        AdapterManager.get().inputAdapter.startProcessHardKey()
    }


    fun release() {
        AdapterManager.get().inputAdapter.stopProcessHardKey()
    }

    object SingletonHolder {
        val INSTANCE = InputManager()
    }
}
