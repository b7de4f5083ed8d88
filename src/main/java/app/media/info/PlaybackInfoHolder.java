/*
 * Wraps a PlaybackInfo in a PlaybackInfoStub subtype and keeps it in the public info field.
 */
package app.media.info;

import app.musicclient.PlaybackInfoStub;

public final class PlaybackInfoHolder extends PlaybackInfoStub {
    public PlaybackInfo info;

    public PlaybackInfoHolder(PlaybackInfo info) {
        this.info = info;
    }
}
