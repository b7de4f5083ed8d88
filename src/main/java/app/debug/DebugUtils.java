/*
 * Reports whether the running app's own package is flagged as a system app or as an updated system
 * app, by testing both bits in its ApplicationInfo flags.
 */
package app.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DebugUtils {

    /**
     * 是否为系统应用或已更新的系统应用
     */
    public static boolean isSystemApp(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
            int flags = info.flags;
            boolean isSystem = (flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            boolean isUpdatedSystem = (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
            return isSystem || isUpdatedSystem;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A package name the PackageManager cannot find counts as not a system app.
            return false;
        }
    }

}
