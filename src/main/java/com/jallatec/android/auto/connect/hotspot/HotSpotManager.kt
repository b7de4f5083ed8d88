/*
 * Manages the device's soft access point and gives the wireless projection protocol its SSID,
 * passphrase, BSSID and address. One lazily created instance registers a SoftApCallback when it is
 * constructed. Once the access point reports enabled, the callback captures the current
 * configuration into mWifiPointInfo, persists it through SPManager, and starts the TCP explorer.
 * The provider's getters prefer mWifiPointInfo, fall back to the persisted values, and return an
 * empty string when neither has one. getSoftApConfiguration builds a 5 GHz WPA3-transition
 * configuration from the current, stored, default or generated values.
 */
package com.jallatec.android.auto.connect.hotspot

import android.car.CarProjectionManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.SoftApCapability
import android.net.wifi.SoftApConfiguration
import android.net.wifi.SoftApInfo
import android.net.wifi.WifiClient
import android.net.wifi.WifiManager
import android.text.TextUtils

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.car.CarManager
import com.jallatec.android.auto.base.repository.sp.SPManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.connect.wireless.WPPManager
import com.google.android.projection.proto.WifiDiscoveryProtos
import com.google.android.projection.protocol.WirelessProjectionProtocol

import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Arrays
import java.util.Locale

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * The constructor is private, so the only instance is SingletonHolder.INSTANCE, reached through
 * get().
 */
class HotSpotManager private constructor() {
    /**
     * Stays null until CarManager reports the car service available; until then
     * getAvailableWifiChannels returns its fixed list.
     */
    private var mCarProjectionManager: CarProjectionManager? = null
    private val CHAR_LOWER: String = "abcdefghijklmnopqrstuvwxyz"
    private val CHAR_UPPER: String = CHAR_LOWER.uppercase(Locale.getDefault())
    private val NUMBER: String = "0123456789"
    private val OTHER_CHAR: String = "!@#\$%&*()_+-=[]?"
    /**
     * The alphabet has 26 lowercase, 26 uppercase, 10 digit and 16 symbol characters, 78 in all.
     */
    private val PASSWORD_ALLOW_BASE: String = CHAR_LOWER + CHAR_UPPER + NUMBER + OTHER_CHAR
    private val random: SecureRandom = SecureRandom()
    /**
     * This matches the 12-character minimum in validatePassword, so a generated password passes
     * the length check.
     */
    private val lengthOfPwd: Int = 12
    /**
     * Only onStateChanged writes this, on executor threads, and isWifiApEnabled reads it.
     */
    private var mApState = WifiManager.WIFI_AP_STATE_DISABLED
    /**
     * Set only by startWifiAccessPoint; stopWifiAccessPoint does not clear it, so the provider
     * keeps returning the last captured values.
     */
    private var mWifiPointInfo: WifiPointInfo? = null

    /**
     * Each getter returns the live capture first, then the persisted value; the BSSID may also
     * come from onConnectedClientsChanged.
     */
    @JvmField val provider: WirelessProjectionProtocol.WifiProjectionInfoProvider =
        object : WirelessProjectionProtocol.WifiProjectionInfoProvider {

            // A null or empty captured BSSID falls through to SPManager, and an empty string is
            // returned if that is empty too.
            override fun getBssid(): String {
                if (mWifiPointInfo != null && !TextUtils.isEmpty(mWifiPointInfo?.bssid)) {
                    return mWifiPointInfo?.bssid ?: ""
                } else {
                    if (!TextUtils.isEmpty(SPManager.get().getWifiBssid())) {
                        LogUtils.d(false, TAG,
                            "getBssid: SPManager.get().getWifiBssid() ${SPManager.get().getWifiBssid()}")
                        return SPManager.get().getWifiBssid()!!
                    }
                }
                return ""
            }

            // Same order as getBssid: captured passphrase, then stored passphrase, then an empty
            // string.
            override fun getPassword(): String {
                if (mWifiPointInfo != null && !TextUtils.isEmpty(mWifiPointInfo?.password)) {
                    return mWifiPointInfo?.password ?: ""
                } else {
                    if (!TextUtils.isEmpty(SPManager.get().getWifiPassword())) {
                        LogUtils.d(false, TAG,
                            "getPassword: SPManager.get().getWifiPassword()")
                        return SPManager.get().getWifiPassword()!!
                    }
                }
                return ""
            }

