package com.jallatec.android.auto.media.icon

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.blankj.utilcode.util.Utils
import com.jallatec.android.auto.base.utils.LogUtils
import java.io.File
import java.io.FileNotFoundException

class AlbumArtProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // No setup is done here; the cache folder is resolved from the context on each openFile
        // call.
        return true
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun query(
        uri: Uri, projection: Array<out String>?,
        selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implemented")
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        // Only one segment after images matches. ".../images/ab.png" gives MATCH_CODE, but
        // ".../images" or ".../images/a/b" do not.
        val code = uriMatcher.match(uri)
        if (code != MATCH_CODE) {
            throw FileNotFoundException("Unsupported uri: $uri")
        }

        // Get the file and ensure it exists
        val imageDir = File(context!!.cacheDir, PATH)
        // lastPathSegment is the decoded segment, so an encoded separator inside it becomes a real
        // path separator.
        val filename = uri.lastPathSegment
        // For example, a decoded name "x/../y" makes a File whose parent is not imageDir, and the
        // next check rejects it.
        val imageFile = File(imageDir, filename)
        // Reject names that leave the image folder
        if (imageFile.parentFile != imageDir) {
            throw FileNotFoundException("File not found: $uri")
        }
        // A URI can outlive its file, for example while IconHelper is still writing the file or
        // after it has deleted a failed write.
        if (!imageFile.exists()) {
            LogUtils.d("AlbumArtProvider", "openFile -> !file.exists()")
            throw FileNotFoundException("File not found: $uri")
        }

        // Create a ParcelFileDescriptor from the specified file 根据文件创建ParcelFileDescriptor
        return ParcelFileDescriptor.open(imageFile, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implemented")
    }

    /**
     * Every matching URI is reported as PNG whatever its bytes are; IconHelper names its files
     * with a .png suffix.
     */
    override fun getType(uri: Uri): String? {
        return if (uriMatcher.match(uri) == MATCH_CODE) {
            "image/png"
        } else null
    }

    companion object {
        /**
         * This is shared by openFile and getType, and it is filled in the init block below before
         * any match can run.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        const val AUTHORITY = "com.jallatec.android.auto.albumartprovider"
        const val PATH = "images"
        private const val MATCH_CODE = 100

        init {
            uriMatcher.addURI(AUTHORITY, "$PATH/*", MATCH_CODE)
        }

        /**
         * 将文件地址转换为Content uri
         *
         * @param file 缓存目录中图片的文件
         * @return Uri
         */
        @JvmStatic
        fun getUriForFile(file: File?): Uri? {
            // Only allow files within the correct cache folder (we don't want to expose
            // the entire file system)
            if (file == null) {
                return null
            }
            // Parent and folder are compared as File paths. A file in a subfolder, or one given by
            // a relative path, returns null.
            val parent = file.parentFile
            val imageDir = File(Utils.getApp().cacheDir, PATH)
            if (imageDir != parent) {
                return null
            }
            return Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(AUTHORITY)
                .appendPath(PATH)
                .appendPath(file.name)
                .build()
        }
    }
}
