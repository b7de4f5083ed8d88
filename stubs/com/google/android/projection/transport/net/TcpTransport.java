// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.transport.net;

import com.google.android.projection.protocol.Transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Stand-in for the receiver library's TCP transport (the library is not available): the session
 * bytes over an accepted socket. A read timeout only means no data yet, so the read goes on until
 * data, the end of the stream or close().
 */
public class TcpTransport extends Transport {
  private final Socket socket;
  private final InputStream in;
  private final OutputStream out;
  private volatile boolean closed;

  public TcpTransport(Socket socket) throws IOException {
    this.socket = socket;
    in = socket.getInputStream();
    out = socket.getOutputStream();
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    while (true) {
      try {
        return in.read(buffer, offset, length);
      } catch (SocketTimeoutException e) {
        if (closed) {
          return -1;
        }
      }
    }
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    out.write(buffer, offset, length);
    out.flush();
  }

  @Override
  public void close() {
    closed = true;
    try {
      socket.close();
    } catch (IOException ignored) {
      // Already closed.
    }
  }
}
