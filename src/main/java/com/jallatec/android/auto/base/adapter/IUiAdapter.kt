/*
 * Describes the head-unit-specific UI behaviour and identity data the projection app needs: window
 * type and title, system UI flags, status and action bar hiding, a guide overlay, required
 * permissions, video projection configuration and a Bluetooth intent. OnHideListener carries hide
 * requests back to the app. CarInfoUtils reads make, model, modelYear, huModel and
 * headUnitSoftwareVersion from this interface to build the car description.
 */
package com.jallatec.android.auto.base.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window

import com.jallatec.android.auto.projection.display.VideoProjectionConfig

interface IUiAdapter {


    fun hideStatusBar(rootView: View?)


    val model: String

    fun setWindowType(window: Window?, context: Context)

    val windowType: Int


    val windowParamsTitle: String

    fun registerHideListener(listener: OnHideListener?)


    fun syncConnectStatus(connected_foreground: Boolean)

    fun initGuide(activity: Activity?): Boolean

    val make: String

    fun setGuideVisibility(visibility: Int)

    fun necessaryPermissions(): Array<String>

    val modelYear: Int

    val huModel: String

    val headUnitSoftwareVersion: String

    fun isNormalModel(): Boolean

    fun setIsNormalModel(normalModel: Boolean)

    val systemUiVisibilityFlags: Int


    val isAndroidAutoEnable: Boolean

    val videoProjectionConfig: VideoProjectionConfig


    fun needTransparentActivity(): Boolean

    fun hideActionBar(): Boolean
    interface OnHideListener {
        fun shouldHide(hide: Boolean)
    }

    val blueToothIntent: Intent?


    fun isAvmActive(): Boolean
}
