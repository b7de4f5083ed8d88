/*
 * Receives projected media metadata and playback status through the projection protocol and routes
 * them either to the adapter's media center or to a MusicPlayer set with setMusicPlayer. Which
 * route is used is decided once, when the single shared instance is built, from the media center
 * adapter's initMediaCenter result. getMediaBrowser and getMediaPlaybackStatus create protocol
 * endpoints wired to the inner listeners. Status callbacks also record the raw state in mState,
 * which isMediaPaused and isMediaPlaying read. Browse callbacks only log.
 */
package com.jallatec.android.auto.media

import android.car.media.CarMediaManager
import android.content.ComponentName
import androidx.media3.common.util.UnstableApi
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.car.CarManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.media.bean.GalMediaMetadata
import com.jallatec.android.auto.media.bean.GalMediaStatus
import com.google.android.projection.protocol.MediaBrowser
import com.google.android.projection.protocol.MediaPlaybackStatus

@UnstableApi
class MediaManager private constructor() {
    /**
     * True sends metadata, status and play requests to the media center adapter; false uses
     * CarMediaManager and the MusicPlayer instead. It is not re-read later.
     */
    private val mediacenterStrategy = AdapterManager.get().mediaCenterAdapter.initMediaCenter()

    companion object {
        private const val TAG = "MediaManager"

        @JvmField
        @Volatile
        var instance: MediaManager? = null

        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads that both saw null from each building one. @Volatile makes
        // the stored instance visible to other threads.
        @JvmStatic
        fun getInstance(): MediaManager? {
            if (instance == null) {
                synchronized(MediaManager::class.java) {
                    if (instance == null) {
                        instance = MediaManager()
                    }
                }
            }
            return instance
        }
    }

    // Projected media state: 1 stopped, 2 playing, 3 paused
    private var mState = 1

    private var mediaBrowserListener: MediaBrowserListener? = null
    private var mediaPlaybackStatusListener: MediaPlaybackStatusListener? = null
    private var mMediaBrowser: MediaBrowser? = null
    private var mMediaPlaybackStatus: MediaPlaybackStatus? = null

    /**
     * Each call makes a new listener and MediaBrowser and overwrites the stored ones, so the
     * manager keeps only the most recently returned endpoint.
     */
    fun getMediaBrowser(): MediaBrowser {
        mediaBrowserListener = MediaBrowserListener()
        mMediaBrowser = MediaBrowser(mediaBrowserListener!!)
        return mMediaBrowser as MediaBrowser
    }

    fun getMediaPlaybackStatus(): MediaPlaybackStatus {
        mediaPlaybackStatusListener = MediaPlaybackStatusListener()
        mMediaPlaybackStatus = MediaPlaybackStatus(mediaPlaybackStatusListener!!)
        return mMediaPlaybackStatus as MediaPlaybackStatus
    }

    /**
     * Stopped (1) counts as paused, so before any status arrives the initial mState of 1 makes
     * this true and isMediaPlaying false. Any state other than 1, 2 or 3 makes both false.
     */
    fun isMediaPaused(): Boolean {
        return mState == 3 || mState == 1
    }

    fun isMediaPlaying(): Boolean {
        return mState == 2
    }

    /**
     * With the media center strategy this only asks the adapter to play. Otherwise
     * MediaBrowserService is registered as the playback media source, and nothing happens when
     * carMediaManager is null.
     */
    fun setMediaSource() {
        LogUtils.i(
            TAG, "setMediaSource -> mediacenterStrategy = $mediacenterStrategy"
        )

        if (mediacenterStrategy) {
            AdapterManager.get().mediaCenterAdapter.requestPlay()
        } else {
            val carMediaManager = CarManager.get().carMediaManager
            carMediaManager?.setMediaSource(
                ComponentName(AndroidAutoApp.get()!!, MediaBrowserService::class.java),
                CarMediaManager.MEDIA_SOURCE_MODE_PLAYBACK
            )
        }
    }

