// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

import java.util.List;

/**
 * Stand-in for the receiver library's phone status service (the library is not available): the
 * phone's calls and signal strength reach the PhoneStatusListener.
 */
public class PhoneStatus extends GalService {

  /** The head unit side of the phone status service. */
  public interface PhoneStatusListener {
    void onPhoneStatus(List<Protos.PhoneStatus.Call> calls, int signalStrength);
  }

  private final PhoneStatusListener listener;

  public PhoneStatus(PhoneStatusListener listener) {
    this.listener = listener;
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    if (type != GalCore.PHONE_STATUS) {
      GalCore.unknown(this, type);
      return;
    }
    Protos.PhoneStatus status = Protos.PhoneStatus.parseFrom(payload);
    listener.onPhoneStatus(status.getCallsList(), status.getSignalStrength());
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    return Protos.ServiceDescriptor.newBuilder().setType("phone_status");
  }
}
