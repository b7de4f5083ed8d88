/*
 * Holds a mutable pair of float values, width and height, with toString printing both values.
 */
package com.jallatec.android.auto.projection.video

class FloatSize(
    @get:JvmName("getWidth")
    var width: Float,
    @get:JvmName("getHeight")
    var height: Float
) {
    override fun toString(): String {
        return "FloatSize{mWidth=$width, mHeight=$height}"
    }
}
