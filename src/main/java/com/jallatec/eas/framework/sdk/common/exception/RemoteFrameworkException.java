/*
 * Final EASFrameworkException subclass that can wrap an Android RemoteException as its cause,
 * keeping the binder failure in the chain.
 */
package com.jallatec.eas.framework.sdk.common.exception;

import android.os.RemoteException;

public final class RemoteFrameworkException
       extends EASFrameworkException {
    public RemoteFrameworkException(String message) {
        super(message);
    }

    public RemoteFrameworkException(String message, RemoteException cause) {
        super(message, cause);
    }
}
