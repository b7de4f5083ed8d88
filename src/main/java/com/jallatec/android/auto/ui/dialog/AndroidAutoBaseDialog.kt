package com.jallatec.android.auto.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.jallatec.android.auto.R
import com.jallatec.android.auto.base.adapter.AdapterManager

/**
 * Base of the app's dialogs: inflates the subclass layout and hands the view to initView. The
 * dialogs are built on the application context, so the window takes the UI adapter's overlay type.
 */
abstract class AndroidAutoBaseDialog(context: Context) : Dialog(context, R.style.AndroidAutoDialog) {

    abstract fun setContainerView(): Int

    abstract fun initView(view: View)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(setContainerView(), null)
        setContentView(view)
        initView(view)
        AdapterManager.get().uiAdapter.setWindowType(window, context)
    }
}
