/*
 * Dialog shown before connecting: setBtAddress supplies the device address and request flag, and
 * on start the dialog dismisses itself and hands both to TransportManager.
 */
package com.jallatec.android.auto.ui.dialog

import android.content.Context
import android.view.View

import com.jallatec.android.auto.R
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.transport.TransportManager

class DisclaimerDialog(context: Context) : AndroidAutoBaseDialog(context) {

    companion object {
        private const val TAG = "DisclaimerDialog"
    }

    // 开始连接时必须传入蓝牙地址
    private var mBtAddress: String? = null
    /**
     * Passed through to connectAndroidAuto; it stays true unless setBtAddress supplies another
     * value.
     */
    private var mNeedRequest: Boolean = true

    override fun setContainerView(): Int {
        return R.layout.dialog_disclaimer
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.bt_start).setOnClickListener {
            dismiss()
            LogUtils.d(TAG, "DisclaimerDialog bt_start click $mBtAddress")
            // With no address set, the start button only dismisses the dialog and no connection
            // begins.
            mBtAddress?.let {
                //开始连接AA
                TransportManager.get().connectAndroidAuto(it, mNeedRequest)
            }
        }
        view.findViewById<View>(R.id.bt_cancel).setOnClickListener { dismiss() }
    }

    fun setBtAddress(btAddress: String?, needRequest: Boolean) {
        this.mBtAddress = btAddress
        this.mNeedRequest = needRequest
    }
}
