package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * A Parcelable written in the SafeParcel format: an object header, then each field with its id
 * and size, so readers skip the fields they do not know.
 */
public interface SafeParcelable extends Parcelable {
}
