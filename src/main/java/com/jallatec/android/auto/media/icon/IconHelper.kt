/*
 * Caches each track's album art as a file in the cache images folder and returns a provider
 * content URI for it. getUri derives a SHA-256 file name from the track fields. If a file with the
 * same byte length exists, it returns the URI. Otherwise it queues a write on the shared task
 * handler and returns null. When the write succeeds, the listener's onIconReady fires on that
 * handler's thread, and calling getUri again then yields the URI. A listener set after a write
 * finishes misses that callback.
 */
package com.jallatec.android.auto.media.icon

import android.net.Uri
import android.os.Handler
import com.blankj.utilcode.util.Utils
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.media.bean.GalMediaMetadata
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest

class IconHelper {

    private val mHandler: Handler = HandlerUtil.taskHandler

    /* 基于歌曲的基本信息生成文件名 */
    private fun generateFileName(key: String): String {
        // Hashing gives a fixed-length name with no path characters: 32 bytes become 64 hex digits
        // plus ".png".
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(key.toByteArray())
        // %02x on a Byte prints it unsigned, so -1 becomes "ff" and 10 becomes "0a".
        val result = bytes.joinToString(separator = "") { String.format("%02x", it) }
        return "$result.png"
    }

    /**
     * 将图片保存到本地缓存目录
     *
     * @param imageBytes 图片二进制数组
     * @param fileName   文件名称
     */
    private fun saveImageToCacheDir(imageBytes: ByteArray, fileName: String) {
        // The disk write runs on the task handler's thread, so getUri never blocks on it.
        mHandler.post {
            val cacheDir = Utils.getApp().cacheDir
            val imagesFolder = File(cacheDir, AlbumArtProvider.PATH)
            if (!imagesFolder.exists()) {
                // mkdir creates only the last folder level, which is enough because cacheDir
                // already exists.
                val mkdir = imagesFolder.mkdir()
                LogUtils.i(TAG, "saveImageToCacheDir -> fileName: $fileName , mkdir : $mkdir")
            }
            val file = File(imagesFolder, fileName)
            try {
                FileOutputStream(file).use { out ->
                    out.write(imageBytes)
                    out.flush()
                    out.close()
                    LogUtils.w(TAG, "saveImageToCacheDir -> end")
                    // This runs only after the bytes are written and flushed, on the handler
                    // thread rather than the caller's thread.
                    mListener?.onIconReady()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // After a failed write, the partial file is removed and no callback fires.
                file.delete()
            }
        }
    }

    fun getUri(metadata: GalMediaMetadata?): Uri? {
        if (metadata == null) {
            return null
        }
        if (metadata.album_art == null || metadata.album_art!!.isEmpty()) {
            return null
        }
        // For example, "Song-Artist-Album-215-0". Tracks with equal fields map to the same file,
        // even if their art differs.
        val keyStr =
            metadata.song + "-" + metadata.artist + "-" + metadata.album + "-" + metadata.duration_seconds + "-" + metadata.ratings
        val fileName = generateFileName(keyStr)
        val imageDir = File(Utils.getApp().cacheDir, AlbumArtProvider.PATH)
        val file = File(imageDir, fileName)
        if (file.exists()) {
            // Only the size is compared, so new art with the same byte count keeps the old image.
            if (file.length() == metadata.album_art!!.size.toLong()) {
                LogUtils.d(TAG, "getUri: filePath ${file.absolutePath}")
                return AlbumArtProvider.getUriForFile(file)
            }
            LogUtils.d(TAG, "getUri: filePath == null")
            // On a size mismatch, the file is overwritten asynchronously and the call still
            // returns null.
            saveImageToCacheDir(metadata.album_art!!, fileName)
        } else {
            LogUtils.d(TAG, "saveImageToCacheDir -> ")
            saveImageToCacheDir(metadata.album_art!!, fileName)
        }
        // Null here means the image is not ready yet; the listener signals when to ask again.
        return null
    }

    private var mListener: Listener? = null

    fun setListener(listener: Listener?) {
        mListener = listener
    }

    interface Listener {

        fun onIconReady()

    }

    companion object {

        private const val TAG = "IconHelper"

    }

}
