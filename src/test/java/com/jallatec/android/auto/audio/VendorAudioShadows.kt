package com.jallatec.android.auto.audio

import android.media.AudioAttributes
import android.media.AudioManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.util.ReflectionHelpers

/**
 * The head unit's audio framework knows its vendor usages (focus usages 45 and 46 of
 * AudioAdapterImpl), which stock Android's AudioAttributes.Builder.setUsage rejects. This shadow
 * plays that framework's part for the host: it keeps any usage.
 */
@Implements(AudioAttributes.Builder::class)
class ShadowVendorAudioAttributes {
    @RealObject
    private lateinit var builder: AudioAttributes.Builder

    @Implementation
    protected fun setUsage(usage: Int): AudioAttributes.Builder {
        ReflectionHelpers.setField(builder, "mUsage", usage)
        return builder
    }
}

/**
 * The head unit's audio HAL takes a single "key=value" parameter as the platform does; Robolectric's
 * audio manager wants a trailing ';', which this shadow adds.
 */
@Implements(AudioManager::class)
class ShadowVendorAudioManager : ShadowAudioManager() {
    @Implementation
    override fun setParameters(keyValuePairs: String) {
        super.setParameters(if (keyValuePairs.endsWith(";")) keyValuePairs else "$keyValuePairs;")
    }
}
