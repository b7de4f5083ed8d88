/*
 * Supplies a default answer for every metadata query, so a subclass overrides only what it stores.
 * Text and Uri queries return null; duration, status and source type return 0; VIP and loop mode
 * return -1.
 */
package app.media.info;

import android.net.Uri;

public class MediaInfoBase {
    public String getArtist() {
        return null;
    }

    public String getAlbum() {
        return null;
    }

    public Uri getArtwork() {
        return null;
    }

    /**
     * Both clear and update do nothing here, so a subclass that keeps state must override them to
     * change it.
     */
    public void clear() {
    }

    public long getDuration() {
        return 0L;
    }

    public Uri getLyric() {
        return null;
    }

    public String getAppName() {
        return null;
    }

    public Uri getMediaPath() {
        return null;
    }

    public int getPlaybackStatus() {
        return 0;
    }

    public String getUuid() {
        return null;
    }

    public int getVip() {
        return -1;
    }

    public String getTitle() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public int getSourceType() {
        return 0;
    }

    public void update() {
    }

    public String getLyricContent() {
        return null;
    }

    public String getCurrentLyricSentence() {
        return null;
    }

    public int getLoopMode() {
        return -1;
    }

}
