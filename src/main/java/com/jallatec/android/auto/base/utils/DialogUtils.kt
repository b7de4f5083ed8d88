/*
 * Keeps one lazily built instance each of the loading, disclaimer and connection method dialogs in
 * a singleton reached through get(). Each show method builds its dialog on first use and then
 * reuses it. onConfigurationChanged dismisses all three and drops the references, so the next show
 * call builds fresh dialogs. Only showDisclaimer moves to the main thread itself; the other show
 * and hide calls act on the caller's thread.
 */
package com.jallatec.android.auto.base.utils

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.ui.dialog.ConnectionMethodDialog
import com.jallatec.android.auto.ui.dialog.DisclaimerDialog
import com.jallatec.android.auto.ui.dialog.LoadingDialog

class DialogUtils {
    private var mDisclaimerDialog: DisclaimerDialog? = null
    private var mLoadingDialog: LoadingDialog? = null
    private var mConnectionMethodDialog: ConnectionMethodDialog? = null

    /**
     * Nulling each field after the dismiss makes the matching show method construct a new dialog
     * the next time it runs.
     */
    fun onConfigurationChanged() {
        mLoadingDialog?.apply {
            if (isShowing) {
                this.dismiss()
            }
        }
        mLoadingDialog = null

        mDisclaimerDialog?.apply {
            if (isShowing) {
                this.dismiss()
            }
        }
        mDisclaimerDialog = null

        mConnectionMethodDialog?.apply {
            if (isShowing) {
                this.dismiss()
            }
        }
        mConnectionMethodDialog = null
    }

    fun showLoading() {
        if (mLoadingDialog == null) {
            // The !! throws if AndroidAutoApp.get() returns null, so the dialog is never built
            // without that object.
            mLoadingDialog = LoadingDialog(AndroidAutoApp.get()!!)
        }

        mLoadingDialog!!.show()
    }

    /**
     * The instance is kept, so a later showLoading shows the same dialog again instead of creating
     * another.
     */
    fun hideLoading() {
        mLoadingDialog?.apply {
            if (isShowing) {
                this.dismiss()
            }
        }
    }

    fun showDisclaimer(btAddress: String, needRequest: Boolean) {
        // Creating, setting up and showing the dialog all run inside the block posted to
        // HandlerUtil's main-thread handler. The dialog therefore appears after this call has
        // returned.
        HandlerUtil.mainHandler.post {
            if (mDisclaimerDialog == null) {
                mDisclaimerDialog = DisclaimerDialog(AndroidAutoApp.get()!!)
            }

            mDisclaimerDialog?.let {
                it.setBtAddress(btAddress, needRequest)
                it.show()
            }
        }
    }

    fun showConnectionMethodDialog() {
        if (mConnectionMethodDialog == null) {
            mConnectionMethodDialog = ConnectionMethodDialog(AndroidAutoApp.get()!!)
        }

        mConnectionMethodDialog!!.show()
    }

    object SingletonHolder {
        val INSTANCE: DialogUtils = DialogUtils()
    }

    companion object {
        @JvmStatic
        fun get(): DialogUtils {
            return SingletonHolder.INSTANCE
        }
    }
}
