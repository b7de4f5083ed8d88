/*
 * Supplies the UI, display and vehicle settings used for projection, and reacts to two outside
 * signals. Construction makes sure the shared AvmSdkManager exists, binds it to its service once
 * per process, and registers a receiver that hides the projection window when certain
 * system-dialog-close broadcasts arrive while the service is in the foreground.
 * registerHideListener adds an AVM state listener that records the latest state, which isAvmActive
 * reads, and tells the hide listener whenever that state changes. Most other members return fixed
 * window, display, permission and identity values or read system properties.
 */
package com.jallatec.android.auto.adapter

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemProperties
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.avm.AvmSdkManager
import app.avm.AvmStateListener
import app.avm.ReBindHandler
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.IUiAdapter
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.display.VideoProjectionConfig
import com.jallatec.android.auto.service.ServiceUtil
import com.jallatec.android.auto.ui.AndroidAutoWindowManager
import com.geely.cabin.avmsdk.AvmConst.AvmConnectStatus

class UiAdapterImpl : IUiAdapter {
    /**
     * Starts true and changes only through setIsNormalModel.
     */
    private var normalModel = true
    /**
     * Starting at -1 means the first state callback always differs from it and always reaches the
     * hide listener; only the value 1 counts as active.
     */
    private var mLatestAvmStatus = -1
    /**
     * Used only for the receiver registered in init, which checks the action again before acting.
     */
    private val intentFilter = IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS")


    companion object {
        const val TAG = "UiAdapterImpl"
        private const val DOCK_REASON_APP_SWITCH_EVENT = "app_switch_event"
        private const val DOCK_REASON_OPEN_OR_CLOSE_MUSIC = "open_or_close_music"
        private const val DOCK_REASON_SHOW_APP_LIST = "show_app_list"
        private const val DOCK_CALLER_TO_LAUNCHER = "toHomeLauncher"
        private const val DOCK_CALLER_GO_HOME = "GoHome"
    }

