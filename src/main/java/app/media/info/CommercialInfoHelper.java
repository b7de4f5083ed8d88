/*
 * Builds and logs an IContent whose four fields are all set to null; the argument is only checked
 * for null.
 */
package app.media.info;

import android.util.Log;

import jallatec.xsf.mediacenter.IContent;

public final class CommercialInfoHelper {
    public static IContent createContent(CommercialInfo commercialInfo) {
        try {
            IContent iContent = new IContent();
            String str = null;
            // 空检查
            commercialInfo.getClass();
            iContent.a = null;
            iContent.b = str;
            iContent.c = null;
            iContent.d = null;
            Log.d("CommercialInfoHelper", "IContent: " + iContent.toString() + ", ContentInfo: id = " + ((String) null) + " title = " + str + ", pendingIntent = " + iContent.c + ", url = " + iContent.d);
            return iContent;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
