/*
 * Dialog that only inflates the loading layout; initView adds no listeners or content.
 */
package com.jallatec.android.auto.ui.dialog

import android.content.Context
import android.view.View

import com.jallatec.android.auto.R

class LoadingDialog(context: Context) : AndroidAutoBaseDialog(context) {

    override fun setContainerView(): Int {
        return R.layout.dialog_loading
    }

    override fun initView(view: View) {

    }
}
