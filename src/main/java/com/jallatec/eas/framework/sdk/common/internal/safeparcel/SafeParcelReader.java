package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcel;

public final class SafeParcelReader {

    public static final class SizeMismatchException extends RuntimeException {
        public SizeMismatchException(String from) {
            super(from);
        }
    }

    // The size sits in the upper 16 bits of the header unless they are all set,
    // in which case it follows as a separate int.
    public static int readSize(Parcel parcel, int header) {
        // -65536 masks the upper 16 bits. For example, header 0x00080002 gives size 8, and only
        // 0xFFFF there switches to a separate int.
        if ((header & -65536) != -65536) {
            return (header >> 16) & 65535;
        }
        return parcel.readInt();
    }

    public static void enforceSize(Parcel parcel, int parcelFieldFlags, int expectedSize) {
        int size = readSize(parcel, parcelFieldFlags);
        // Any difference throws, including a size larger than expected.
        if (size != expectedSize) {
            throw new SizeMismatchException("Expected size " + expectedSize + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }
}
