// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

import com.google.android.projection.proto.Protos;

/**
 * Part of the stand-in for the receiver library's native core (the library is not available):
 * the common half of every car service. create() binds the service to the session core whose
 * handle GalReceiver passes; the core then routes the phone's frames for this service id to
 * onMessage, and send() queues frames from this service to the phone.
 */
abstract class GalService implements CarServiceProvider {
  int serviceId;
  GalCore core;

  @Override
  public boolean create(int serviceId, long galNativeHandle) {
    GalCore core = GalCore.forHandle(galNativeHandle);
    if (core == null) {
      return false;
    }
    this.serviceId = serviceId;
    this.core = core;
    core.attach(serviceId, this);
    return true;
  }

  @Override
  public void destroy() {
    GalCore core = this.core;
    if (core != null) {
      onSessionEnd();
      core.detach(serviceId, this);
    }
    this.core = null;
  }

  @Override
  public long getNativeInstance() {
    GalCore core = this.core;
    return core == null ? 0 : core.getHandle() << 8 | serviceId;
  }

  /** Queues one message of this service for the phone; dropped while not bound to a session. */
  void send(int type, byte[] payload) {
    GalCore core = this.core;
    if (core != null) {
      core.send(serviceId, type, payload);
    }
  }

  /** One message of the phone for this service. */
  abstract void onMessage(int type, byte[] payload) throws Exception;

  /** The description of this service that goes to the phone in the service discovery response. */
  abstract Protos.ServiceDescriptor.Builder describe();

  /** The service is destroyed at the end of the session; services with session state report it. */
  void onSessionEnd() {}
}
