/*
 * Sends each payload that the vendor extension receives straight back through sendData, on a
 * dedicated looper thread. create starts a LooperThread, blocks until its Looper exists, and binds
 * an EchoHandler to that Looper before calling super.create. onMessage then posts each payload to
 * that handler, so the echo runs on the echo thread rather than the caller's. destroy quits the
 * looper before calling super.destroy.
 */
package com.google.android.projection.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Sample vendor extension that sends every received message straight back.
 */
public class EchoVendorExtension extends VendorExtensionBase {
  private static final String[] SERVICE_WHITELIST = {
      "com.example.echovendor"
  };
  
  private static final String SERVICE_NAME =
      "com.example.android.projection.protocol.EchoVendorExtension";
  
  private static final int ECHO_DATA = 1;
  
  private Handler mHandler;
  
  private LooperThread mEchoThread;
  
  /**
   * Simple wrapper class that returns a component's Looper.
   */
  public static class LooperThread extends Thread {
    private final int mThreadPriority;
    /**
     * Starts with zero permits, so start blocks until run releases one, after mLooper has been
     * assigned.
     */
    private final Semaphore mInitWaitSemaphore =
        new Semaphore(0);
    private Looper mLooper;
    
    public LooperThread(String name) {
      super(name);
      mThreadPriority = Process.THREAD_PRIORITY_DEFAULT;
    }
    
    public LooperThread(String name, int threadPriority) {
      super(name);
      mThreadPriority = threadPriority;
    }
    
    public Looper getLooper() {
      return mLooper;
    }
    
    @Override
    public void run() {
      Process.setThreadPriority(mThreadPriority);
      Looper.prepare();
      mLooper = Looper.myLooper();
      mInitWaitSemaphore.release();
      Looper.loop();
    }
    
    @Override
    public void start() {
      super.start();
      // wait until the looper has been prepared on the new thread
      try {
        // Waits at most 5 seconds; a timeout or an interrupt becomes a RuntimeException thrown
        // from start.
        if (!mInitWaitSemaphore.tryAcquire(
            5,
            TimeUnit.SECONDS)) {
          
          throw new RuntimeException("LooperThread init timeout");
        }
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    
    public void stopThread() {
      // Looper.quit drops any messages still queued, so echoes that have not yet been sent are
      // lost.
      mLooper.quit();
    }
  }
  
  /**
   * Simply echo back in HandlerThread using SendData API.
   */
  public class EchoHandler extends Handler {
    public EchoHandler(Looper looper) {
      super(looper);
    }
    
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case ECHO_DATA:
          // obj holds the same array reference that onMessage was given, not a copy.
          byte[] holder = (byte[]) msg.obj;
          sendData(holder);
          break;
        default:
          super.handleMessage(msg);
      }
    }
  }
  
  @Override
  public boolean create(int vendorId, long carApsNativeInstance) {
    mEchoThread = new LooperThread("echo");
    
    mEchoThread.start();
    
    Looper looper = mEchoThread.getLooper();
    
    // onMessage dereferences mHandler, so the handler has to exist before super.create runs.
    mHandler = new EchoHandler(looper);
    
    return super.create(vendorId, carApsNativeInstance);
  }
  
  @Override
  public void destroy() {
    mEchoThread.stopThread();
    super.destroy();
  }
  
  @Override
  public String getServiceName() {
    return SERVICE_NAME;
  }
  
  @Override
  public String[] getPackageWhitelist() {
    return SERVICE_WHITELIST;
  }
  
  @Override
  public int onMessage(byte[] data) {
    mHandler.sendMessage(mHandler.obtainMessage(ECHO_DATA, data));
    
    // A null payload returns 0 but is still posted, and its null reaches sendData.
    return (data == null) ? 0 : data.length;
  }
}
