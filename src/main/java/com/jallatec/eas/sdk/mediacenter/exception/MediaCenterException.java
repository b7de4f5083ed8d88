/*
 * Abstract checked exception whose only constructor sets one fixed message.
 */
package com.jallatec.eas.sdk.mediacenter.exception;

public abstract class MediaCenterException extends Exception {

  public MediaCenterException() {
    super("media center no connected!");
  }
}
