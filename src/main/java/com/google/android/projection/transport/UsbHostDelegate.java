/*
 * Opens a transport to a USB device attached in host mode and reports when that device is
 * detached. A detach receiver registered in the constructor looks up the detached device in a map
 * that tryOpen fills, removes the entry and calls its onDisconnected. tryOpen connects
 * synchronously: it calls onConnected before returning a handle with nothing to interrupt.
 */
package com.google.android.projection.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.google.android.projection.logging.Log;
import com.google.android.projection.protocol.Transport;
import com.google.android.projection.transport.TransportFactory.Callback;
import com.google.android.projection.transport.TransportFactory.FactoryHandle;
import com.google.android.projection.transport.TransportFactory.TransportFactoryDelegate;
import com.google.android.projection.transport.usb.UsbHostTransport;

import java.io.IOException;
import java.util.Map;

/** Connects to a USB device attached while in USB host mode. */
public final class UsbHostDelegate implements TransportFactoryDelegate {

  private static final String TAG = "AHU.USB_HOST_CONNECTION";

  private final Context mAppContext;
  /**
   * A later open of the same device replaces its callback, so only the newest callback hears the
   * detach.
   */
  private final Map<UsbDevice, Callback> mCallbacks = new ArrayMap<>();
  private boolean mIsReceiverRegistered;

  private final BroadcastReceiver mReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if(!UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
            return;
          }

          UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          // A broadcast without the device extra cannot be matched and is ignored.
          if (device == null) {
            return;
          }

          Callback callback = mCallbacks.remove(device);
          if (callback != null) {
            Log.i(TAG, "Disconnected, finishing");
            callback.onDisconnected();
          }
        }
      };

  public UsbHostDelegate(Context appContext) {

    mAppContext = appContext.getApplicationContext();
    // The receiver is registered on the application context, so it is not tied to the lifetime of
    // the passed context, and it stays until shutdown.
    mAppContext.registerReceiver(mReceiver, new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED));

    mIsReceiverRegistered = true;
  }

  @Override
  public void shutdown() {

    if (mIsReceiverRegistered) {
      mAppContext.unregisterReceiver(mReceiver);
      mIsReceiverRegistered = false;
    }
  }

  @Override
  @Nullable
  public FactoryHandle tryOpen(Parcelable parcelable, Callback callback) throws IOException {

    // Null and non-device parcelables return null, letting the factory try the next delegate.
    if (!(parcelable instanceof UsbDevice)) {
      return null;
    }

    UsbManager usbManager = (UsbManager) mAppContext.getSystemService(Context.USB_SERVICE);
    // Thrown out of tryOpen, this stops the factory's open before any later delegate is tried.
    if (usbManager == null) {
      throw new IOException("Unable to get USB manager");
    }

    UsbDevice usbDevice = (UsbDevice) parcelable;
    Transport transport = new UsbHostTransport(usbManager, usbDevice);
    Log.d(TAG, "Started USB host connection");
    mCallbacks.put(usbDevice, callback);
    callback.onConnected(transport);

    return TransportFactory.DO_NOTHING_HANDLE;
  }
}
