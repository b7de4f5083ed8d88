/*
 * Forwards each platform audio focus change to AudioFocusManager, together with the type fixed at
 * construction.
 */
package com.jallatec.android.auto.audio.focus

import android.media.AudioManager

class AudioFocusChangeListener(
    private val mType: Int,
    private val focusManager: AudioFocusManager
) : AudioManager.OnAudioFocusChangeListener {

    override fun onAudioFocusChange(focusChange: Int) {
        focusManager.onAudioFocusChange(mType, focusChange)
    }
}
