/*
 * Parcelable wrapper that writes a list of VersionInfo entries as field 2. Its CREATOR rebuilds it
 * reflectively, and toString prints the list after a fixed null name.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceVersionInfo extends AutoSafeParcelable {
    public static final Parcelable.Creator<ServiceVersionInfo> CREATOR = new SafeParcelCreator<ServiceVersionInfo>(ServiceVersionInfo.class);
    /**
     * Starts out empty, so a freshly constructed instance prints [] and not null.
     */
    @SafeParcelField(subClass = VersionInfo.class, value = 2)
    public ArrayList versionInfos = new ArrayList();

    @Override
    public final String toString() {
        return "ServiceVersionInfo{name='" + ((String) null) + "', versionInfos=" + this.versionInfos + "}";
    }
}
