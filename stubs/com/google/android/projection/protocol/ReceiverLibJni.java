// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

/**
 * Stand-in for the receiver library's JNI loader (the library is not available). The native core
 * is replaced by the Java stand-in GalCore, so there is nothing to load.
 */
public final class ReceiverLibJni {
  private ReceiverLibJni() {}

  public static void load() {}
}
