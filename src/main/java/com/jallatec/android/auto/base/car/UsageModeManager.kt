/*
 * Turns usage-mode events into a normal or not-normal flag, ignoring a repeat of the last mode,
 * and passes that flag either to WPPManager or straight to the UI adapter. The single instance is
 * built lazily through a holder object, and start() only calls start() on the adapter's usage-mode
 * component.
 */
package com.jallatec.android.auto.base.car

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.wireless.WPPManager

class UsageModeManager private constructor(){
    private val TAG = "UsageModeManager"
    /**
     * Starts at 0, which matches none of the mode constants, so the first reported mode always
     * passes the change check.
     */
    private var lastPowerMode = 0
    var POWER_MODE_ACCOFF = 1;
    var POWER_MODE_SLEEP = 2;
    var POWER_MODE_NORMAL = 3;
    private object Holder {
        val INSTANCE = UsageModeManager()
    }

    companion object {
        val instance: UsageModeManager
            get() = Holder.INSTANCE
    }
    fun start(){
        AdapterManager.get().usageModeAdapter.start()
    }
    fun usageModeChangeEvent(mode: Int,isInit:Boolean = false) {
        LogUtils.d(TAG, "onChangeEvent: UsageModeCallBack --> $mode , isInit = $isInit")
        if (lastPowerMode != mode) {
            lastPowerMode = mode
            // Only POWER_MODE_ACCOFF (1) and POWER_MODE_SLEEP (2) give false; POWER_MODE_NORMAL
            // and any other value, e.g. 5, go to the else branch and give true.
            if (mode == POWER_MODE_ACCOFF || mode == POWER_MODE_SLEEP) {
                LogUtils.d(TAG, "onChangeEvent: UsageModeCallBack --> setNormalMode(false)")
                val wppManager = WPPManager.get()
                // When isInit is true, the UI adapter is set directly even if a WPPManager exists.
                if (wppManager != null && !isInit){
                    wppManager.modeChange(false)
                }else{
                    AdapterManager.get().uiAdapter.setIsNormalModel(false)
                }

            } else {
                LogUtils.d(TAG, "onChangeEvent: UsageModeCallBack --> setNormalMode(true)")
                val wppManager = WPPManager.get()
                if (wppManager != null && !isInit){
                    wppManager.modeChange(true)
                }else{
                    AdapterManager.get().uiAdapter.setIsNormalModel(true)
                }
            }
        }
    }
}
