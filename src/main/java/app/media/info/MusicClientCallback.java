/*
 * Supplies a do-nothing answer for every call the media center can make, so a subclass overrides
 * only the calls it serves. Commands default to false, and the collect controls default to -1.
 * Queries default to empty values: a fresh PlaybackInfo, an empty array, zero, or null for the
 * playlist and the content list. The void notifications default to doing nothing.
 */
package app.media.info;

import java.util.ArrayList;
import java.util.List;

import jallatec.xsf.mediacenter.IMedia;

import app.musicclient.RecommendInterface;

/**
 * Receives the media center's control calls through MusicClientWrapper. Every call has a default
 * that does nothing: commands answer false, queries answer empty values.
 */
public abstract class MusicClientCallback {

    /**
     * A false return tells the caller the command was not handled, because no player is behind
     * this default.
     */
    public boolean onPlay() {
        return false;
    }

    public boolean onPause() {
        return false;
    }

    public boolean onNext() {
        return false;
    }

    public boolean onPrevious() {
        return false;
    }

    public boolean onForward() {
        return false;
    }

    public boolean onRewind() {
        return false;
    }

    public boolean onReplay() {
        return false;
    }

    public boolean onExit() {
        return false;
    }

    public boolean onLoopModeChange(int mode) {
        return false;
    }

    public boolean onSourceSelected(int sourceType) {
        return false;
    }

    public boolean onSourceChanged(int sourceType, String preApp) {
        return false;
    }

    public boolean onMediaQualityChange(int level) {
        return false;
    }

    /**
     * There are two onMediaSelected overloads, one taking a MediaInfo and one taking a type and an
     * id. Both default to false, so a subclass must override each form it wants to handle.
     */
    public boolean onMediaSelected(MediaInfo mediaInfo) {
        return false;
    }

    public boolean onMediaSelected(int type, String mediaId) {
        return false;
    }

    /**
     * A new empty PlaybackInfo is built on each call, so callers never share or change one default
     * object.
     */
    public PlaybackInfo getMusicPlaybackInfo() {
        return new PlaybackInfo();
    }

    /**
     * Returns a zero-length array rather than null, so a caller can loop over it without a null
     * check.
     */
    public int[] getMediaSourceTypeList() {
        return new int[0];
    }

    public int getCurrentSourceType() {
        return 0;
    }

    public long getCurrentProgress() {
        return 0L;
    }

    /**
     * Returns null, not an empty list. A caller must check for null before reading the playlist.
     */
    public ArrayList<IMedia> getPlaylist(int sourceType) {
        return null;
    }

    public boolean onCollect(int flag, boolean collect) {
        return false;
    }

    public boolean onDownload(int flag, boolean download) {
        return false;
    }

    public boolean onPlayRecommend(RecommendInterface recommend) {
        return false;
    }

    public boolean onCancelRecommend(RecommendInterface recommend) {
        return false;
    }

    public void onMediaCenterFocusChanged(String focus) {
    }

    public boolean selectListMediaPlay(int type, int index, String mediaId) {
        return false;
    }

    public void getMultiMediaList(int[] mediaTypes) {
    }

    public boolean ctrlPlayMediaList(int id) {
        return false;
    }

    public boolean ctrlPauseMediaList(int id) {
        return false;
    }

    /**
     * Unlike the boolean commands, the collect controls return an int, and -1 is their not-handled
     * answer. Both overloads give the same default.
     */
    public int ctrlCollect(int id, boolean collect) {
        return -1;
    }

    public int ctrlCollect(int operationType, String sourceId, boolean collect) {
        return -1;
    }

    public void operationType(int operation) {
    }

    /**
     * Returns null, not an empty list, so a caller must treat null as no content.
     */
    public List<CommercialInfo> getContentList() {
        return null;
    }

    /**
     * @param position the position in ms, or -1 when none was given
     */
    public void onSeek(long position) {
    }
}
