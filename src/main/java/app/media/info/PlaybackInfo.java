/*
 * Gives a fixed answer to every query it overrides from MapResultCallback and keeps no state of
 * its own. It claims support for loop-mode switching and play-status control, declines collect and
 * download, and returns null, 0, false or -1 for all media data. A subclass can override only the
 * values it actually has and inherit these as fallbacks.
 */
package app.media.info;

import android.app.PendingIntent;
import android.net.Uri;

public class PlaybackInfo extends MapResultCallback {

    /**
     * This and isSupportVrCtrlPlayStatus are the only queries here that answer true; collect and
     * download support answer false.
     */
    @Override
    public boolean isSupportLoopModeSwitch() {
        return true;
    }

    @Override
    public boolean isSupportVrCtrlPlayStatus() {
        return true;
    }

    @Override
    public String getAppIcon() {
        return null;
    }

    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public Uri getArtwork() {
        return null;
    }

    @Override
    public Uri getNextArtwork() {
        return null;
    }

    @Override
    public   String getCurrentLyricSentence() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public   PendingIntent getLaunchIntent() {
        return null;
    }

    /**
     * Returns 0, unlike MediaInfoBase.getLoopMode, which returns -1 for the same query.
     */
    @Override
    public   int getLoopMode() {
        return 0;
    }

    @Override
    public Uri getLyric() {
        return null;
    }

    @Override
    public  String getLyricContent() {
        return null;
    }

    @Override
    public Uri getMediaPath() {
        return null;
    }

    @Override
    public   String getPackageName() {
        return null;
    }

    @Override
    public   int getPlaybackStatus() {
        return 0;
    }

    @Override
    public   PendingIntent getPlayerIntent() {
        return null;
    }

    /**
     * Queue position, list id and list type default to 0, null and 0, so a subclass that does not
     * override them reports no playing list.
     */
    @Override
 public    int getPlayingItemPositionInQueue() {
        return 0;
    }

    @Override
    public   String getPlayingMediaListId() {
        return null;
    }

    @Override
    public   int getPlayingMediaListType() {
        return 0;
    }

    @Override
    public Uri  getPreviousArtwork() {
        return null;
    }

    @Override
    public   int getSourceType() {
        return 0;
    }

    @Override
    public   String getUuid() {
        return null;
    }

    /**
     * VIP is the one numeric default that is -1 rather than 0, matching MediaInfoBase.getVip.
     */
    @Override
    public   int getVip() {
        return -1;
    }

    @Override
    public   boolean isCollected() {
        return false;
    }

    @Override
    public   boolean isDownloaded() {
        return false;
    }

    @Override
    public   boolean isSupportCollect() {
        return false;
    }

    @Override
    public   boolean isSupportDownload() {
        return false;
    }

    @Override
    public String getTitle() {
        return null;
    }


    @Override
    public String getArtist() {
        return null;
    }

    @Override
    public String getAlbum() {
        return null;
    }

    @Override
    public String getRadioFrequency() {
        return null;
    }

    @Override
    public String getRadioStationName() {
        return null;
    }

    @Override
    public int getRadioMode() {
        return 0;
    }
}
