/*
 * Routes string keys to create, show, hide or release operations on one shared Android Auto
 * window, or to a request for projected video focus, always on the UI thread. Each of create,
 * show, hide and release sets ServiceUtil's foreground flag, tells the map client whether the app
 * is in the foreground or the background, and reports visibility through the single registered
 * callback. init builds the window with the key listener and wires two outside sources into the
 * same key path: a hide listener from the UI adapter and a video focus listener from the main
 * screen projection. The state they share is the window, the callback, isHideByAvm and
 * ServiceUtil.isForeground.
 */
package com.jallatec.android.auto.ui

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.adapter.IUiAdapter
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager
import com.jallatec.android.auto.projection.display.DisplayManager
import com.jallatec.android.auto.projection.display.MainScreenProjectionManager
import com.jallatec.android.auto.service.ServiceUtil
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.VideoSink

class AndroidAutoWindowManager {

    /**
     * Stays null until init runs. Every operation checks for null, so calls made before init skip
     * the window but still update the foreground flag, the map status and the callback.
     */
    private var mAndroidAutoWindow: AndroidAutoWindow? = null
    /**
     * Holds only one callback. Registering a new one replaces the old one, and passing null turns
     * off notifications.
     */
    private var mCallback: AAWindowManagerCallback? = null
    /**
     * Is true only when the hide listener hid a foreground window. For example, a hide while in
     * the foreground sets it; the next unhide clears it and requests projected focus. A hide while
     * in the background never sets it, so the later unhide does nothing.
     */
    private var isHideByAvm = false

    /**
     * A Kotlin object is built on first access, so INSTANCE is created the first time get() is
     * called.
     */
    object SingletonHolder {
        val INSTANCE = AndroidAutoWindowManager()
    }

    interface AAWindowManagerCallback {
        /**
         * 作用：监听Android Auto窗口是否显示
         * @param isShow true 显示， false 隐藏
         */
        fun onWindowVisible(isShow: Boolean)
    }

