/*
 * Constants shared by the audio code: stream-type numbers taken from the projection protocol enum,
 * plus sample rates, bit depths, channel counts and buffer counts used to start playback.
 */
package com.jallatec.android.auto.audio

import com.google.android.projection.proto.Protos

object AudioConst {
    /**
     * These are val rather than const because they are computed from the protobuf enum when the
     * object initializes.
     */
    val AUDIO_STREAM_TYPE_MEDIA: Int = Protos.AudioStreamType.AUDIO_STREAM_MEDIA
        .getNumber()
    val AUDIO_STREAM_TYPE_GUIDANCE: Int = Protos.AudioStreamType.AUDIO_STREAM_GUIDANCE
        .getNumber()
    const val SAMPLING_RATE_16KHZ = 16000
    const val SAMPLING_RATE_48KHZ = 48000

    //AUDIO_BIT_FORMAT
    const val NUMBER_OF_BITS_8 = 8
    const val NUMBER_OF_BITS_16 = 16
    const val NUMBER_OF_CHANNEL_1 = 1
    const val NUMBER_OF_CHANNEL_2 = 2

    const val NUM_AUDIO_BUFFERS_TO_START_PLAY_DEFAULT = 2
    const val NUM_AUDIO_BUFFERS_TO_START_PLAY_48KHZ = 3
}