            // When WifiUtils reports no host IP, the wildcard address is returned with the same
            // TCP_PORT instead of failing.
            override fun getProjectionPortInfo(): InetSocketAddress {
                val hostIp = WifiUtils.getHostIp()
                return if (!TextUtils.isEmpty(hostIp)) {
                    InetSocketAddress(hostIp, TCP_PORT)
                } else {
                    InetSocketAddress("0.0.0.0", TCP_PORT)
                }
            }

            // This fixed value is reported whatever security type the access point actually uses.
            override fun getSecurityMode(): WifiDiscoveryProtos.WifiSecurityMode {
                return WifiDiscoveryProtos.WifiSecurityMode.WPA2_WPA3_PERSONAL
            }

            // Same order as getBssid: captured SSID, then stored SSID, then an empty string.
            override fun getSsid(): String {
                if (mWifiPointInfo != null && !TextUtils.isEmpty(mWifiPointInfo?.ssid)) {
                    return mWifiPointInfo?.ssid ?: ""
                } else {
                    if (!TextUtils.isEmpty(SPManager.get().getWifiSsid())) {
                        LogUtils.d(false, TAG,
                            "getWifiSsid: SPManager.get().getWifiSsid() ${SPManager.get().getWifiSsid()}")
                        return SPManager.get().getWifiSsid()!!
                    }
                }
                return ""
            }
        }

    /**
     * Positions 0 to 2 are one lowercase letter, one uppercase letter and one digit, so the result
     * always satisfies validatePassword. The remaining positions are drawn from the full
     * 78-character alphabet.
     */
    private fun generateRandomPassword(): String {
        val stringBuilder = StringBuilder(lengthOfPwd)
        stringBuilder.append(CHAR_LOWER[random.nextInt(CHAR_LOWER.length)])
        stringBuilder.append(CHAR_UPPER[random.nextInt(CHAR_UPPER.length)])
        stringBuilder.append(NUMBER[random.nextInt(NUMBER.length)])

        // For i from 3 to 11 this adds 9 characters, giving 12 in total.
        for (i in 3 until lengthOfPwd) {
            val nextInt = random.nextInt(PASSWORD_ALLOW_BASE.length)
            stringBuilder.append(PASSWORD_ALLOW_BASE[nextInt])
        }
        return stringBuilder.toString()
    }

    private val mWifiManager: WifiManager

    private val mConnectivityManager: ConnectivityManager

    /**
     * A password is accepted when it has at least 12 characters with at least one lowercase
     * letter, one uppercase letter and one digit; symbols are optional. For example,
     * "abcdefgh1234" fails because it has no uppercase letter, while "Abcdefgh1234" passes.
     */
    private fun validatePassword(password: String?): Boolean {
        return when {
            TextUtils.isEmpty(password) -> {
                LogUtils.d(TAG, "validatePassword: password is empty")
                false
            }

            // TextUtils.isEmpty is true for null, so this branch only sees a non-null password.
            password!!.length < 12 -> {
                LogUtils.d(TAG, "validatePassword: password length is less than 12")
                false
            }

            else -> {
                val isMatch = password.matches(Regex(".*[a-z].*")) &&
                    password.matches(Regex(".*[A-Z].*")) &&
                    password.matches(Regex(".*\\d.*"))
                LogUtils.d(false, TAG, "validatePassword: isMatch $isMatch")
                return isMatch
            }
        }
    }

    /**
     * The callback runs on the cached thread pool passed in init, not on the thread that calls
     * this class.
     */
    private val callback: WifiManager.SoftApCallback =
        object : WifiManager.SoftApCallback {
            override fun onStateChanged(state: Int, failureReason: Int) {
                super.onStateChanged(state, failureReason)
                LogUtils.i(TAG, "onStateChanged state = $state")
                // The state is stored before the check below, because startWifiAccessPoint does
                // nothing unless isWifiApEnabled already sees ENABLED.
                mApState = state
                if (state == WifiManager.WIFI_AP_STATE_ENABLED) {
                    startWifiAccessPoint()
                    WPPManager.get().startWppTcpExplorer()
                }
            }

            override fun onBlockedClientConnecting(client: WifiClient, blockedReason: Int) {
                super.onBlockedClientConnecting(client, blockedReason)
                LogUtils.i(TAG, "onBlockedClientConnecting")
            }

            override fun onCapabilityChanged(softApCapability: SoftApCapability) {
                super.onCapabilityChanged(softApCapability)
                LogUtils.i(TAG, "onCapabilityChanged")
            }

