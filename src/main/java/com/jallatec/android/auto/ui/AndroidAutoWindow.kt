/*
 * Hosts the projection video in an overlay window added through WindowManager, with a centred
 * instruction text and a rerouting loading view laid on top. The window is built once by
 * createAndroidAutoWindow and then only moved between two precomputed layouts by the show and hide
 * methods, until releaseAndroidAutoWindow removes it. The overlay views are changed only through
 * posts to the main handler, so callers may invoke them from any thread.
 */
package com.jallatec.android.auto.ui

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.display.MainScreenProjectionManager

/**
 * Construction throws if mContext is null, because mWindowManager dereferences it at once.
 */
class AndroidAutoWindow(
    private val mContext: Context?,
    private val mKeyListener: View.OnKeyListener
) {
    private val mWindowManager: WindowManager  = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var mContainerFrameLayout: FrameLayout? = null
    private var mReroutingLoadingRoot: LinearLayout? = null
    private var mTvInstruction: TextView? = null
    private var mShowParams: WindowManager.LayoutParams? = null
    private var mHideParams: WindowManager.LayoutParams? = null
    init {
        initView()
    }

    /**
     * Builds both layout param sets up front, so show and hide only swap params and never rebuild
     * the window.
     */
    private fun initView() {
        val videoProjectionConfig = AdapterManager.get().uiAdapter.videoProjectionConfig
        //win_show
        mShowParams = WindowManager.LayoutParams().apply {
            format = PixelFormat.RGBA_8888;
            gravity = Gravity.TOP
            // The show layout leaves out FLAG_NOT_FOCUSABLE, so the window can take key focus and
            // mKeyListener receives keys. FLAG_NOT_TOUCH_MODAL lets touches outside the window
            // reach the windows behind it.
            flags = WindowManager.LayoutParams.FLAG_SCALED or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            val windowParamName = AdapterManager.get().uiAdapter.windowParamsTitle
            // The adapter title is applied only when it is non-empty; otherwise the default title
            // is kept.
            if (windowParamName.isNotEmpty()){
                title = windowParamName
            }
            FlymeLayoutParams.disableStatusBar(this, true)
            type = AdapterManager.get().uiAdapter.windowType
            width =  videoProjectionConfig.mainDisplayPixelWidth
            height = videoProjectionConfig.mainDisplayPixelHeight
            x = 0
            // The window starts one status bar height down, so it sits below the status bar.
            y = AdapterManager.get().uiAdapter.videoProjectionConfig.mainDisplayStatusBarPixelHeight
        }
        //win_hide
        mHideParams = WindowManager.LayoutParams().apply {
            format = PixelFormat.RGBA_8888;
            gravity = Gravity.START or Gravity.TOP
            // The hide layout adds FLAG_NOT_FOCUSABLE so the hidden window cannot keep input
            // focus.
            flags = WindowManager.LayoutParams.FLAG_SCALED or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            FlymeLayoutParams.disableStatusBar(this, false)
            width = 1
            height = 1
            type = AdapterManager.get().uiAdapter.windowType
            x = 0
            y = -1
        }
        LogUtils.d(TAG, "initView -> mShowParams.type${mShowParams!!.type}")
    }

    fun showAndroidAutoWindow(){
        // Does nothing until createAndroidAutoWindow has attached the container, so calling it
        // first has no effect.
        mContainerFrameLayout?.apply {
            if (parent != null){
                mWindowManager.updateViewLayout(mContainerFrameLayout, mShowParams)
                LogUtils.d(TAG, "showAndroidAutoWindow, show execute")
                AdapterManager.get().uiAdapter.hideStatusBar(mContainerFrameLayout)
            }
        }
    }

    /**
     * 不移除窗口，而是将其缩小为1x1像素并移到屏幕外
     */

    fun hideAndroidAutoWindow(){
        mContainerFrameLayout?.apply {
            if (parent != null){
                mWindowManager.updateViewLayout(mContainerFrameLayout, mHideParams)
                LogUtils.d(TAG, "hideAndroidAutoWindow, hide execute")
            }
        }
    }

    fun releaseAndroidAutoWindow(){
        mContainerFrameLayout?.apply {
            if (parent != null){
                // removeAllViews also detaches the texture view, so the next create can add it to
                // a fresh container without a parent conflict.
                mWindowManager.removeView(mContainerFrameLayout)
                removeAllViews()
                // Clearing the field is what lets createAndroidAutoWindow build a new window
                // later.
                mContainerFrameLayout = null
                LogUtils.d(TAG, "releaseAndroidAutoWindow, release execute")
            }
        }
    }

    /**
     * Does nothing if a container already exists, so repeated calls add only one window.
     */
    fun createAndroidAutoWindow(){
        mContainerFrameLayout?.apply {

        }?:run {
            mContainerFrameLayout = FrameLayout(mContext!!)
            MainScreenProjectionManager.get().textureView?.apply {
                // The texture view goes in at index 0, so the instruction and loading views added
                // later are drawn above it.
                mContainerFrameLayout?.addView(MainScreenProjectionManager.get().textureView, 0, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
            }
            mContainerFrameLayout?.setOnKeyListener(mKeyListener)
            // The container must be focusable in touch mode to hold focus, otherwise its key
            // listener would get no key events.
            mContainerFrameLayout?.isFocusableInTouchMode = true
            mContainerFrameLayout?.background = ColorDrawable(mContext.getColor(com.jallatec.android.auto.R.color.color_window_background))
            mWindowManager.addView(mContainerFrameLayout, mShowParams)
            LogUtils.d(TAG, "addAndroidAutoWindow, add execute");
            AdapterManager.get().uiAdapter.hideStatusBar(mContainerFrameLayout)
        }
    }

    fun hideInstruction(){
        // This check runs on the caller's thread, and runHideInstruction checks again on the main
        // thread.
        mTvInstruction?.apply {
            HandlerUtil.mainHandler.post { runHideInstruction() }
        }
    }
    fun showInstruction(){
        HandlerUtil.mainHandler.post { runShowInstruction() }
    }
    companion object {
        private const val TAG = "AAWindow"
    }
    private fun runHideInstruction() {
        // Clears the field only when the view was attached; a detached inflated view stays cached.
        mTvInstruction?.let {
            it.parent?.apply {
                (this as ViewGroup).removeView(mTvInstruction)
                mTvInstruction = null
                LogUtils.d(TAG, "hiedInstruction")
            }
        }
    }

    private fun runShowInstruction(){
        // Reuses the cached view, so it is inflated at most once while it is kept.
        mTvInstruction?.let {

        }?: run {
            mTvInstruction = LayoutInflater.from(mContext).inflate(com.jallatec.android.auto.R.layout.layout_instruction, null) as TextView
            LogUtils.d(TAG, "inflate Instruction")
        }
        // The view is added only if the container exists and the view has no parent. If the
        // container is missing, the inflated view stays cached and is added on a later call.
        if (mContainerFrameLayout != null && mTvInstruction != null && mTvInstruction?.parent == null){
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER
            mContainerFrameLayout?.addView(mTvInstruction, params)
            LogUtils.d(TAG, "showInstruction")
        }
    }
    /**
     * Any thread may call this, because the view change is posted to the main handler.
     */
    fun showReroutingLoading(show: Boolean) {
        HandlerUtil.mainHandler.post { runShowReroutingLoading(show) }
    }

    private fun runShowReroutingLoading(show: Boolean){
        if (show){
            mReroutingLoadingRoot?.let {

            }
            ?: run {
                mReroutingLoadingRoot = LayoutInflater.from(mContext).inflate(com.jallatec.android.auto.R.layout.dialog_loading, null) as LinearLayout
                LogUtils.d(TAG, "inflate dialog_loading")
            }
            //先从原来的父布局中移除
            mReroutingLoadingRoot?.apply {
                // The view is detached before it is added, because adding a child that already has
                // a parent throws IllegalStateException.
                parent?.apply {
                    (this as ViewGroup).removeView(mReroutingLoadingRoot)
                }
            }
            if (mContainerFrameLayout != null && mReroutingLoadingRoot != null){
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                mContainerFrameLayout?.addView(mReroutingLoadingRoot, params)
                LogUtils.d(TAG, "showReroutingLoading....")
            }
        }else{
            // The loading view is dropped only if it was attached; otherwise it stays cached for
            // the next show.
            mReroutingLoadingRoot?.let {
                it.parent?.apply {
                    (this as ViewGroup).removeView(mReroutingLoadingRoot)
                    mReroutingLoadingRoot = null
                    LogUtils.d(TAG, "hideReroutingLoading...")
                }
            }
        }
    }
}
