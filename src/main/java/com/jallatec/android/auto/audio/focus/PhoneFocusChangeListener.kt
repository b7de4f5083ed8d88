/*
 * Callback contract for phone focus state changes, with a flag saying whether the car can duck.
 */
package com.jallatec.android.auto.audio.focus

interface PhoneFocusChangeListener {

    fun onPhoneFocusChange(state: Int, carCanDuck: Boolean)
}
