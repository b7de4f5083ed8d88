/*
 * Parcelable type with no annotated fields; toString always returns the same text, with the
 * service name shown as null.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcelable;

public class RemoteDevicesInfo extends AutoSafeParcelable {
    public static final Parcelable.Creator<RemoteDevicesInfo> CREATOR = new SafeParcelCreator<RemoteDevicesInfo>(RemoteDevicesInfo.class);

    @Override
    public final String toString() {
        return "RemoteDevicesInfo{serviceName='null'}";
    }
}
