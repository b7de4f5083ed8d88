// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

import java.util.List;

/**
 * Stand-in for the receiver library's media browse service (the library is not available): the
 * phone's browse nodes (root, source, list, song) reach the MediaBrowserListener.
 */
public class MediaBrowser extends GalService {

  /** The head unit side of the browse service. */
  public interface MediaBrowserListener {
    void onMediaRootNode(String path, MediaSource[] sources);

    void onMediaSourceNode(MediaSource source, int start, int total, MediaList[] lists);

    void onMediaListNode(MediaList list, int start, int total, MediaSong[] songs);

    void onMediaSongNode(MediaSong song, byte[] albumArt, int durationSeconds);
  }

  /** A media source of the phone (an app). */
  public static class MediaSource {
    public final String path;
    public final String name;
    public final byte[] albumArt;

    public MediaSource(String path, String name, byte[] albumArt) {
      this.path = path;
      this.name = name;
      this.albumArt = albumArt;
    }

    @Override
    public String toString() {
      return "MediaSource{path=" + path + ", name=" + name + "}";
    }
  }

  /** A list (playlist, album, ...) of a source. */
  public static class MediaList {
    public final String path;
    public final int type;
    public final String name;
    public final byte[] albumArt;

    public MediaList(String path, int type, String name, byte[] albumArt) {
      this.path = path;
      this.type = type;
      this.name = name;
      this.albumArt = albumArt;
    }

    @Override
    public String toString() {
      return "MediaList{path=" + path + ", type=" + type + ", name=" + name + "}";
    }
  }

  /** A song of a list. */
  public static class MediaSong {
    public final String path;
    public final String name;
    public final String artist;
    public final String album;

    public MediaSong(String path, String name, String artist, String album) {
      this.path = path;
      this.name = name;
      this.artist = artist;
      this.album = album;
    }

    @Override
    public String toString() {
      return "MediaSong{path=" + path + ", name=" + name + ", artist=" + artist + ", album="
          + album + "}";
    }
  }

  private final MediaBrowserListener listener;

  public MediaBrowser(MediaBrowserListener listener) {
    this.listener = listener;
  }

  private static MediaSource source(Protos.MediaBrowserNode.Entry e) {
    return new MediaSource(e.getPath(), e.getName(), e.getAlbumArt().toByteArray());
  }

  private static MediaList list(Protos.MediaBrowserNode.Entry e) {
    return new MediaList(e.getPath(), e.getType(), e.getName(), e.getAlbumArt().toByteArray());
  }

  private static MediaSong song(Protos.MediaBrowserNode.Entry e) {
    return new MediaSong(e.getPath(), e.getName(), e.getArtist(), e.getAlbum());
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    if (type != GalCore.MEDIA_BROWSER_NODE) {
      GalCore.unknown(this, type);
      return;
    }
    Protos.MediaBrowserNode node = Protos.MediaBrowserNode.parseFrom(payload);
    List<Protos.MediaBrowserNode.Entry> children = node.getChildrenList();
    switch (node.getKind()) {
      case "root":
        MediaSource[] sources = new MediaSource[children.size()];
        for (int i = 0; i < sources.length; i++) {
          sources[i] = source(children.get(i));
        }
        listener.onMediaRootNode(node.getPath(), sources);
        break;
      case "source":
        MediaList[] lists = new MediaList[children.size()];
        for (int i = 0; i < lists.length; i++) {
          lists[i] = list(children.get(i));
        }
        listener.onMediaSourceNode(source(node.getNode()), node.getStart(), node.getTotal(), lists);
        break;
      case "list":
        MediaSong[] songs = new MediaSong[children.size()];
        for (int i = 0; i < songs.length; i++) {
          songs[i] = song(children.get(i));
        }
        listener.onMediaListNode(list(node.getNode()), node.getStart(), node.getTotal(), songs);
        break;
      case "song":
        listener.onMediaSongNode(song(node.getNode()), node.getAlbumArt().toByteArray(),
            node.getDurationSeconds());
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("media_browser");
  }
}