    /**
     * Consumes BACK only on ACTION_UP. That event sends back to the main display and hides the
     * window with a native focus request. BACK on ACTION_DOWN returns false. Other keys on down or
     * up return DisplayManager's result, and any other action returns false.
     */
    private val mKeyListener = View.OnKeyListener { _, _, keyEvent ->
        LogUtils.w(TAG, "keyEvent -> " + keyEvent.keyCode)
        var ret = false
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                DisplayManager.get()!!.sendBackEvent(DisplayManager.DISPLAY_ID_MAIN)
                hideAndroidAutoWindow(true)
                ret = true
            }
        } else if (keyEvent.action == KeyEvent.ACTION_DOWN
                || keyEvent.action == KeyEvent.ACTION_UP) {
            ret = DisplayManager.get()!!.handleKeyEvent(keyEvent.keyCode, keyEvent)
        }
        ret
    }

    /**
     * AA 业务处理窗口
     */
    @Synchronized
    fun androidAutoWindowChange(key: String) {
        LogUtils.d(TAG, "androidAutoWindowChange, key = " + key + ", isForeground = " + ServiceUtil.get().isForeground)

        // The lock covers only the log and the hand-off, because handleWindowChange runs inside
        // the Runnable given to ThreadUtils.runOnUiThread rather than here.
        ThreadUtils.runOnUiThread { handleWindowChange(key, this) }
    }

    /**
     * 生命一窗口，需要关联 application
     */
    fun init() {
        LogUtils.w(TAG, " AndroidAutoWindowManager init ...")
        // createAndroidAutoWindow calls init only while no window exists, so the listeners are
        // registered once.
        mAndroidAutoWindow = AndroidAutoWindow(AndroidAutoApp.get(), mKeyListener)
        // Acts only while connected, so hide requests that arrive before a connection change
        // nothing, including isHideByAvm.
        AdapterManager.get().uiAdapter.registerHideListener(object : IUiAdapter.OnHideListener {
            override fun shouldHide(hide: Boolean) {
                if (ServiceUtil.get().isConnected()) {
                    LogUtils.d(TAG, "AvmListener, hide = " + hide
                            + " , isForeground = " + ServiceUtil.get().isForeground
                            + " , isHideByAvm = " + isHideByAvm)
                    if (hide && ServiceUtil.get().isForeground) {
                        isHideByAvm = true
                        androidAutoWindowChange(WINDOW_INVISIBLE)
                    } else {
                        // Requests focus instead of showing the window directly. This listener
                        // restores only windows it hid itself.
                        if (!hide && isHideByAvm) {
                            isHideByAvm = false
                            androidAutoWindowChange(REQUEST_VIDEO_FOCUS)
                        }
                    }
                }
            }
        })

        // Only the NATIVE and PROJECTED focus modes are acted on; every other mode is only logged.
        MainScreenProjectionManager.get().setMainScreenProjectionListener(object : MainScreenProjectionManager.MainScreenProjectionListener {
            override fun onVideoFocusModeChange(focusMode: Int, reason: Int) {
                // forNumber returns null for numbers with no enum constant, and the raw integer is
                // logged in that case.
                LogUtils.d(TAG, StringBuilder("AAM, onVideoFocusModeChange: focusMode=")
                        .append(if (Protos.VideoFocusMode.forNumber(focusMode) == null) focusMode.toString() else Protos.VideoFocusMode.forNumber(focusMode).name)
                        .append(" reason=")
                        .append(reason)
                        .toString())

                val foreground = ServiceUtil.get().isForeground
                LogUtils.i(TAG, "modechange: focusMode=$focusMode, isforeground=$foreground")
                if (focusMode == VideoSink.VIDEO_FOCUS_NATIVE) {
                    if (foreground) {
                        // Passes false so that a native focus change does not trigger another
                        // native focus request. The window is hidden only if it was in the
                        // foreground.
                        hideAndroidAutoWindow(false)
                    }
                }
                if (focusMode == VideoSink.VIDEO_FOCUS_PROJECTED) {
                    // Once projected focus is granted, any rerouting loading indicator is cleared.
                    showReroutingLoading(false)
                }
            }
        })
    }

    /**
     * Replaces any earlier callback. MainActivity uses this to finish itself once the window is
     * shown.
     */
    fun registerAAWindowManagerCallback(callback: AAWindowManagerCallback?) {
        mCallback = callback
    }

    private fun createAndroidAutoWindow() {

        // Builds the window lazily. init runs only here while no window exists, so its listeners
        // are registered once per window.
        if (mAndroidAutoWindow == null) init()

        DialogUtils.get().hideLoading()
        // The foreground flag is set before the window is created and before the callback runs, so
        // listeners already see the foreground state.
        ServiceUtil.get().isForeground = true

        if (mAndroidAutoWindow != null) {
            mAndroidAutoWindow!!.createAndroidAutoWindow()
        }

        mCallback?.onWindowVisible(true)

        val mapClient = AndroidAutoMapManager.get().aaMapClient
        mapClient?.onMapStatusChanged(AdapterManager.get().navigationAdapter.mapStatusTypeAppForeground)

        // The activity is started from the application context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        if (AdapterManager.get().uiAdapter.needTransparentActivity()) {
            AndroidAutoApp.get()!!.startActivity(Intent(AndroidAutoApp.get(), TransparentActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * needFocus defaults to true. That default is used by the BACK key and WINDOW_INVISIBLE. Only
     * the native focus callback passes false.
     */
    private fun hideAndroidAutoWindow(needFocus: Boolean = true) {
        ServiceUtil.get().isForeground = false
        if (needFocus) {
            MainScreenProjectionManager.get().setVideoFocus(VideoSink.VIDEO_FOCUS_NATIVE)
        }

        if (mAndroidAutoWindow != null) {
            mAndroidAutoWindow!!.hideAndroidAutoWindow()
        }

        val mapClient = AndroidAutoMapManager.get().aaMapClient
        mapClient?.onMapStatusChanged(AdapterManager.get().navigationAdapter.mapStatusTypeAppBackground)

        mCallback?.onWindowVisible(false)
    }

    /**
     * Unlike hide, release never changes video focus.
     */
    private fun releaseAndroidAutoWindow() {
        ServiceUtil.get().isForeground = false

        if (mAndroidAutoWindow != null) {
            mAndroidAutoWindow!!.releaseAndroidAutoWindow()
        }

        val mapClient = AndroidAutoMapManager.get().aaMapClient
        mapClient?.onMapStatusChanged(AdapterManager.get().navigationAdapter.mapStatusTypeAppBackground)

        mCallback?.onWindowVisible(false)
    }

    /**
     * Only asks for projected focus. Nothing here shows the window.
     */
    private fun requestVideoFocus() {
        MainScreenProjectionManager.get().setVideoFocus(VideoSink.VIDEO_FOCUS_PROJECTED)
    }

    /**
     * 显示窗口
     */
    private fun showAndroidAutoWindow() {
        ServiceUtil.get().isForeground = true

        if (mAndroidAutoWindow != null) {
            mAndroidAutoWindow!!.showAndroidAutoWindow()
        }

        // 更新状态
        mCallback?.onWindowVisible(true)

        val mapClient = AndroidAutoMapManager.get().aaMapClient
        mapClient?.onMapStatusChanged(AdapterManager.get().navigationAdapter.mapStatusTypeAppForeground)

        if (AdapterManager.get().uiAdapter.needTransparentActivity()) {
            AndroidAutoApp.get()!!.startActivity(Intent(AndroidAutoApp.get(), TransparentActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * ReRouting Loading
     * @param show 是否显示
     */
    fun showReroutingLoading(show: Boolean) {
        // Does nothing until init has built the window.
        if (mAndroidAutoWindow != null) {
            mAndroidAutoWindow!!.showReroutingLoading(show)
        }
    }

    companion object {
        private val TAG = "AAWindowManager"

        /**
         * 创建Android Auto 窗口
         */
        private val WINDOW_CREATE = "AA_WINDOW_CREATE"

        /**
         * 显示Android Auto 窗口
         */
        private val WINDOW_VISIBLE = "AA_WINDOW_VISIBLE"

        /**
         * 隐藏Android Auto 窗口
         */
        private val WINDOW_INVISIBLE = "AA_WINDOW_INVISIBLE"

        /**
         * 请求视频焦点
         */
        private val REQUEST_VIDEO_FOCUS = "AA_WINDOW_REQUEST_VIDEO_FOCUS"

        /**
         * 释放 Android Auto 窗口
         */
        private val WINDOW_RELEASE = "AA_WINDOW_RELEASE"

        @JvmStatic
        fun get(): AndroidAutoWindowManager {
            return SingletonHolder.INSTANCE
        }

        /**
         * Lives in the companion, so it receives the manager explicitly. Keys that match no case
         * are ignored.
         */
        private fun handleWindowChange(key: String, manager: AndroidAutoWindowManager) {
            when (key) {
                WINDOW_RELEASE -> manager.releaseAndroidAutoWindow()
                WINDOW_CREATE -> manager.createAndroidAutoWindow()
                REQUEST_VIDEO_FOCUS -> manager.requestVideoFocus()
                WINDOW_INVISIBLE -> manager.hideAndroidAutoWindow()
                WINDOW_VISIBLE -> manager.showAndroidAutoWindow()
                else -> {
                }
            }
        }
    }
}
