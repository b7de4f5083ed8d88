/*
 * Announces this app as an available or unavailable media source. When the media center adapter
 * initialises, it delegates to insertSource or removeSource. Otherwise it inserts a row into an
 * external content provider holding the status flag, this app's MediaBrowserService component, two
 * display flags, and a marshalled Intent that opens MainActivity.
 */
package com.jallatec.android.auto.media

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.ui.MainActivity

object MediaSourceUtil {
    /**
     * 更新媒体源状态
     *
     * @param available true 更新为 available, false 更新为 unavailable
     */
    @Suppress("DEPRECATION")
    fun updateMediaSourceStatus(available: Boolean) {
        LogUtils.i("MediaSourceUtil", "updateMediaSourceStatus $available")
        // initMediaCenter is called on every update here, unlike MediaManager, which reads it only
        // once.
        if (AdapterManager.get().mediaCenterAdapter.initMediaCenter()) {
            if (available) {
                AdapterManager.get().mediaCenterAdapter.insertSource()
            } else {
                AdapterManager.get().mediaCenterAdapter.removeSource()
            }
        } else {
            try {
                @Suppress("DEPRECATION") val contentUri = Uri.parse(
                    "content://com.flyme.auto.mediacontrol.mediasession.DynamicSourceProvider/media_source"
                )
                @Suppress("DEPRECATION") val cv = ContentValues()
                // 1 means available and 0 means unavailable.
                cv.put("MEDIA_SOURCE_STATUS", if (available) 1 else 0)
                cv.put(
                    "MEDIA_SOURCE_SERVICE",
                    "com.jallatec.android.auto/com.jallatec.android.auto.media.MediaBrowserService"
                )
                //  1 显示  0 不显示
                cv.put("MEDIA_SOURCE_SHOW_ZOOM_BUTTON", 1)
                //  资源库显示
                cv.put("MEDIA_SOURCE_SHOW_IN_APP_LIBRARY", 1)
                // 对应小窗PendingIntent
                val intent = Intent(AndroidAutoApp.get(), MainActivity::class.java)
                intent.putExtra("PENDING_INTENT_TYPE", "activity")
                // ContentValues cannot hold an Intent, so it is flattened into Parcel bytes. The
                // receiver must unmarshall them with Parcel to rebuild it.
                @Suppress("DEPRECATION") val parcel = Parcel.obtain()
                intent.writeToParcel(parcel, 0)
                @Suppress("DEPRECATION") val byte_pendingIntent = parcel.marshall()
                // recycle returns the Parcel to the pool. The byte array from marshall stays valid
                // afterwards.
                parcel.recycle()
                cv.put("MEDIA_SOURCE_ZOOM_PENDING_INTENT", byte_pendingIntent)
                // Nothing is inserted when the app context is null. The Uri that insert returns is
                // ignored.
                @Suppress("DEPRECATION") AndroidAutoApp.get()?.contentResolver
                    ?.insert(contentUri, cv)
            } catch (e: Exception) {
                // Failures such as an unknown provider authority are only printed, so callers get
                // no signal that the update failed.
                e.printStackTrace()
            }
        }
    }
}
