/*
 * Named constants grouped in companion objects of annotation classes, which serve only as
 * namespaces and are read as, for example,
 * GeneralConst.ConnectErrorCode.CONNECT_CODE_NOT_SUPPORTED. The groups cover debug switches, unit
 * conversion factors, a speed threshold, connection error codes, a support flag, window event keys
 * and stop reasons. Each value is a const, so it is inlined where it is used, and changing one
 * takes effect only after the users are recompiled.
 */
package com.jallatec.android.auto

class GeneralConst {
    annotation class Switch {
        companion object {
            /**
             * All debug switches are false, so any code they guard stays off.
             */
            const val AUDIO_PLAYER_DBG = false
            const val AUDIO_PLAYER_DBG_TRACE = false

            const val PROJECTION_RENDER_DBG_TRACE = false
            const val PROJECTION_RENDER_ENABLE_DEBUG_LOG = false

            const val MAIN_SCREEN_DBG_LATENCY = false
        }
    }

    annotation class UnitConversion {
        companion object {
            /**
             * Multiply a length to convert it: 10 cm * 0.39370078 = 3.937 in. The millimetre
             * factor is one tenth of the centimetre one.
             */
            const val CENTIMETER_TO_INCHES = 0.39370078f
            const val MILLIMETER_TO_INCHES = 0.03937008f
        }
    }

    annotation class VehicleSpeed {
        companion object {
            /**
             * 30 km/h is 30000 m / 3600 s, which is about 8.333 m/s.
             */
            const val SPEED_30_MPS = 8.333334f //speed:30KM
        }
    }

    annotation class ConnectErrorCode {
        companion object {
            /**
             * The codes run consecutively from 1001 to 1013 without repeats, so each value
             * identifies one failure.
             */
            const val CONNECT_CODE_WIFI_ACCESS_POINT_NOT_ENABLED = 1001
            const val CONNECT_CODE_WIFI_GUIDE_USER_CHECK_PHONE = 1002
            const val CONNECT_CODE_WIFI_CONNECT_ERROR = 1003
            const val CONNECT_CODE_WIFI_CONNECT_ERROR_UNKNOWN = 1004
            const val CONNECT_CODE_WIFI_VERSION_RESPONSE_ERROR = 1005
            const val CONNECT_CODE_EMPTY_DEVICE_OR_INSTANCEID = 1006
            const val CONNECT_CODE_START_PROJECTON_RETURN_ERROR = 1007
            const val CONNECT_CODE_START_PROJECTON_UNKNOW_RESULT = 1008
            const val CONNECT_CODE_START_PROJECTON_EXCEPTION = 1009
            const val CONNECT_CODE_GAL_TCP_DISCONNECTED = 1010
            const val CONNECT_CODE_PROJECTON_LOADING_CANCEL = 1011
            const val CONNECT_CODE_NOT_SUPPORTED = 1012
            const val CONNECT_CODE_NOT_CURRENTLY_SUPPORTED = 1013
        }
    }

    annotation class SupportAA {
        companion object {
            /**
             * SUPPORT is 0 and NOT_SUPPORT is 1, so a nonzero value means unsupported. Do not read
             * it as a boolean.
             */
            const val NOT_SUPPORT = 1
            const val SUPPORT = 0
        }
    }

    annotation class AndroidAutoWindowKey {
        companion object {
            /**
             * Each key's string equals its constant name.
             */
            const val AA_WINDOW_REQUEST_VIDEO_FOCUS = "AA_WINDOW_REQUEST_VIDEO_FOCUS"
            const val AA_WINDOW_RELEASE = "AA_WINDOW_RELEASE"
            const val AA_WINDOW_CREATE = "AA_WINDOW_CREATE"
            const val AA_WINDOW_VISIBLE = "AA_WINDOW_VISIBLE"
            const val AA_WINDOW_INVISIBLE = "AA_WINDOW_INVISIBLE"
        }
    }

    /**
     * Only 1 and 2 are defined. 0 matches neither reason.
     */
    annotation class StopReason {
        companion object {
            /**
             * Stopped by user.
             */
            const val USER_SELECTION: Int = 1

            /**
             * Stopped by other reasons.
             */
            const val OTHER: Int = 2
        }
    }
}
