package com.google.android.projection.transport;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.projection.logging.Log;
import com.google.android.projection.protocol.Transport;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * A factory for obtaining Projection transport connections from different devices and networks.
 *
 * <p>Clients create a {@link TransportFactory} through {@link #builder()}. The actual transport
 * source fetching can then be initiated by calling {@link #open(Parcelable, Callback)}.
 */
public class TransportFactory {

  private static final String TAG = "AHU.TRANSPORT_FACTORY";

  private static final boolean TCP_NO_DELAY_ON = true;

  /**
   * 10 * 1000 = 10,000 ms; a read that waits longer fails with SocketTimeoutException.
   */
  private static final int READ_TIMEOUT_IN_MILLIS = 10 * 1000;
  /**
   * 64 * 1024 = 65,536 bytes.
   */
  private static final int RECEIVE_SOCKET_BUFFER_SIZE = 64 * 1024;

  /** Callback interface for accepting connections. */
  public interface Callback {
    /** Indicates that a connection has been established. */
    void onConnected(Transport transport);

    /** Indicates that the connection was lost or could not be established. */
    void onDisconnected();
  }

  /**
   * Handle for the factory task that can be interrupted.
   */
  public interface FactoryHandle {
    /**
     * Interrupts the factory task. This can be called from any thread, but it is blocking and
     * cannot be called from the callback thread.
     */
    void interrupt() throws InterruptedException;
  }

  /** A FactoryHandle that does nothing. */
  public static final FactoryHandle DO_NOTHING_HANDLE =
      new FactoryHandle() {
        @Override
        public void interrupt() {
          // Nothing to do.
        }
      };

  /**
   * Options used on connection sockets.
   */
  public static class TcpConnectionSocketOptions {
    /**
     * The read timeout on the socket, in milliseconds. A value of 0 or less leaves the socket's
     * timeout unchanged.
     */
    public int readTimeoutInMillis = READ_TIMEOUT_IN_MILLIS;

    /**
     * The size of the receive socket buffer, in bytes. A value of 0 or less leaves the system
     * default in place.
     */
    public int readSocketBufferSize = RECEIVE_SOCKET_BUFFER_SIZE;

    /**
     * Whether to use TCP no delay. This disables Nagle's algorithm and the accompanying send-side
     * buffering.
     */
    public boolean enableSendNoDelay = TCP_NO_DELAY_ON;
  }

  /** Builder for constructing the transport factories. */
  public static class Builder {

    private Context mContext;
    private ServerSocketProvider mServerSocketProvider;
    /**
     * Defaults apply unless replaced. The same instance is handed to TcpDelegate by reference, so
     * field changes after build() still affect sockets accepted later.
     */
    private TcpConnectionSocketOptions mConnectionSocketOptions = new TcpConnectionSocketOptions();

    /** Constructs a transport factory. */
    public TransportFactory build() {
      // Both USB delegates need a context to register their detach receivers, so building without
      // one fails.
      if (mContext == null) {
        throw new IllegalArgumentException("Context was not provided");
      }

      TransportFactory transportFactory = new TransportFactory();
      // Order matters: open() returns the first non-null handle, so USB types are matched before
      // the TCP delegate, which takes only a null parcelable. TCP is included only when a server
      // socket provider was set.
      if (mServerSocketProvider != null) {
        transportFactory.delegates =
            Arrays.asList(
                new UsbHostDelegate(mContext),
                new UsbAccessoryDelegate(mContext),
                new TcpDelegate(mServerSocketProvider, mConnectionSocketOptions));
      } else {
        transportFactory.delegates =
            Arrays.asList(new UsbHostDelegate(mContext), new UsbAccessoryDelegate(mContext));
      }
      return transportFactory;
    }

    /** Sets the context to be used to obtain {@code UsbManager}. */
    public Builder setContext(Context context) {
      mContext = context;
      return this;
    }

    /**
     * Sets the provider for the {@code ServerSocket} to be used by the TCP server.
     *
     * <p>By default, no server socket is provided and no TCP server is supported.
     */
    public Builder setServerSocketProvider(ServerSocketProvider serverSocketProvider) {
      mServerSocketProvider = serverSocketProvider;
      return this;
    }

    /** Sets the socket options applied to accepted TCP connections. */
    public Builder setTcpConnectionSocketOptions(TcpConnectionSocketOptions connectionSocketOptions) {
      mConnectionSocketOptions = connectionSocketOptions;
      return this;
    }
  }

  /** Factory method to make creating transport factories easier. */
  public static Builder builder() {
    return new Builder();
  }

  private List<TransportFactoryDelegate> delegates;
  /**
   * Starts true so the first shutdown() runs; later calls return early, and no delegate is shut
   * down twice.
   */
  private boolean mIsInitialized = true;

  private TransportFactory() {}

  /** Starts to receive with the specified parcelable. */
  @Nullable
  public FactoryHandle open(Parcelable parcelable, Callback callback) throws IOException {
    Log.d(TAG, "Starting...");

    // An IOException from a delegate propagates at once, and later delegates are not tried.
    for (TransportFactoryDelegate delegate : delegates) {
      FactoryHandle handle = delegate.tryOpen(parcelable, callback);
      if (handle != null) {
        Log.d(TAG, "Start sequence finished.");
        return handle;
      }
    }

    // Reached when no delegate claims the parcelable, for example a null parcelable with no server
    // socket provider.
    Log.w(TAG, "Unable to handle " + parcelable);
    return null;
  }

  /** Notifies the implementation that it should shut down and not accept new connections. */
  public void shutdown() {
    if (!mIsInitialized) {
      return;
    }
    Log.d(TAG, "Shutting down...");
    mIsInitialized = false;

    for (TransportFactoryDelegate delegate : delegates) {
      delegate.shutdown();
    }

    Log.d(TAG, "Shutdown completed.");
  }

  /** Interface to apply Delegate. */
  public interface TransportFactoryDelegate {
    /**
     * Try to receive with the specified parcelable. Will return null if it was not able to handle
     * it based on the parcelable type.
     */
    @Nullable
    FactoryHandle tryOpen(Parcelable parcelable, Callback callback) throws IOException;

    /**
     * Releases what the delegate holds, such as registered receivers or its server socket
     * reference; called at most once per factory.
     */
    void shutdown();
  }
}
