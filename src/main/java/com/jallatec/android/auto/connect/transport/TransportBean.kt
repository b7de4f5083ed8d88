/*
 * Holds the state of one device link: its address, link type, projection state and bond flag, and
 * answers connection checks from the projection state.
 */
package com.jallatec.android.auto.connect.transport

class TransportBean {
    var deviceAddress:String?=null
    var linkType: Int
    var projectionState: Int // AA_CONNECTED:32
    var isBond: Boolean = false

    constructor() {
        this.linkType = 2
        this.projectionState = 30
    }


    constructor(deviceAddress: String?, projectionState: Int, linkType: Int) {
        this.deviceAddress = deviceAddress
        this.projectionState = projectionState
        this.linkType = linkType
        // Only this constructor derives isBond from the link type; linkType 2 makes it true, and
        // any other value leaves it false.
        if (linkType == 2) {
            isBond = true
        }
    }


    fun isGALConnected(): Boolean {
        return projectionState == 32
    }

    /**
     * Broader than isGALConnected, because 33 also counts, so a state of 33 is processing but not
     * connected.
     */
    fun isGALProcessing(): Boolean {
        return projectionState == 32 || projectionState == 33
    }

    override fun toString(): String {
        return "TransportBean{" +
                "deviceAddress='" + deviceAddress + '\'' +
                ", linkType=" + linkType +
                ", projectionState=" + projectionState +
                ", isBond=" + isBond +
                '}'
    }


}
