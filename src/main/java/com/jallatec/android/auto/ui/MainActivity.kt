/*
 * Entry activity that never stays open. If a session is already connected, it requests projected
 * video focus and finishes. Otherwise it collects the UI adapter's permissions that are not yet
 * granted, requests them, and only when all are granted runs initData. initData chooses a
 * connection dialog, a direct connection, or a separate device settings screen based on how many
 * devices are paired. Every path, and onStop, ends in finish. The registered window callback also
 * finishes the activity as soon as the Android Auto window is shown.
 */
package com.jallatec.android.auto.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.projection.display.DisplayManager
import com.jallatec.android.auto.service.ServiceUtil

class MainActivity : AppCompatActivity() {

    /**
     * Filled once in onCreate with only the permissions still denied at that moment.
     */
    private val requestPermissions = ArrayList<String>()

    /**
     * 监听窗口可见，finish
     */
    private val managerCallback = object : AndroidAutoWindowManager.AAWindowManagerCallback {
        // Only a shown window finishes the activity; a hide is ignored.
        override fun onWindowVisible(isShow: Boolean) {
            if (isShow) {
                finish()
            }
        }
    }

    private fun initData() {

        AndroidAutoWindowManager.get().registerAAWindowManagerCallback(managerCallback)

        val deviceList = DeviceManagement.get()?.getPairedAndroidAutoDeviceList()

        // A null list and an empty list both count as having no devices.
        val isEmptyDevice = null == deviceList || deviceList.isEmpty()

        /**
         * 作用：判断已配对设备数量，弹出不同 dialog；
         */
        if (isEmptyDevice) {
            DialogUtils.get().showConnectionMethodDialog()
        } else if (deviceList!!.size == 1) {
            // 1 个 AA 设备时，直接连接；
            val deviceAddress = deviceList[0]?.btAddress
            // A null entry or a missing address skips the connection, but the activity still
            // finishes.
            if (deviceAddress != null) {
                TransportManager.get().connectAndroidAuto(deviceAddress)
            }
        } else {
            // 2 个及其以上 AA 设备时，弹出设备管理界面；
            val deviceManageIntent = Intent(
                    "com.flyme.auto.intent.action.ACTION_BLUETOOTH_SETTINGS")
            deviceManageIntent.setPackage("com.flyme.auto.connectivitysettings")
            startActivity(deviceManageIntent)
        }
        // Runs after every branch, so the activity closes whatever dialog, connection or screen
        // was started.
        finish()
    }

    override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
        // Every generic motion event is also forwarded to DisplayManager, whose result is ignored;
        // the normal dispatch decides the return value.
        DisplayManager.get()!!.dispatchGenericMotionEvent(ev)
        return super.dispatchGenericMotionEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * 拦截先用，后添加权限
         */
        if (ServiceUtil.get().isConnected()) {
            // The literal matches the manager's REQUEST_VIDEO_FOCUS key, which is private to that
            // class's companion.
            AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_REQUEST_VIDEO_FOCUS")
            finish()
        } else {
            // 权限申请流程；
            for (permission in AdapterManager.get().uiAdapter.necessaryPermissions()) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(permission)
                }
            }

            LogUtils.d(TAG, StringBuilder("requestPermissions: ").append(requestPermissions).toString())
            if (requestPermissions.isEmpty()) {
                initData()
            } else {
                // The answer arrives in onRequestPermissionsResult under REQUEST_CODE.
                ActivityCompat.requestPermissions(this, requestPermissions.toTypedArray(), REQUEST_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == REQUEST_CODE) {

            // An empty grantResults array leaves this true, so initData runs.
            var allPermissionsGranted = true
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false
                    break
                }
            }

            if (allPermissionsGranted) {
                initData()
            } else {
                LogUtils.d(TAG, "allPermissionsGranted: " + allPermissionsGranted + ", finish...")
                finish()
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onStop() {
        super.onStop()
        // Finishing here means leaving the screen always ends the activity.
        finish()
    }

    companion object {

        private val TAG = "MainActivity"
        /**
         * Requests carrying any other code are passed to the superclass.
         */
        private val REQUEST_CODE = 1000
    }
}
