/*
 * Holds one track's metadata; IconHelper builds its cache key and image from these fields.
 */
package com.jallatec.android.auto.media.bean

class GalMediaMetadata(
    @JvmField var song: String,
    var album: String,
    var artist: String,
    var album_art: ByteArray,
    var playlist: String,
    var duration_seconds: Int,
    var ratings: Int,
    var timeStamp: Long
)
