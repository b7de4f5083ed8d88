/*
 * Provides one shared Handler for the main looper and three Handlers, each bound to its own
 * started HandlerThread. Those threads are named from TAG with a _connect, _task or _sensor
 * suffix. The instance is created on first access to SingletonHolder, which starts all three
 * threads together. The static getters return the matching field of that instance, so work posted
 * to one handler runs in order on its own thread, apart from the other two.
 */
package com.jallatec.android.auto.base.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class HandlerUtil private constructor() {
    var mMainHandler: Handler = Handler(Looper.getMainLooper())
    var mTaskHandler: Handler
    var mConnectHandler: Handler
    var mSensorHandler: Handler

    init {
        val connectThread =
            HandlerThread("${TAG}_connect")
        // The thread has to be started before its looper is read, because HandlerThread returns a
        // null looper for a thread that is not alive.
        connectThread.start()
        mConnectHandler = Handler(connectThread.looper)

        val taskThread = HandlerThread(TAG + "_task")
        taskThread.start()
        mTaskHandler = Handler(taskThread.looper)

        val sensorThread = HandlerThread("${TAG}_sensor")
        sensorThread.start()
        mSensorHandler = Handler(sensorThread.looper)
    }

    object SingletonHolder {
        val INSTANCE: HandlerUtil = HandlerUtil()
    }

    companion object {

        // 视频数据超时时间
        private const val VIDEO_DATA_TIMEOUT_IN_MILLIS = 3000L

        private const val TAG = "HandlerUtil"

        @JvmStatic
        fun get(): HandlerUtil {
            return SingletonHolder.INSTANCE
        }

        @JvmStatic
        val mainHandler: Handler
            get() {
                return SingletonHolder.INSTANCE.mMainHandler
            }

        @JvmStatic
        val taskHandler: Handler
            get() {
                return SingletonHolder.INSTANCE.mTaskHandler
            }

        @JvmStatic
        val connectHandler: Handler
            get() {
                return SingletonHolder.INSTANCE.mConnectHandler
            }

        @JvmStatic
        val sensorHandler: Handler
            get() {
                return SingletonHolder.INSTANCE.mSensorHandler
            }

    }

}
