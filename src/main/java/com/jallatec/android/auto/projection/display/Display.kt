/*
 * Holds projection state for one display id: its protocol video sink and input source, its viewing
 * distance, and dimensions that are filled in after construction.
 */
package com.jallatec.android.auto.projection.display

import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.InputSource
import com.google.android.projection.protocol.VideoSink

class Display(
    val displayId: Int,
    val videoSink: VideoSink,
    val inputSource: InputSource,
    var viewingDistance: Int
) {

    /**
     * Both stay 0 until a caller assigns them.
     */
    var width = 0
    var height = 0
    private var isInteractive = false
    private var initialKeyCode: Protos.KeyCode? = null
    val fps = 60

    /**
     * The text leaves out the sink, the input source and fps.
     */
    override fun toString(): String {
        return "Display{" +
                "displayId=" + displayId +
                ", viewingDistance=" + viewingDistance +
                ", width=" + width +
                ", height=" + height +
                '}'
    }
}
