// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;
import com.google.protobuf.ByteString;

/**
 * Stand-in for the receiver library's base of vendor extension services (the library is not
 * available): raw byte messages between a named head unit service and the whitelisted phone apps.
 */
public abstract class VendorExtensionBase extends GalService {

  public abstract String getServiceName();

  public abstract String[] getPackageWhitelist();

  /** One message of the phone; returns the number of bytes taken. */
  public abstract int onMessage(byte[] data);

  public void sendData(byte[] data) {
    send(GalCore.VENDOR_DATA, Protos.VendorExtensionData.newBuilder()
        .setData(ByteString.copyFrom(data == null ? new byte[0] : data)).build().toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    if (type != GalCore.VENDOR_DATA) {
      GalCore.unknown(this, type);
      return;
    }
    onMessage(Protos.VendorExtensionData.parseFrom(payload).getData().toByteArray());
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    Protos.ServiceDescriptor.Builder descriptor = Protos.ServiceDescriptor.newBuilder()
        .setType("vendor_extension").setName(getServiceName());
    for (String pkg : getPackageWhitelist()) {
      descriptor.addPackageWhitelist(pkg);
    }
    return descriptor;
  }
}
