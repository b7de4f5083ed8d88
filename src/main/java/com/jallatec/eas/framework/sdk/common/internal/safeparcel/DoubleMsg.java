/*
 * Parcelable message type with no annotated fields, built by a reflective SafeParcelCreator.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcelable;

public class DoubleMsg extends AutoSafeParcelable {
    public static final Parcelable.Creator<DoubleMsg> CREATOR = new SafeParcelCreator<DoubleMsg>(DoubleMsg.class);
}
