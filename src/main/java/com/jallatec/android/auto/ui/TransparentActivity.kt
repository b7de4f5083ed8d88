/*
 * Shows an invisible activity that closes itself on a tap, or once the window manager callback,
 * registered at the end of onCreate, reports the window as visible.
 */
package com.jallatec.android.auto.ui

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jallatec.android.auto.base.utils.LogUtils

/**
 * 透明Activity，注册窗口管理器回调，窗口可见时关闭自身
 *
 */
class TransparentActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "TransparentActivity"
    }

    private val managerCallback = object : AndroidAutoWindowManager.AAWindowManagerCallback {
        override fun onWindowVisible(isShow: Boolean) {
            if (isShow) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val textView = TextView(this);
        setContentView(textView)
        // Alpha 0 hides the view while it still takes clicks, so a tap anywhere on it exits.
        textView.alpha=0f
        textView.setOnClickListener {
            LogUtils.d(TAG,"exit TransparentActivity")
            finish()
        }
        AndroidAutoWindowManager.get().registerAAWindowManagerCallback(managerCallback)
    }
}
