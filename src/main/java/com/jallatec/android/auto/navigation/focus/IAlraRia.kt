/*
 * Contract for claiming and giving up navigation focus, with an init and release lifecycle.
 */
package com.jallatec.android.auto.navigation.focus

import android.content.Context

interface IAlraRia {
    fun init(context: Context)
    fun release()
    fun requestAlraRia()
    fun abandonAlraRia()
}
