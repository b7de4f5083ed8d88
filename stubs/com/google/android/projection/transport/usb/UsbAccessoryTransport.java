// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.transport.usb;

import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.ParcelFileDescriptor;

import com.google.android.projection.protocol.Transport;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the receiver library's USB accessory transport (the library is not available): the
 * session bytes over the accessory file of a USB host that put this unit in accessory mode.
 */
public class UsbAccessoryTransport extends Transport {
  private final ParcelFileDescriptor descriptor;
  private final FileInputStream in;
  private final FileOutputStream out;

  public UsbAccessoryTransport(UsbManager usbManager, UsbAccessory accessory) throws IOException {
    descriptor = usbManager.openAccessory(accessory);
    if (descriptor == null) {
      throw new IOException("Unable to open " + accessory);
    }
    in = new FileInputStream(descriptor.getFileDescriptor());
    out = new FileOutputStream(descriptor.getFileDescriptor());
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    return in.read(buffer, offset, length);
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    out.write(buffer, offset, length);
  }

  @Override
  public void close() {
    try {
      descriptor.close();
    } catch (IOException ignored) {
      // Already closed.
    }
  }
}
