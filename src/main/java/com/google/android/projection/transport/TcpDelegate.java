/*
 * Waits in a background thread for one TCP connection when opened with a null parcelable, and
 * hands that connection to the callback as a transport. The server socket comes from the provider
 * on first use and is kept for later calls until shutdown drops it. The accept loop polls with a
 * short timeout, so the returned handle can stop it by interrupting the thread and then joining
 * it.
 */
package com.google.android.projection.transport;

import app.common.MiscUtils;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.projection.logging.Log;
import com.google.android.projection.transport.net.TcpTransport;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Objects;

/** Accepts a projection connection over TCP. */
class TcpDelegate implements TransportFactory.TransportFactoryDelegate {
  private static final String TAG = "AHU.TCP_CONNECTION";
  private final TransportFactory.TcpConnectionSocketOptions mConnectionSocketOptions;

  /**
   * Accept blocks at most this long, so the server thread checks for interruption about once a
   * second.
   */
  private static final int SOCKET_ACCEPT_TIMEOUT_MILLIS = 1000;
  private final ServerSocketProvider mServerSocketProvider;

  /**
   * The server socket that is listening for TCP connections when waiting for a TCP connection, or
   * null otherwise.
   */
  @Nullable private ServerSocket mServerSocket;

  public TcpDelegate(
      ServerSocketProvider serverSocketProvider,
      TransportFactory.TcpConnectionSocketOptions connectionSocketOptions) {
    mServerSocketProvider = serverSocketProvider;
    mConnectionSocketOptions = connectionSocketOptions;
  }

  @Override
  public void shutdown() {
    if (mServerSocket != null) {
      // Clearing the field makes the next tryOpen fetch a server socket from the provider again.
      mServerSocket = null;
    }
  }

  @Override
  @Nullable
  public TransportFactory.FactoryHandle tryOpen(
      Parcelable parcelable, TransportFactory.Callback callback) throws SocketException {
    // A non-null parcelable is a USB request, which is left to the other delegates.
    if (parcelable != null) {
      return null;
    }

    if (mServerSocket == null) {
      mServerSocket = mServerSocketProvider.getServerSocket();
      mServerSocket.setSoTimeout(SOCKET_ACCEPT_TIMEOUT_MILLIS);
    }

    // The local copy keeps the thread on this socket even if shutdown clears the field meanwhile.
    final ServerSocket serverSocket = mServerSocket;
    final Thread thread =
        new Thread("TCP server") {
          @Override
          public void run() {
            Log.i(TAG, MiscUtils.startBuilder("Listening on: ").append(mServerSocket).toString());
            while (true) {
              try {
                final Socket socket = Objects.requireNonNull(serverSocket).accept();
                applySocketOptions(socket);
                TcpTransport transport = new TcpTransport(socket);
                // The callback runs on this server thread, which then exits, so each tryOpen
                // accepts exactly one connection.
                callback.onConnected(transport);
                return;
              } catch (SocketTimeoutException ignored) {
                // Once the thread is interrupted, a timeout falls through to onDisconnected
                // instead of retrying.
                if (!isInterrupted()) {
                  Log.d(TAG, "Socket accept timed out; retrying");
                  continue;
                }
              } catch (IOException e) {
                if (!isInterrupted()) {
                  Log.e(TAG, "Can't listen to socket: " + e);
                }
              }
              callback.onDisconnected();
              return;
            }
          }
        };

    thread.start();

    return new TransportFactory.FactoryHandle() {
      @Override
      public void interrupt() throws InterruptedException {
        thread.interrupt();
        // The join waits up to about one accept timeout. Called from inside the callback, the
        // thread would wait on itself.
        thread.join();
      }
    };
  }

  /**
   * Options of 0 or less, or false, are skipped. The defaults give a 10*1000 = 10000 ms read
   * timeout and a 64*1024 = 65536 byte receive buffer. A failure here ends in onDisconnected.
   */
  private void applySocketOptions(Socket socket) throws SocketException {
    if (mConnectionSocketOptions.readTimeoutInMillis > 0) {
      Log.d(TAG, MiscUtils.startBuilder("Set read timeout ").append(mConnectionSocketOptions.readTimeoutInMillis).toString());
      socket.setSoTimeout(mConnectionSocketOptions.readTimeoutInMillis);
    }

    if (mConnectionSocketOptions.readSocketBufferSize > 0) {
      Log.d(TAG, MiscUtils.startBuilder("Set receive buffer size ").append(mConnectionSocketOptions.readSocketBufferSize).toString());
      socket.setReceiveBufferSize(mConnectionSocketOptions.readSocketBufferSize);
    }

    if (mConnectionSocketOptions.enableSendNoDelay) {
      Log.d(TAG, "Enable tcp no delay");
      socket.setTcpNoDelay(mConnectionSocketOptions.enableSendNoDelay);
    }
  }
}
