/*
 * Process-wide store for a few settings in a private SharedPreferences file: the last
 * mobile-device and head-unit MAC addresses, Wi-Fi SSID, BSSID and password, and two boolean
 * flags. The single instance is built through SingletonHolder on first access via get(). Every
 * setter writes with apply(), so a later read sees the value at once while the disk write happens
 * in the background.
 */
package com.jallatec.android.auto.base.repository.sp

import android.content.Context
import android.content.SharedPreferences
import com.jallatec.android.auto.AndroidAutoApp

class SPManager private constructor() {

    companion object {
        private const val PREF_NAME = "android_auto_pref"
        private const val KEY_LAST_MD_MAC_ADDRESS = "last_md_mac_address"
        private const val KEY_HU_MAC_ADDRESS = "hu_mac_address"
        private const val KEY_WIFI_SSID = "wifi_ssid"
        private const val KEY_WIFI_BSSID = "wifi_bssid"
        private const val KEY_WIFI_PASSWORD = "wifi_password"
        private const val KEY_IS_AA_LAST = "is_aa_last"
        private const val KEY_IS_NORMAL_MODEL = "is_normal_model"

        @JvmStatic
        fun get(): SPManager = SingletonHolder.INSTANCE
    }

    object SingletonHolder {
        val INSTANCE = SPManager()
    }

    /**
     * Opened once when the singleton is built; AndroidAutoApp.get() must be non-null by the first
     * get() call, or the !! throws NullPointerException.
     */
    private val sharedPreferences: SharedPreferences = AndroidAutoApp.get()!!.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun setLastMdMacAddress(mdMacAddress: String?) {
        // Passing null to putString removes the key, so the getter then returns its default.
        sharedPreferences.edit().putString(KEY_LAST_MD_MAC_ADDRESS, mdMacAddress).apply()
    }

    /**
     * Obtains MD (MobileDevice) mac address.
     * @return           MD mac address
     */
    fun getLastMdMacAddress(): String? {
        // Returns "" when nothing is stored.
        return sharedPreferences.getString(KEY_LAST_MD_MAC_ADDRESS, "")
    }

    fun setHuMacAddress(macAddress: String?) {
        sharedPreferences.edit().putString(KEY_HU_MAC_ADDRESS, macAddress).apply()
    }

    /**
     * Get HU mac address.
     * @return
     */
    fun getHuMacAddress(): String? {
        // Unset returns the literal SKIP_THIS_BLUETOOTH rather than "", so an emptiness check
        // never treats this value as missing.
        return sharedPreferences.getString(KEY_HU_MAC_ADDRESS, "SKIP_THIS_BLUETOOTH")
    }

    fun setWifiSsid(wifiSsid: String?) {
        sharedPreferences.edit().putString(KEY_WIFI_SSID, wifiSsid).apply()
    }

    fun getWifiSsid(): String? {
        return sharedPreferences.getString(KEY_WIFI_SSID, "")
    }

    fun setWifiBssid(wifiBssid: String?) {
        sharedPreferences.edit().putString(KEY_WIFI_BSSID, wifiBssid).apply()
    }

    fun getWifiBssid(): String? {
        return sharedPreferences.getString(KEY_WIFI_BSSID, "")
    }

    fun setWifiPassword(password: String?) {
        sharedPreferences.edit().putString(KEY_WIFI_PASSWORD, password).apply()
    }

    fun getWifiPassword(): String? {
        return sharedPreferences.getString(KEY_WIFI_PASSWORD, "")
    }

    fun isAaLast(): Boolean {
        // Defaults to true until setAaLast stores a value.
        return sharedPreferences.getBoolean(KEY_IS_AA_LAST, true)
    }

    fun setAaLast(isAaLast: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_IS_AA_LAST, isAaLast).apply()
    }

    fun setNormalModel(isNormalModel: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_IS_NORMAL_MODEL, isNormalModel).apply()
    }

    fun isNormalModel(): Boolean {
        // Also defaults to true when never written.
        return sharedPreferences.getBoolean(KEY_IS_NORMAL_MODEL, true)
    }
}
