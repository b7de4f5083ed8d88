// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import java.nio.ByteBuffer;

/**
 * Stand-in for the receiver library's video frame holder (the library is not available): one
 * encoded frame of a video session, array-backed.
 */
public class VideoFrame {
  private final int sessionId;
  private final long timestamp;
  private final ByteBuffer data;

  public VideoFrame(int sessionId, long timestamp, ByteBuffer data) {
    this.sessionId = sessionId;
    this.timestamp = timestamp;
    this.data = data;
  }

  public int getSessionId() {
    return sessionId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public ByteBuffer getData() {
    return data;
  }
}
