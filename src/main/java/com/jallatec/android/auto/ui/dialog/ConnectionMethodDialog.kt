/*
 * Dialog that offers to open the Bluetooth settings page: cancel only dismisses it, while start
 * dismisses it and then launches that page by action and package.
 */
package com.jallatec.android.auto.ui.dialog

import android.content.Context
import android.content.Intent
import android.view.View

import com.jallatec.android.auto.R

class ConnectionMethodDialog(context: Context) : AndroidAutoBaseDialog(context) {

    companion object {
        /**
         * 打开蓝牙设置的action
         */
        const val PAGE_BLUETOOTH_SETTINGS =
            "com.flyme.auto.intent.action.ACTION_BLUETOOTH_SETTINGS"
        /**
         * 蓝牙包名
         */
        const val PACKAGE_BLUETOOTH = "com.flyme.auto.connectivitysettings"
    }

    override fun setContainerView(): Int {
        return R.layout.dialog_connection_method
    }

    override fun initView(view: View) {
        view.findViewById<View>(R.id.bt_cancel).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.bt_start).setOnClickListener {
            dismiss()
            val intent = Intent(PAGE_BLUETOOTH_SETTINGS)
            // Limits resolution of the action to the settings app named by PACKAGE_BLUETOOTH.
            intent.setPackage(PACKAGE_BLUETOOTH)
            // NEW_TASK lets startActivity work even when this dialog's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

}
