/*
 * Wraps android.util.Log and adds a fixed bracketed prefix to every message before writing it.
 * Each level has a two-argument form and a three-argument form. The two-argument form forwards
 * with loggable set to true. The three-argument form writes only when loggable is true, so callers
 * can switch a line off with a flag. The error level has further overloads that attach an
 * Exception or Throwable stack trace.
 */
package com.jallatec.android.auto.base.utils

import android.util.Log

object LogUtils {
    /**
     * A null msg is appended as the text "null", so the result is never null.
     */
    private fun appendPrefix(msg: String?): String {
        return "[250108]" + msg
    }

    @JvmStatic
    fun d(
        tag: String?,
        msg: String?,
    ) {
        d(true, tag, msg)
    }

    @JvmStatic
    fun e(
        tag: String?,
        msg: String?,
    ) {
        e(true, tag, msg)
    }

    @JvmStatic
    fun i(
        tag: String?,
        msg: String?,
    ) {
        i(true, tag, msg)
    }

    @JvmStatic
    fun v(
        tag: String?,
        msg: String?,
    ) {
        v(true, tag, msg)
    }

    @JvmStatic
    fun w(
        tag: String?,
        msg: String?,
    ) {
        w(true, tag, msg)
    }

    @JvmStatic
    fun d(loggable: Boolean, tag: String?, msg: String?) {
        if (loggable) {
            Log.d(tag, appendPrefix(msg))
        }
    }

    @JvmStatic
    fun e(loggable: Boolean, tag: String?, msg: String?) {
        if (loggable) {
            Log.e(tag, appendPrefix(msg))
        }
    }

    @JvmStatic
    fun i(loggable: Boolean, tag: String?, msg: String?) {
        if (loggable) {
            Log.i(tag, appendPrefix(msg))
        }
    }

    @JvmStatic
    fun v(loggable: Boolean, tag: String?, msg: String?) {
        if (loggable) {
            Log.v(tag, appendPrefix(msg))
        }
    }

    @JvmStatic
    fun w(loggable: Boolean, tag: String?, msg: String?) {
        if (loggable) {
            Log.w(tag, appendPrefix(msg))
        }
    }

    @JvmStatic
    fun e(
        tag: String?,
        msg: String?,
        e: Exception?,
    ) {
        e(true, tag, msg, e)
    }

    /**
     * When loggable is false, nothing is written, and that includes the exception.
     */
    @JvmStatic
    fun e(
        loggable: Boolean,
        tag: String?,
        msg: String?,
        e: Exception?,
    ) {
        if (loggable) {
            Log.e(tag, appendPrefix(msg), e)
        }
    }

    /**
     * A call passing an Exception resolves to the Exception overload as the more specific type.
     * Any other Throwable comes here.
     */
    @JvmStatic
    fun e(tag: String?, msg: String?, throwable: Throwable?) {
        e(true, tag, msg, throwable)
    }

    @JvmStatic
    fun e(loggable: Boolean, tag: String?, msg: String?, throwable: Throwable?) {
        if (loggable) {
            Log.e(tag, appendPrefix(msg), throwable)
        }
    }
    
    /**
     * These values equal the android.util.Log priority constants from VERBOSE through ASSERT.
     */
    const val VERBOSE: Int = 2
    const val DEBUG: Int = 3
    const val INFO: Int = 4
    const val WARN: Int = 5
    const val ERROR: Int = 6
    const val ASSERT: Int = 7
}
