/*
 * Declares only abstract getters and no state, so a subclass must answer every one of them. The
 * answers cover capability flags, the playing item's text, artwork and lyric data, its place in a
 * queue, its collect and download state, and radio fields.
 */
package app.media.info;

import android.app.PendingIntent;
import android.net.Uri;

/**
 * What the media center reads about the current playback. PlaybackInfo gives the empty answers.
 */
public abstract class MapResultCallback {
    /**
     * The four isSupport flags report what the player can do. They are separate from isCollected
     * and isDownloaded further down, which report the state of the current item.
     */
    public abstract boolean isSupportLoopModeSwitch();

    public abstract boolean isSupportVrCtrlPlayStatus();

    public abstract boolean isSupportCollect();

    public abstract boolean isSupportDownload();

    public abstract String getAppIcon();

    public abstract String getAppName();

    /**
     * Artwork is handed over as a Uri, not as image data. PlaybackInfoStub sends it as its string
     * form, or as null when the getter returns null.
     */
    public abstract Uri getArtwork();

    public abstract Uri getNextArtwork();

    public abstract Uri getPreviousArtwork();

    public abstract String getTitle();

    public abstract String getArtist();

    public abstract String getAlbum();

    public abstract long getDuration();

    public abstract String getPackageName();

    public abstract int getSourceType();

    public abstract String getUuid();

    public abstract int getVip();

    public abstract String getCurrentLyricSentence();

    public abstract Uri getLyric();

    public abstract String getLyricContent();

    public abstract int getLoopMode();

    public abstract Uri getMediaPath();

    public abstract int getPlaybackStatus();

    public abstract PendingIntent getLaunchIntent();

    public abstract PendingIntent getPlayerIntent();

    public abstract int getPlayingItemPositionInQueue();

    public abstract String getPlayingMediaListId();

    public abstract int getPlayingMediaListType();

    public abstract boolean isCollected();

    public abstract boolean isDownloaded();

    public abstract String getRadioFrequency();

    public abstract String getRadioStationName();

    public abstract int getRadioMode();
}
