/*
 * Hands out one process-wide cached thread pool from a singleton reached through get().
 */
package com.jallatec.android.auto.base.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 线程池工具类
 *
 */
class ThreadPoolUtils private constructor() {

    var mCachedThreadPool: ExecutorService? = null

    object Holder {
        val INSTANCE: ThreadPoolUtils = ThreadPoolUtils()
    }

    /**
     * Creates the pool on the first read and returns that same pool afterwards. A cached pool
     * starts threads on demand and reuses idle ones.
     */
    val cachedThreadPool: ExecutorService?
        get() {
            if (null == mCachedThreadPool) {
                mCachedThreadPool = Executors.newCachedThreadPool()
            }
            return mCachedThreadPool
        }

    companion object {

        @JvmStatic
        fun get(): ThreadPoolUtils {
            return Holder.INSTANCE
        }
    }

}
