// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.transport.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;

import com.google.android.projection.protocol.Transport;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Stand-in for the receiver library's USB host transport (the library is not available): the
 * session bytes over the bulk endpoints of a phone in accessory mode. Reads go through a queued
 * UsbRequest on the IN endpoint, writes through bulk transfers on the OUT endpoint.
 */
public class UsbHostTransport extends Transport {
  private static final int MAX_TRANSFER = 16384;
  private static final int WRITE_TIMEOUT_MS = 1000;

  private final UsbDeviceConnection connection;
  private final UsbInterface usbInterface;
  private UsbEndpoint in;
  private UsbEndpoint out;
  private final UsbRequest request = new UsbRequest();
  private volatile boolean closed;

  public UsbHostTransport(UsbManager usbManager, UsbDevice device) throws IOException {
    connection = usbManager.openDevice(device);
    if (connection == null || device.getInterfaceCount() == 0) {
      throw new IOException("Unable to open " + device.getDeviceName());
    }
    usbInterface = device.getInterface(0);
    connection.claimInterface(usbInterface, true);
    for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
      UsbEndpoint endpoint = usbInterface.getEndpoint(i);
      if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
        continue;
      }
      if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
        in = endpoint;
      } else {
        out = endpoint;
      }
    }
    if (in == null || out == null || !request.initialize(connection, in)) {
      close();
      throw new IOException("No bulk endpoints on " + device.getDeviceName());
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    ByteBuffer target = ByteBuffer.wrap(buffer, offset, Math.min(length, MAX_TRANSFER));
    if (!request.queue(target) || connection.requestWait() != request) {
      if (closed) {
        return -1;
      }
      throw new IOException("USB read failed");
    }
    return target.position() - offset;
  }

  @Override
  public void write(byte[] buffer, int offset, int length) throws IOException {
    while (length > 0) {
      int chunk = Math.min(length, MAX_TRANSFER);
      int n = connection.bulkTransfer(out, buffer, offset, chunk, WRITE_TIMEOUT_MS);
      if (n < 0) {
        throw new IOException("USB write failed");
      }
      offset += n;
      length -= n;
    }
  }

  @Override
  public void close() {
    if (closed) {
      return;
    }
    closed = true;
    request.close();
    connection.releaseInterface(usbInterface);
    connection.close();
  }
}
