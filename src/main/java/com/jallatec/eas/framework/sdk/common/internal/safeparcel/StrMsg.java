/*
 * Parcelable message type with no annotated fields, built by a reflective SafeParcelCreator.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcelable;

public class StrMsg extends AutoSafeParcelable {
    public static final Parcelable.Creator<StrMsg> CREATOR = new SafeParcelCreator<StrMsg>(StrMsg.class);
}
