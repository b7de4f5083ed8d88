// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

/**
 * Stand-in for the receiver library's marker of callback interfaces that its core calls (the
 * library is not available).
 */
public interface NativeCallback {
}