            // The reported BSSID is persisted here, so getBssid has a stored fallback even before
            // any capture.
            override fun onConnectedClientsChanged(info: SoftApInfo, clients: MutableList<WifiClient>) {
                super.onConnectedClientsChanged(info, clients)
                if (info.bssid != null && !TextUtils.isEmpty(info.bssid.toString())) {
                    SPManager.get().setWifiBssid(info.bssid.toString())
                }
                LogUtils.i(false, TAG, "onConnectedClientsChanged ${info.bssid}")
            }

            // The explorer is restarted on info changes only while the last known state is
            // ENABLED.
            override fun onInfoChanged(softApInfoList: MutableList<SoftApInfo>) {
                super.onInfoChanged(softApInfoList)
                LogUtils.i(TAG, "onInfoChanged")
                if (mApState == WifiManager.WIFI_AP_STATE_ENABLED) {
                    WPPManager.get().startWppTcpExplorer()
                }
            }
        }

    /**
     * SSID order is current, stored, then AP_DEFAULT_SSID. For example, an empty current SSID with
     * "MyAp" stored gives "MyAp", and with nothing stored gives the default. The passphrase is the
     * current one if valid, otherwise the stored one as is, otherwise a new generated one.
     */
    private fun getSoftApConfiguration(): SoftApConfiguration {
        val softApConfiguration = mWifiManager.softApConfiguration
        val configBuilder: SoftApConfiguration.Builder = SoftApConfiguration.Builder()
        LogUtils.d(TAG, "getSoftApConfiguration not null: reset")
        val ssid = softApConfiguration.ssid
        val password = softApConfiguration.passphrase
        if (TextUtils.isEmpty(ssid)) {
            val validationSsid = TextUtils.isEmpty(SPManager.get().getWifiSsid())
            if (!validationSsid) {
                configBuilder.setSsid(SPManager.get().getWifiSsid())
            } else {
                configBuilder.setSsid(AP_DEFAULT_SSID)
            }
        } else {
            configBuilder.setSsid(ssid)
        }
        val isPasswordValid = validatePassword(password)
        if (isPasswordValid) {
            configBuilder.setPassphrase(password, SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION)
        } else {
            if (TextUtils.isEmpty(SPManager.get().getWifiPassword())) {
                configBuilder.setPassphrase(generateRandomPassword(),
                    SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION)
            } else {
                // The stored password is applied without going through validatePassword.
                configBuilder.setPassphrase(SPManager.get().getWifiPassword(),
                    SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION)
            }
        }
        // The 5 GHz band is required, together with WPA3 transition security and a valid
        // passphrase, for getWifiPointInfo to accept a configuration.
        configBuilder.setBand(SoftApConfiguration.BAND_5GHZ)

        return configBuilder.build()
    }

    /**
     * Kotlin runs property initializers in declaration order, so callback already exists here.
     * mWifiManager must be assigned before registerSoftApCallback, which is therefore the last
     * step. The !! throws if AndroidAutoApp.get() returns null.
     */
    init {
        CarManager.get().registerCarManagerCallback { available ->
            if (available) {
                mCarProjectionManager = CarManager.get().carProjectionManager
            }
        }
        mConnectivityManager = AndroidAutoApp.get()!!.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
        mWifiManager = AndroidAutoApp.get()!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        mWifiManager.registerSoftApCallback(ThreadPoolUtils.get().cachedThreadPool, callback)
    }

    /**
     * The result is not stored; it is a WifiPointInfo only when all three checks pass and null
     * otherwise.
     */
    private fun getWifiPointInfo(wifiManager: WifiManager): WifiPointInfo? {
        val softApConfiguration = wifiManager.softApConfiguration
        if (softApConfiguration.securityType == SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION &&
            softApConfiguration.band == SoftApConfiguration.BAND_5GHZ &&
            validatePassword(softApConfiguration.passphrase)
        ) {
            LogUtils.d(TAG, "getWifiPointInfo: softApConfiguration is valid")
            LogUtils.d(false, TAG, "getWifiPointInfo: softApConfiguration $softApConfiguration")
            return WifiPointInfo(softApConfiguration)
        } else {
            LogUtils.d(TAG, "getWifiPointInfo: softApConfiguration is not valid")
            LogUtils.d(false, TAG, "getWifiPointInfo: softApConfiguration is not valid " +
                "$softApConfiguration")
            return null
        }
    }

