// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.transport;

import java.net.ServerSocket;

/**
 * Stand-in for the receiver library's source of the TCP listening socket (the library is not
 * available); the app supplies it to TransportFactory.
 */
public interface ServerSocketProvider {
  ServerSocket getServerSocket();

  /** The socket is stale (e.g. the address changed); the next getServerSocket makes a new one. */
  void invalidateSocket();
}
