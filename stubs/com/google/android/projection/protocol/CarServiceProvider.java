// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

/**
 * Stand-in for the receiver library's car service interface (the library is not available). Every
 * object given to GalReceiver.registerCarService implements it.
 */
public interface CarServiceProvider {
  /** Binds the service to the session core whose handle is given; false if that fails. */
  boolean create(int serviceId, long galNativeHandle);

  void destroy();

  /** Non-zero while the service is bound to a session core. */
  long getNativeInstance();
}
