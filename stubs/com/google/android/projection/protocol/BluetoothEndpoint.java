// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

/**
 * Stand-in for the receiver library's Bluetooth pairing service (the library is not available):
 * the phone's pairing requests and authentication results reach the BluetoothEventListener; the
 * head unit's readiness and authentication data go back to the phone.
 */
public class BluetoothEndpoint extends GalService {

  /** The head unit side of the pairing service. */
  public interface BluetoothEventListener {
    void onPairingRequest(String phoneAddress, int pairingMethod);

    void onAuthenticationResult(int status);
  }

  private final BluetoothEventListener listener;
  private final String carAddress;
  private final int[] pairingMethods;

  public BluetoothEndpoint(BluetoothEventListener listener, String carAddress,
                           int[] pairingMethods) {
    this.listener = listener;
    this.carAddress = carAddress;
    this.pairingMethods = pairingMethods.clone();
  }

  public void sendAuthData(String authData, int pairingMethod) {
    Protos.BluetoothAuthenticationData.Builder data =
        Protos.BluetoothAuthenticationData.newBuilder().setPairingMethod(pairingMethod);
    if (authData != null) {
      data.setAuthData(authData);
    }
    send(GalCore.BLUETOOTH_AUTH_DATA, data.build().toByteArray());
  }

  /** Answers a pairing request: whether the phone is already paired with the car. */
  public void onReadyForPairing(boolean alreadyPaired) {
    send(GalCore.BLUETOOTH_PAIRING_RESPONSE, Protos.BluetoothPairingResponse.newBuilder()
        .setAlreadyPaired(alreadyPaired).build().toByteArray());
  }

  /** Answers a pairing request with "later": the car's Bluetooth is not ready yet. */
  public void requestDelayedPairing() {
    send(GalCore.BLUETOOTH_PAIRING_RESPONSE, Protos.BluetoothPairingResponse.newBuilder()
        .setDelayed(true).build().toByteArray());
  }

  @Override
  void onMessage(int type, byte[] payload) throws Exception {
    if (listener == null) {
      return;
    }
    switch (type) {
      case GalCore.BLUETOOTH_PAIRING_REQUEST:
        Protos.BluetoothPairingRequest request = Protos.BluetoothPairingRequest.parseFrom(payload);
        listener.onPairingRequest(request.getPhoneAddress(), request.getPairingMethod());
        break;
      case GalCore.BLUETOOTH_AUTH_RESULT:
        listener.onAuthenticationResult(
            Protos.BluetoothAuthenticationResult.parseFrom(payload).getStatus());
        break;
      default:
        GalCore.unknown(this, type);
    }
  }

  @Override
  Protos.ServiceDescriptor.Builder describe() {
    Protos.ServiceDescriptor.Builder descriptor =
        Protos.ServiceDescriptor.newBuilder().setType("bluetooth");
    if (carAddress != null) {
      descriptor.setAddress(carAddress);
    }
    for (int method : pairingMethods) {
      descriptor.addPairingMethods(method);
    }
    return descriptor;
  }
}
