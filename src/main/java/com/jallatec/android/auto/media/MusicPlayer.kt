/*
 * Presents the latest projected metadata and status as a media3 SimpleBasePlayer so media sessions
 * can display and control them. setMediaMetadata and setMediaStatus may be called from any thread.
 * They post messages to a Handler on the application looper, where handleMessage stores the value
 * and calls invalidateState, which makes media3 call getState again. getState builds a one-item
 * playlist from the stored pair, or an empty state when not projecting or when either value is
 * missing. IconHelper supplies artwork URIs and posts message 3 when an icon is ready, and play or
 * pause requests become injected media keys.
 */
package com.jallatec.android.auto.media

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.StarRating
import androidx.media3.common.util.UnstableApi
import com.jallatec.android.auto.media.bean.GalMediaMetadata
import com.jallatec.android.auto.media.bean.GalMediaStatus
import com.jallatec.android.auto.media.icon.IconHelper
import com.jallatec.android.auto.projection.display.DisplayManager
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * <pre>
 * desc   : exposes the projected media metadata and status as a media3 player.
 * </pre>
*/
@UnstableApi
class MusicPlayer(applicationLooper: Looper?) : SimpleBasePlayer(applicationLooper!!) {
    companion object {
        /**
         * Projected ratings are clamped into 0..5, so 7 becomes a 5-star rating and -2 becomes 0.
         */
        private const val MAX_RATING = 5
        private const val TAG = "MusicPlayer"

        private fun onProjectingChanged(musicPlayer: MusicPlayer) {
            musicPlayer.invalidateState()
        }

        /**
         * Codes are 1 for metadata, 2 for status and 3 for icon ready. Returning false for any
         * other code lets the Handler fall back to its own handleMessage.
         */
        private fun handleMessage(musicPlayer: MusicPlayer, message: Message): Boolean {
            when (message.what) {
                1 -> {
                    musicPlayer.currentGalMediaMetadata = message.obj as GalMediaMetadata?
                    musicPlayer.invalidateState()
                    return true
                }

                2 -> {
                    musicPlayer.currentGalMediaStatus = message.obj as GalMediaStatus?
                    musicPlayer.invalidateState()
                    return true
                }

                3 -> {
                    musicPlayer.invalidateState()
                    return true
                }

                else -> return false
            }
        }
    }

    private val mHandler: Handler

    private var currentGalMediaMetadata: GalMediaMetadata? = null

    private var currentGalMediaStatus: GalMediaStatus? = null

    // 是否正在投屏
    private var mIsProjecting = false
    private val mIconHelper = IconHelper()

    init {
        // Binding to applicationLooper keeps the field writes and the invalidateState calls on the
        // thread that media3 requires for SimpleBasePlayer.
        mHandler = Handler(applicationLooper!!) { msg: Message -> handleMessage(this, msg) }

        mIconHelper.setListener(object : IconHelper.Listener {
            override fun onIconReady() {
                mHandler.sendEmptyMessage(3)
            }
        })
    }