    inner class MediaPlaybackStatusListener : com.google.android.projection.protocol.MediaPlaybackStatus.MediaPlaybackStatusListener {
        override fun onMediaMetadata(
            song: String,
            album: String,
            artist: String,
            album_art: ByteArray,
            playlist: String,
            duration_seconds: Int,
            ratings: Int
        ) {
            // contentToString writes every artwork byte into the log line, so large artwork yields
            // very long messages.
            val albumArt = album_art.contentToString()
            LogUtils.d(
                TAG,
                "onMediaMetadata: song $song album $album artist $artist playlist $playlist duration_seconds $duration_seconds ratings $ratings album_art $albumArt"
            )

            // Negative durations are clamped, for example -1 becomes 0. The receive time comes
            // from System.currentTimeMillis().
            val metadata = GalMediaMetadata(
                song, album, artist, album_art, playlist,
                (duration_seconds).coerceAtLeast(0), ratings, System.currentTimeMillis()
            )

            if (mediacenterStrategy) {
                AdapterManager.get().mediaCenterAdapter.setMediaMetadata(metadata)
            } else {
                // Metadata is dropped when no MusicPlayer has been set.
                musicPlayer?.setMediaMetadata(metadata)
            }
        }

        override fun onMediaStatus(
            state: Int,
            source: String,
            playback_seconds: Int,
            shuffle: Boolean,
            repeat: Boolean,
            repeat_one: Boolean
        ) {
            // The state is stored before forwarding, so the state queries reflect the latest
            // status even when no player is attached.
            mState = state
            LogUtils.d(
                TAG,
                "onMediaStatus: state $state source $source playback_seconds $playback_seconds shuffle $shuffle repeat $repeat repeat_one $repeat_one"
            )

            // playback_seconds is clamped the same way, so -5 becomes 0.
            val status = GalMediaStatus(
                state, source,
                (playback_seconds).coerceAtLeast(0),
                shuffle, repeat, repeat_one, System.currentTimeMillis()
            )

            if (mediacenterStrategy) {
                AdapterManager.get().mediaCenterAdapter.setMediaStatus(status)
            } else {
                musicPlayer?.setMediaStatus(status)
            }
        }
    }

    /**
     * Array arguments in these log lines print as object references, not their contents.
     */
    inner class MediaBrowserListener : com.google.android.projection.protocol.MediaBrowser.MediaBrowserListener {
        override fun onMediaListNode(
            list: MediaBrowser.MediaList,
            start: Int,
            total: Int,
            songs: Array<out MediaBrowser.MediaSong>
        ) {
            LogUtils.d(
                TAG,
                "onMediaListNode: list $list start $start total $total songs $songs"
            )
        }

        override fun onMediaRootNode(path: String, sources: Array<out MediaBrowser.MediaSource>) {
            LogUtils.d(
                TAG, "onMediaRootNode: path $path sources $sources"
            )
        }

        override fun onMediaSongNode(
            song: MediaBrowser.MediaSong,
            album_art: ByteArray,
            durationSeconds: Int
        ) {
            LogUtils.d(
                TAG,
                "onMediaSongNode: song $song album_art $album_art durationSeconds $durationSeconds"
            )
        }

        override fun onMediaSourceNode(
            source: MediaBrowser.MediaSource,
            start: Int,
            total: Int,
            lists: Array<out MediaBrowser.MediaList>
        ) {
            LogUtils.d(
                TAG,
                "onMediaSourceNode: source $source start $start total $total lists $lists"
            )
        }
    }

    /**
     * MusicPlayer hands these updates to its own looper, so this listener may call it from any
     * thread.
     */
    private var musicPlayer: MusicPlayer? = null
    fun setMusicPlayer(musicPlayer: MusicPlayer?) {
        this.musicPlayer = musicPlayer
    }
}
