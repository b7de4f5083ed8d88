// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.protocol;

/**
 * Stand-in for the receiver library's verification vendor extension (the library is not
 * available). Only its audio focus interface, which the app's focus manager implements, is used.
 */
public final class GalVerificationVendorExtension {
  private GalVerificationVendorExtension() {}

  /** Lets a verification run steer the phone's audio focus. */
  public interface AudioFocusManager {
    void disablePhoneFocus();

    void enablePhoneFocus();

    void setTransientLossState(int transientLossState);
  }
}
