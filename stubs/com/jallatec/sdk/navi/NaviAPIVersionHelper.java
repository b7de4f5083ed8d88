// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

/** Version code of an SDK version name. */
public final class NaviAPIVersionHelper {
    private NaviAPIVersionHelper() {
    }

    /** "major.minor.patch" gives major * 10000 + minor * 100 + patch ("2.3.0" gives 20300); -1 if not of that form. */
    public static int getSDKVersionCodeByName(String versionName) {
        String[] parts = versionName == null ? new String[0] : versionName.split("\\.");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
