/*
 * Parcelable type with no annotated fields whose toString always returns the same text of zeros
 * and nulls.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcelable;

public class VersionInfo extends AutoSafeParcelable {
    public static final Parcelable.Creator<VersionInfo> CREATOR = new SafeParcelCreator<VersionInfo>(VersionInfo.class);

    @Override
    public final String toString() {
        return "VersionInfo{type=0, version=0, versionCode=0, versionName='null', easVersionFingerprint='null'}";
    }
}
