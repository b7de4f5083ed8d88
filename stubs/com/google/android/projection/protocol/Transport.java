// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import java.io.IOException;

/**
 * Stand-in for the receiver library's byte transport between the head unit and a phone (the
 * library is not available): a blocking read/write pipe that InputOutputThreads drives.
 */
public abstract class Transport implements ConnectionConfigurationCallbacks {

  /** Why a session's I/O stopped. */
  public enum StopReason {
    USER_SELECTION,
    BYEBYE,
    PING_TIMEOUT,
    TRANSPORT_ERROR,
    DETACHED
  }

  /** Blocks until at least one byte is read; returns -1 at the end of the stream. */
  public abstract int read(byte[] buffer, int offset, int length) throws IOException;

  public abstract void write(byte[] buffer, int offset, int length) throws IOException;

  /** Closes the link; a blocked read then ends. */
  public abstract void close();
}
