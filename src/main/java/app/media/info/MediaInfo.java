/*
 * Holds one media item's metadata and playback state in public fields and hands them out through
 * the getters of MediaInfoBase, so callers fill the fields directly and read them back through the
 * base type. Each getter returns its field as stored, with no copying or defaulting. An unset
 * String or Uri therefore reads as null, and an unset number reads as zero.
 */
package app.media.info;

import android.net.Uri;

public final class MediaInfo extends MediaInfoBase {
    public String title;
    public String artist;
    public String album;
    public long duration;
    public int sourceType;
    public Uri artwork;
    public String lyricContent;
    public String currentLyricSentence;
    public Uri lyric;
    public Uri mediaPath;
    public String appName;
    public String packageName;
    public String uuid;
    public int playbackStatus;
    /**
     * Unlike the base default of -1, an instance that never assigns this field reports 0 from
     * getVip.
     */
    public int vip;
    /**
     * Like vip, this defaults to 0 here, whereas MediaInfoBase.getLoopMode returns -1.
     */
    public int loopMode;
    /**
     * This field and those below it have no getter in either class, so they can be reached only
     * through the field itself.
     */
    public String mediaId;
    public int mediaType;
    public int playState;
    public boolean collected;
    public boolean downloaded;
    public int quality;
    public String extra;
    public String playlistId;
    public String radioFrequency;
    @Override
    public final String getArtist() {
        return this.artist;
    }

    @Override
    public final String getAlbum() {
        return this.album;
    }

    @Override
    public final Uri getArtwork() {
        return this.artwork;
    }

    /**
     * Empty like the base version, so calling it leaves every field unchanged.
     */
    @Override
    public final void clear() {
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public final Uri getLyric() {
        return this.lyric;
    }

    @Override
    public final String getAppName() {
        return this.appName;
    }

    @Override
    public final Uri getMediaPath() {
        return this.mediaPath;
    }

    @Override
    public final int getPlaybackStatus() {
        return this.playbackStatus;
    }

    @Override
    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public final int getVip() {
        return this.vip;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getPackageName() {
        return this.packageName;
    }

    @Override
    public final int getSourceType() {
        return this.sourceType;
    }

    @Override
    public final void update() {
    }

    @Override
    public final String getLyricContent() {
        return this.lyricContent;
    }

    @Override
    public final String getCurrentLyricSentence() {
        return this.currentLyricSentence;
    }

    @Override
    public final int getLoopMode() {
        return this.loopMode;
    }

}
