package com.jallatec.android.auto.audio

import android.media.AudioAttributes
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * The head unit's audio framework also knows its vendor usages (focus usages 45 and 46 of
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