    /**
     * Each non-empty field overwrites its stored value on its own, and empty fields leave the
     * previous stored value. A null argument changes nothing.
     */
    private fun updateWifiPointInfo(wifiPointInfo: WifiPointInfo?) {
        if (wifiPointInfo != null) {
            LogUtils.d(false, TAG, "updateWifiPointInfo: wifiPointInfo $wifiPointInfo")
            if (!TextUtils.isEmpty(wifiPointInfo.ssid)) {
                SPManager.get().setWifiSsid(wifiPointInfo.ssid)
            }
            if (!TextUtils.isEmpty(wifiPointInfo.password)) {
                SPManager.get().setWifiPassword(wifiPointInfo.password)
            }
            if (!TextUtils.isEmpty(wifiPointInfo.bssid)) {
                SPManager.get().setWifiBssid(wifiPointInfo.bssid)
            }
        }
    }

    /**
     * The same fixed list is returned when the projection manager is not yet available or reports
     * no channels.
     */
    fun getAvailableWifiChannels(band: Int): IntArray {
        if (mCarProjectionManager == null) {
            LogUtils.w(TAG, "CarProjectionManager is null")
            return intArrayOf(5745, 5765, 5785, 5805, 5180, 5200, 5220)
        }
        val availableChannels = mCarProjectionManager?.getAvailableWifiChannels(band)
        if (availableChannels.isNullOrEmpty()) {
            LogUtils.w(TAG, "no available channels")
            return intArrayOf(5745, 5765, 5785, 5805, 5180, 5200, 5220)
        }
        val availableChannelsArray = IntArray(availableChannels.size)
        // The list is copied one element at a time into a primitive IntArray, unboxing each value.
        for (i in 0 until availableChannels.size) {
            availableChannelsArray[i] = availableChannels[i]
        }
        LogUtils.w(false, TAG, "getAvailableWifiChannels = ${Arrays.toString(availableChannelsArray)}")
        return availableChannelsArray
    }

    /**
     * ENABLING also counts, so callers treat an access point that is still starting as on.
     */
    fun isWifiApEnabled(): Boolean {
        LogUtils.d(TAG, "isWifiApEnabled: mApState $mApState")
        return mApState == WifiManager.WIFI_AP_STATE_ENABLED ||
            mApState == WifiManager.WIFI_AP_STATE_ENABLING
    }

    /**
     * This does not turn the access point on. It only captures and persists the configuration when
     * the access point is on, uses WPA3 transition security and has a valid passphrase; otherwise
     * mWifiPointInfo keeps its earlier value.
     */
    fun startWifiAccessPoint() {
        if (isWifiApEnabled()) {
            val softApConfiguration = mWifiManager.softApConfiguration
            if (softApConfiguration.securityType == SoftApConfiguration.SECURITY_TYPE_WPA3_SAE_TRANSITION &&
                validatePassword(softApConfiguration.passphrase)
            ) {
                LogUtils.d(TAG, "startWifiAccessPoint: isWifiApEnabled true  " +
                    "and SoftApConfiguration valid")
                LogUtils.d(false, TAG, "startWifiAccessPoint: softApConfiguration " +
                    "$softApConfiguration")
                mWifiPointInfo = WifiPointInfo(softApConfiguration)
                updateWifiPointInfo(mWifiPointInfo)
            } else {
                LogUtils.d(TAG, "startWifiAccessPoint: isWifiApEnabled true  " +
                    "and SoftApConfiguration invalid")
                LogUtils.d(false, TAG, "stopWifiAccessPoint: softApConfiguration is not valid " +
                    "$softApConfiguration")
            }
        }
    }

    fun stopWifiAccessPoint() {
        // The callback stays registered, so mApState follows the access point down and up again.
        mWifiManager.stopSoftAp()
    }

    companion object {

        /**
         * The first call constructs the instance, which also registers both callbacks.
         */
        @JvmStatic
        fun get(): HotSpotManager = SingletonHolder.INSTANCE

        private const val TAG = "HotSpotManager"

        private const val CHANNEL = 149

        /**
         * This is the port getProjectionPortInfo pairs with the host IP.
         */
        const val TCP_PORT = 20001

        const val AP_DEFAULT_SSID: String = "AndroidAp_9999"
    }

    /**
     * INSTANCE is created when this object is first accessed, which makes the singleton lazy.
     */
    object SingletonHolder {
        val INSTANCE: HotSpotManager = HotSpotManager()
    }
}
