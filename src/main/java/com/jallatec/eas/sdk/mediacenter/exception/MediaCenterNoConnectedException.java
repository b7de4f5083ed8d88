/*
 * Concrete subclass; its implicit constructor inherits the parent's fixed message.
 */
package com.jallatec.eas.sdk.mediacenter.exception;

public class MediaCenterNoConnectedException extends MediaCenterException {

}
