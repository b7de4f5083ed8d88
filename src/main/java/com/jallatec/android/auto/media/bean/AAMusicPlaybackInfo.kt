/*
 * Adapts one Android Auto track into the PlaybackInfo shape the media center reads. Every getter
 * returns its constructor value unchanged, except artwork, which is parsed into a Uri on each
 * call. Source type and app name are fixed. Launch and player intents both return one shared
 * PendingIntent that opens MainActivity.
 */
package com.jallatec.android.auto.media.bean

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import app.media.info.PlaybackInfo
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.adapter.MediaCenterAdapterImpl
import com.jallatec.android.auto.ui.MainActivity

class AAMusicPlaybackInfo(
    private val packageName: String,
    private val title: String?,
    private val artist: String?,
    private val album: String?,
    private val duration: Long,
    private val status: Int,
    private val artwork: String?,
    private val uuid: String?,
) : PlaybackInfo() {
    override fun getPackageName(): String {
        return packageName
    }

    override fun getSourceType(): Int {
        return MediaCenterAdapterImpl.SOURCE_TYPE
    }

    override fun getAppName(): String {
        return "Android Auto"
    }

    override fun getTitle(): String? {
        return title
    }

    override fun getArtist(): String? {
        return artist
    }

    override fun getAlbum(): String? {
        return album
    }

    override fun getDuration(): Long {
        return duration
    }

    /**
     * A null artwork string yields Uri.EMPTY rather than null, because the return type is
     * non-null.
     */
    override fun getArtwork(): Uri {
        return artwork?.let { Uri.parse(it) } ?: Uri.EMPTY
    }

    override fun getPlaybackStatus(): Int {
        return status
    }

    override fun getUuid(): String? {
        return uuid
    }

    override fun getLaunchIntent(): PendingIntent {
        return LAUNCH_INTENT
    }

    override fun getPlayerIntent(): PendingIntent {
        return LAUNCH_INTENT
    }

    override fun toString(): String {
        // The lyric is read from the base class through getLyric(); it is not a constructor field.
        return "AAMusicPlaybackInfo(packageName='$packageName', title=$title, artist=$artist, album=$album, duration=$duration, status=$status, artwork=$artwork, lyric=${getLyric()}, uuid=$uuid)"
    }

    companion object {

        /**
         * This is built once, when the companion is first touched, so AndroidAutoApp.get() must
         * already return a context by then. Request code 0 with FLAG_UPDATE_CURRENT reuses a
         * single intent slot for every instance.
         */
        val LAUNCH_INTENT: PendingIntent = Intent(AndroidAutoApp.get(), MainActivity::class.java).let {
            PendingIntent.getActivity(
                AndroidAutoApp.get(), 0, it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

    }
}
