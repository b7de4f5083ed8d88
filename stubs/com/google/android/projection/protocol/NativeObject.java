// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

/**
 * Stand-in for the receiver library's interface of objects backed by a core instance (the library
 * is not available).
 */
public interface NativeObject {
  long getNativeInstance();

  void destroy();
}