    override fun getState(): State {
        val builder = State.Builder()

        if (!mIsProjecting) {
            // Not projecting
            return builder.build();
        }

        val galMediaStatus = currentGalMediaStatus
        val galMediaMetadata = currentGalMediaMetadata
        // Both values must have arrived; with only one of them the player shows an empty state.
        if (galMediaStatus == null || galMediaMetadata == null) {
            return builder.build()
        }

        builder.setShuffleModeEnabled(galMediaStatus.isShuffle)
        // repeat_one takes precedence over repeat when both are set.
        builder.setRepeatMode(if (galMediaStatus.isRepeat_one) Player.REPEAT_MODE_ONE else if (galMediaStatus.isRepeat) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF)
        // Seconds become milliseconds, for example 42 becomes 42000.
        builder.setContentPositionMs(galMediaStatus.playback_seconds * 1000L)

        // Projected state: 1 stopped, 2 playing, 3 paused
        when (galMediaStatus.state) {
            // Both map to READY, and playWhenReady tells them apart: 2 (playing) gives true and 3
            // (paused) gives false.
            2, 3 -> {
                builder.setPlaybackState(Player.STATE_READY)
                builder.setPlayWhenReady(
                    galMediaStatus.state == 2, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
                )
            }

            // Stopped maps to ENDED, and any other value, such as 0, maps to IDLE.
            1 -> builder.setPlaybackState(Player.STATE_ENDED)
            else -> builder.setPlaybackState(Player.STATE_IDLE)
        }

        val mediaItem = getMediaItem(galMediaMetadata)

        // Seconds become microseconds, for example 180 becomes 180,000,000 µs.
        val mediaItemData = MediaItemData.Builder("test").setMediaItem(mediaItem).setIsDynamic(true)
            .setDurationUs(galMediaMetadata.duration_seconds.toLong() * 1000L * 1000L).build()

        builder.setPlaylist(listOf(mediaItemData))
        builder.setPlaylistMetadata(
            MediaMetadata.Builder().setMediaType(MediaMetadata.MEDIA_TYPE_PLAYLIST).setTitle("TTS test").build()
        )
        builder.setCurrentMediaItemIndex(0)

        // Only these commands are offered to controllers. Seeking to an arbitrary position, for
        // example, is not listed.
        builder.setAvailableCommands(
            Player.Commands.Builder().addAll(
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_METADATA, Player.COMMAND_GET_TIMELINE,
                Player.COMMAND_PLAY_PAUSE, Player.COMMAND_STOP, Player.COMMAND_SEEK_TO_NEXT,
                Player.COMMAND_SEEK_TO_PREVIOUS, Player.COMMAND_SEEK_FORWARD, Player.COMMAND_SEEK_BACK
            ).build()
        )

        return builder.build()
    }

    /**
     * No state is changed here. The returned completed future ends the request at once, and the
     * shown state changes only when a new projected status arrives.
     */
    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        Log.d(TAG, "handleSetPlayWhenReady: $playWhenReady")

        if (playWhenReady) {
            DisplayManager.get()!!.injectKeyEvent(
                KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.ACTION_DOWN
            )
        } else {
            DisplayManager.get()!!.injectKeyEvent(
                KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.ACTION_DOWN
            )
        }

        return Futures.immediateVoidFuture()
    }

    private fun getMediaItem(metaData: GalMediaMetadata): MediaItem {
        val mediaItemBuilder = MediaItem.Builder()

        val metadataBuilder =
            MediaMetadata.Builder().setIsPlayable(true)
                .setTitle(metaData.song).setArtist(metaData.artist)
                .setAlbumTitle(metaData.album).setIsBrowsable(false)
                .setMediaType(MediaMetadata.MEDIA_TYPE_MUSIC).setAlbumArtist(metaData.artist).setUserRating(
                    StarRating(
                        MAX_RATING, metaData.ratings.coerceIn(0, MAX_RATING).toFloat()
                    )
                )

        // Artwork is set only when IconHelper returns a URI.
        val artworkUri = mIconHelper.getUri(metaData)
        artworkUri?.let {
            metadataBuilder.setArtworkUri(it)
        }

        mediaItemBuilder.setMediaMetadata(metadataBuilder.build())
        // The song title doubles as the media ID, so two songs with the same title share an ID.
        mediaItemBuilder.setMediaId(metaData.song)

        return mediaItemBuilder.build();
    }

    fun setMediaMetadata(metadata: GalMediaMetadata?) {
        val message = mHandler.obtainMessage()
        message.what = 1
        message.obj = metadata
        // Any pending, unprocessed metadata message is dropped, so bursts of updates apply only
        // the newest. The new message is not yet queued, so it survives the removal.
        mHandler.removeMessages(1)
        mHandler.sendMessage(message)
    }

    fun setMediaStatus(status: GalMediaStatus?) {
        val message = mHandler.obtainMessage()
        message.what = 2
        message.obj = status
        mHandler.removeMessages(2)
        mHandler.sendMessage(message)
    }

    fun setProjecting(projecting: Boolean) {
        // The flag changes immediately, but the rebuild happens only when the posted runnable runs
        // on the application looper.
        mIsProjecting = projecting
        mHandler.post { onProjectingChanged(this) }
    }
}
