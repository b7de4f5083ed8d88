// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

/**
 * Stand-in for the receiver library's session I/O threads (the library is not available). A reader
 * thread reads one frame header, asks the parser how many bytes follow, reads them and hands the
 * whole frame to the parser; a writer thread sends every frame the parser has queued. The header
 * size is GalCore.HEADER_SIZE (see the framing at the top of GalCore).
 */
public class InputOutputThreads {
  private static final String TAG = "AHU.GALIO";
  /** Largest frame the head unit sends at once (header included). */
  private static final int OUT_BUFFER_SIZE = 256 * 1024;
  private static final long FLUSH_TIMEOUT_MS = 1000;
  private static final long IDLE_WAIT_NS = TimeUnit.MILLISECONDS.toNanos(2);

  /** The session side that turns frames into messages and back. */
  public interface FrameParser {
    /** Copies the next outgoing frame into the buffer and returns its size, or 0 if none. */
    int dequeueOutgoingFrame(byte[] buffer);

    void enqueueIncomingFrame(byte[] frame, int length);

    /** How many bytes follow the given header. */
    int getFrameSizeToRead(byte[] header, int headerSize);

    /** Teardown begins; a non-null runnable is run once the outgoing queue is flushed. */
    void onTerminating(Runnable onQueueFlushed);

    void onThreadsTerminated(Transport.StopReason reason);
  }

  private final Handler handler;
  private final FrameParser parser;
  private final AtomicBoolean stopping = new AtomicBoolean();
  private volatile boolean running;
  private Transport transport;
  private Thread reader;
  private Thread writer;

  public InputOutputThreads(Handler handler, FrameParser parser) {
    this.handler = handler;
    this.parser = parser;
  }

  public void start(Transport transport) {
    this.transport = transport;
    running = true;
    reader = new Thread(this::readLoop, "GAL reader");
    writer = new Thread(this::writeLoop, "GAL writer");
    reader.start();
    writer.start();
  }

  /** Flushes what is queued, closes the transport and reports the end once; later calls do nothing. */
  public void stop(Transport.StopReason reason) {
    if (transport == null || !stopping.compareAndSet(false, true)) {
      return;
    }
    CountDownLatch flushed = new CountDownLatch(1);
    parser.onTerminating(flushed::countDown);
    try {
      flushed.await(FLUSH_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    running = false;
    transport.close();
    join(writer);
    join(reader);
    Runnable report = () -> parser.onThreadsTerminated(reason);
    if (handler != null) {
      handler.post(report);
    } else {
      report.run();
    }
  }

  private static void join(Thread thread) {
    if (thread == null || thread == Thread.currentThread()) {
      return;
    }
    try {
      thread.join(FLUSH_TIMEOUT_MS);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  private void readLoop() {
    byte[] header = new byte[GalCore.HEADER_SIZE];
    try {
      while (running) {
        readFully(header, 0, header.length);
        int size = parser.getFrameSizeToRead(header, header.length);
        if (size < 0) {
          throw new IOException("bad frame header");
        }
        byte[] frame = new byte[header.length + size];
        System.arraycopy(header, 0, frame, 0, header.length);
        readFully(frame, header.length, size);
        parser.enqueueIncomingFrame(frame, frame.length);
      }
    } catch (IOException e) {
      if (running) {
        Log.i(TAG, "read ended: " + e);
        stop(Transport.StopReason.TRANSPORT_ERROR);
      }
    }
  }

  private void readFully(byte[] buffer, int offset, int length) throws IOException {
    while (length > 0) {
      int n = transport.read(buffer, offset, length);
      if (n < 0) {
        throw new IOException("end of stream");
      }
      offset += n;
      length -= n;
    }
  }

  private void writeLoop() {
    byte[] buffer = new byte[OUT_BUFFER_SIZE];
    try {
      while (running) {
        int size = parser.dequeueOutgoingFrame(buffer);
        if (size > 0) {
          transport.write(buffer, 0, size);
        } else {
          LockSupport.parkNanos(IDLE_WAIT_NS);
        }
      }
    } catch (IOException e) {
      if (running) {
        Log.i(TAG, "write failed: " + e);
        new Thread(() -> stop(Transport.StopReason.TRANSPORT_ERROR), "GAL stop").start();
      }
    }
  }
}
