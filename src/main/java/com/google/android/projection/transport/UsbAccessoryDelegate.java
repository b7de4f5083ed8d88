/*
 * Opens a transport to a USB accessory passed in as the parcelable and reports when that accessory
 * is detached. The constructor registers a detach receiver on the application context. tryOpen
 * builds the transport, stores the callback under the accessory and calls onConnected at once. On
 * detach, the receiver removes that entry and calls onDisconnected, so each stored callback hears
 * of it at most once. shutdown unregisters the receiver.
 */
package com.google.android.projection.transport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.google.android.projection.logging.Log;
import com.google.android.projection.protocol.Transport;
import com.google.android.projection.transport.TransportFactory.Callback;
import com.google.android.projection.transport.TransportFactory.FactoryHandle;
import com.google.android.projection.transport.TransportFactory.TransportFactoryDelegate;
import com.google.android.projection.transport.usb.UsbAccessoryTransport;

import java.io.IOException;
import java.util.Map;

/** Connects to an accessory that plugs into a USB port (AOAP mode). */
final class UsbAccessoryDelegate implements TransportFactoryDelegate {
  private static final String TAG = "AHU.USB_ACC_CONNECTION";

  private final Context mAppContext;
  /**
   * The map is keyed by accessory, so a second open of the same accessory replaces the earlier
   * callback.
   */
  private final Map<UsbAccessory, Callback> mCallbacks = new ArrayMap<>();

  private final BroadcastReceiver mAccessoryDetachedReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          if (!UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(intent.getAction())) {
            return;
          }

          UsbAccessory usbAccessory = intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
          if (usbAccessory == null) {
            return;
          }

          // Removing the entry rather than reading it means a repeated detach broadcast finds
          // nothing and reports no second disconnect.
          Callback callback = mCallbacks.remove(usbAccessory);
          if (callback != null) {
            Log.i(TAG, "Disconnected, finishing");
            callback.onDisconnected();
          }
        }
      };

  private boolean mIsReceiverRegistered;

  public UsbAccessoryDelegate(Context context) {
    mAppContext = context.getApplicationContext();
    mAppContext.registerReceiver(
        mAccessoryDetachedReceiver, new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_DETACHED));
    // This flag guards shutdown so the receiver is unregistered only once, since unregistering it
    // twice would throw.
    mIsReceiverRegistered = true;
  }

  @Override
  public void shutdown() {
    if (mIsReceiverRegistered) {
      mAppContext.unregisterReceiver(mAccessoryDetachedReceiver);
      mIsReceiverRegistered = false;
    }
  }

  @Override
  @Nullable
  public FactoryHandle tryOpen(Parcelable parcelable, Callback callback) throws IOException {
    // Other parcelable types, and null, return null so the factory tries the next delegate.
    if (!(parcelable instanceof UsbAccessory)) {
      return null;
    }

    UsbManager usbManager = (UsbManager) mAppContext.getSystemService(Context.USB_SERVICE);
    if (usbManager == null) {
      throw new IOException("Unable to get USB manager");
    }

    UsbAccessory usbAccessory = (UsbAccessory) parcelable;
    Transport transport = new UsbAccessoryTransport(usbManager, usbAccessory);
    Log.d(TAG, "Started USB accessory connection");
    mCallbacks.put(usbAccessory, callback);
    callback.onConnected(transport);

    // Nothing runs in the background, so there is nothing to interrupt.
    return TransportFactory.DO_NOTHING_HANDLE;
  }
}
