/*
 * Immutable stream settings; AacPlayThread builds its decoder format from samplingRate and
 * channelConfig.
 */
package com.jallatec.android.auto.audio.bean

class AudioConfigBean(
    val streamType: Int,
    val samplingRate: Int,
    val channelConfig: Int,
    val encoding: Int,
)