    /**
     * Double-checked creation under the class lock; registerHideListener repeats it, so either may
     * run first and both share one instance.
     */
    init {
        if (AvmSdkManager.instance == null) {
            synchronized(AvmSdkManager::class.java) {
                if (AvmSdkManager.instance == null) {
                    AvmSdkManager.instance = AvmSdkManager()
                }
            }
        }
        val avmSdkManager = AvmSdkManager.instance
        val app = AndroidAutoApp.get()
        Log.i("AvmSdk_cabin", "init ,version = 1.0.2")
        // Set up the AVM SDK once and bind to the AVM service
        if (!avmSdkManager.bound && app != null) {
            // bound is set before binding starts, so later constructions skip the whole setup;
            // with no app object, setup is skipped and listeners is left unchanged.
            avmSdkManager.context = app
            avmSdkManager.bound = true
            // Fresh lists replace any earlier ones; registerHideListener adds its state listener
            // to this list.
            avmSdkManager.listeners = ArrayList()
            avmSdkManager.clientCallbacks = ArrayList()
            avmSdkManager.serviceIntent = Intent()
            avmSdkManager.serviceIntent.component =
                ComponentName("com.geely.avm_app", "com.geely.avm_app.AvmService")
            // An existing rebind handler is kept and reused.
            if (avmSdkManager.handler == null) {
                avmSdkManager.handler = ReBindHandler(avmSdkManager, avmSdkManager.context.mainLooper)
            }
            Log.d("AvmSdk_cabin", "bindAvmSdk")
            // Any nonzero connectState skips binding. Setting 1 before bindService makes a repeated
            // call take the skip branch. A false return from bindService is handed to
            // requestReBind.
            if (avmSdkManager.connectState != 0) {
                Log.d("AvmSdk_cabin", "bind: isBinding")
            } else {
                avmSdkManager.connectState = 1
                if (!avmSdkManager.context.bindService(
                        avmSdkManager.serviceIntent,
                        avmSdkManager.serviceConnection,
                        Context.BIND_AUTO_CREATE
                    )
                ) {
                    avmSdkManager.requestReBind("bindAvmSdk")
                }
            }
        }

        // Registered on the application context; with no app object, no receiver is registered.
        AndroidAutoApp.get()?.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if ("android.intent.action.CLOSE_SYSTEM_DIALOGS" == intent.action) {
                        val reason = intent.getStringExtra("reason")
                        // Trimmed so surrounding whitespace cannot defeat the substring checks
                        // below.
                        val caller = intent.getStringExtra("caller")?.trim()
                        // Broadcasts are ignored unless the service is in the foreground.
                        if (ServiceUtil.get().isForeground) {
                            LogUtils.i(TAG, "onReceive: reason = $reason, caller = $caller")
                            // Reasons are checked before the caller, and every match leads to the
                            // same AA_WINDOW_INVISIBLE change; an unknown reason with a
                            // non-matching or missing caller does nothing.
                            if (DOCK_REASON_APP_SWITCH_EVENT == reason) {
                                AndroidAutoWindowManager.get()
                                    .androidAutoWindowChange("AA_WINDOW_INVISIBLE")
                            } else if (DOCK_REASON_OPEN_OR_CLOSE_MUSIC == reason) {
                                AndroidAutoWindowManager.get()
                                    .androidAutoWindowChange("AA_WINDOW_INVISIBLE")
                            } else if (DOCK_REASON_SHOW_APP_LIST == reason) {
                                AndroidAutoWindowManager.get()
                                    .androidAutoWindowChange("AA_WINDOW_INVISIBLE")
                            } else if (caller?.contains(DOCK_CALLER_TO_LAUNCHER) == true || caller?.contains(
                                    DOCK_CALLER_GO_HOME
                                ) == true
                            ) {
                                // The caller matches if it contains either string anywhere, so
                                // "toHomeLauncher2" also hides the window.
                                AndroidAutoWindowManager.get()
                                    .androidAutoWindowChange("AA_WINDOW_INVISIBLE")
                            }
                        }
                    }
                }
            }, intentFilter
        )
    }

    override val windowParamsTitle: String get() {
        return ""
    }

    override val windowType: Int get() {
        return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    }

    /**
     * Differs from hideStatusBar, which adds LAYOUT_STABLE and uses sticky immersion.
     */
    override val systemUiVisibilityFlags: Int get() {
        return View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    override val videoProjectionConfig: VideoProjectionConfig get() {
        // Pixel and physical sizes agree: 2560/330.24 and 1440/185.76 both give about 7.75 pixels
        // per physical unit, and 1732/224.4672 and 420/54.432 both give about 7.72, which matches
        // the pixel aspect ratio of 1.0 set for each display.
        return VideoProjectionConfig.Builder().setMainDisplayPixelWidth(2560)
            .setMainDisplayPixelHeight(1440).setMainDisplayPhysicalWidth(330.24f)
            .setMainDisplayPhysicalHeight(185.76f).setMainDisplay1080ScaledDpi(180)
            .setMainDisplay720ScaledDpi(120).setMainDisplay480ScaledDpi(100)
            .setMainDisplay1080ScaledBias(0.0f).setMainDisplay720ScaledBias(1.0f)
            .setMainDisplay480ScaledBias(3.0f).setMainDisplay480MarginIsOdd(false)
            .setMainDisplayPixelAspectRatio(1.0f).setMainDisplayViewingDistance(950)
            .setMainDisplayStatusBarPixelHeight(0).setClusterDisplayPixelWidth(1732)
            .setClusterDisplayPixelHeight(420).setClusterDisplayPhysicalWidth(224.4672f)
            .setClusterDisplayPhysicalHeight(54.432f).setClusterDisplay720ScaledDpi(157)
            .setClusterDisplay480ScaledDpi(98).setClusterDisplay720ScaledBias(1.0f)
            .setClusterDisplay480ScaledBias(3.0f).setClusterDisplay480MarginIsOdd(true)
            .setClusterDisplayPixelAspectRatio(1.0f).setClusterDisplayViewingDistance(700).build()
    }

    /**
     * Runtime permissions the projection needs; the caller decides how they are requested.
     */
    override fun necessaryPermissions(): Array<String> {
        return arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

    /**
     * A null view is a no-op; the flags are assigned, not ORed, so any visibility flags set
     * earlier are replaced.
     */
    override fun hideStatusBar(rootView: View?) {
        LogUtils.w(TAG, "hideStatusBar -> ")
        rootView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun hideActionBar(): Boolean {
        return true
    }

    override fun needTransparentActivity(): Boolean {
        return false
    }

    override fun setGuideVisibility(visibility: Int) {

    }

    override fun initGuide(activity: Activity?): Boolean {
        return false
    }

    override fun syncConnectStatus(connectedForeground: Boolean) {

    }

    /**
     * Only exactly 1 enables; an unset property reads as the default 0 and gives false.
     */
    override val isAndroidAutoEnable: Boolean get() {
        return SystemProperties.getInt("persist.vendor.androidauto.enable", 0) == 1
    }

    override val headUnitSoftwareVersion: String get() {
        return SystemProperties.get("ro.build.id")
    }

    override val huModel: String get() {
        return "E545"
    }

    override val model: String get() {
        return "E545"
    }

    override val modelYear: Int get() {
        return 2025
    }

    override val make: String get() {
        return "Example Motors"
    }

    override val blueToothIntent: Intent get() {
        return Intent("android.settings.BLUETOOTH_SETTINGS")
    }

    /**
     * Always applies the overlay type from windowType; a null window is a no-op, and any exception
     * from setType is logged and swallowed so the caller continues.
     */
    override fun setWindowType(window: Window?, context: Context) {

        try {
            LogUtils.d(TAG, "setWindowType，$windowType")
            window?.setType(windowType)
        } catch (e: Exception) {
            LogUtils.e(TAG, "setWindowType error : ${e.message}")
        }
    }

    override fun isNormalModel(): Boolean {
        return normalModel
    }

    override fun setIsNormalModel(normalModel: Boolean) {
        this.normalModel = normalModel
    }

    /**
     * False before any state callback, because mLatestAvmStatus still holds -1.
     */
    override fun isAvmActive(): Boolean {
        return mLatestAvmStatus == 1
    }

    /**
     * Creates the shared manager if needed but does not bind it; binding happens only in init.
     */
    override fun registerHideListener(listener: IUiAdapter.OnHideListener?) {
        if (AvmSdkManager.instance == null) {
            synchronized(AvmSdkManager::class.java) {
                if (AvmSdkManager.instance == null) {
                    AvmSdkManager.instance = AvmSdkManager()
                }
            }
        }
        val avmSdkManager = AvmSdkManager.instance
        val avmStateListener = object : AvmStateListener {
            override fun onAvmStateChanged(value: Int) {
                LogUtils.d(TAG, "avmDisplayStatus value: $value," + " mLatestAvmState: " + mLatestAvmStatus)
                // Repeated identical values are dropped, so the hide listener hears only real
                // changes.
                if (value != mLatestAvmStatus) {
                    mLatestAvmStatus = value
                    // Receives true when the new state is 1 and false for any other value.
                    listener!!.shouldHide(mLatestAvmStatus == 1)
                }
            }

            override fun onAvmConnectChanged(avmConnectChanged: AvmConnectStatus?) {
                LogUtils.d(TAG, "avmConnectChanged== $avmConnectChanged")
            }

            override fun onDockerEnableUpdate(dockerEnable: Boolean) {
                LogUtils.d(TAG, "dockerEnable== $dockerEnable")
            }

            }
        // Register only once, and only after the SDK has been initialised
        val stateListeners = avmSdkManager.listeners
        // Every listener built here has the same anonymous class, so after the first registration
        // later calls add nothing, even with a different hide listener. If init never set up the
        // SDK, listeners may be null and nothing is registered.
        if (stateListeners != null && stateListeners.none { it.javaClass == avmStateListener.javaClass }) {
            avmSdkManager.listeners.add(avmStateListener)
        }
        }
}
