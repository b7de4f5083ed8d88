/*
 * Carries one audio payload and its presentation time.
 */
package com.jallatec.android.auto.audio.bean

class AudioBuffer {

    var presentationTimeUs: Long = 0
    /**
     * Null asks AacPlayThread to feed its codec config.
     */
    var payload: ByteArray? = null
}
