// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

/**
 * Stand-in for the receiver library's transport configuration callbacks (the library is not
 * available). GalReceiver hands its Transport to the core through this type; the stand-in core
 * needs no configuration calls, so it is a marker.
 */
public interface ConnectionConfigurationCallbacks {
}
