// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

/**
 * Stand-in for the receiver library's now-playing service (the library is not available): the
 * phone's media metadata and playback status reach the MediaPlaybackStatusListener.
 */
public class MediaPlaybackStatus extends GalService {

  /** The head unit side of the now-playing service. */
  public interface MediaPlaybackStatusListener {
    void onMediaMetadata(String song, String album, String artist, byte[] albumArt,
                         String playlist, int durationSeconds, int rating);

    void onMediaStatus(int state, String mediaSource, int playbackSeconds, boolean shuffle,
                       boolean repeat, boolean repeatOne);
  }

  private final MediaPlaybackStatusListener listener;

  public MediaPlaybackStatus(MediaPlaybackStatusListener listener) {
    this.listener = listener;
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    switch (type) {
      case GalCore.MEDIA_METADATA:
        Protos.MediaPlaybackMetadata metadata = Protos.MediaPlaybackMetadata.parseFrom(payload);
        listener.onMediaMetadata(metadata.getSong(), metadata.getAlbum(), metadata.getArtist(),
            metadata.getAlbumArt().toByteArray(), metadata.getPlaylist(),
            metadata.getDurationSeconds(), metadata.getRating());
        break;
      case GalCore.MEDIA_PLAYBACK_STATUS:
        Protos.MediaPlaybackStatusReport status =
            Protos.MediaPlaybackStatusReport.parseFrom(payload);
        listener.onMediaStatus(status.getState(), status.getMediaSource(),
            status.getPlaybackSeconds(), status.getShuffle(), status.getRepeat(),
            status.getRepeatOne());
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("media_playback_status");
  }
}
