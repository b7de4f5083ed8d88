/*
 * Holds one playback snapshot: state, position in seconds, and the shuffle and repeat flags.
 */
package com.jallatec.android.auto.media.bean

class GalMediaStatus(
    @JvmField var state: Int,
    var source: String,
    @JvmField var playback_seconds: Int,
    var isShuffle: Boolean,
    var isRepeat: Boolean,
    var isRepeat_one: Boolean,
    var timeStamp: Long
)
