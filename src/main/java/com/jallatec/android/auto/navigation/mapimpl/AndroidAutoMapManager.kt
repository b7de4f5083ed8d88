/*
 * Manages one connection to a navigation map API. init() creates the Android Auto client and its
 * MapClientInfo, gets an API object from MapApiProxy.FACTORY and starts it with
 * mMapApiClientCallback. When that callback reports readiness, it registers the client with the
 * API and records the outcome in mMapRegisterSucc. destroy() unregisters the client and clears all
 * fields and flags, so that init() can run again from a blank state. The ready and registered
 * states are kept in atomic booleans, which the register and unregister guards read before they
 * touch the API.
 */
package com.jallatec.android.auto.navigation.mapimpl

import android.content.Context
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.navigation.NavigationManager
import com.jallatec.eas.mapsdk.model.MapClientInfo
import com.jallatec.sdk.navi.model.base.NaviBaseModel
import com.jallatec.sdk.navi.model.base.NaviErrorModel
import java.util.concurrent.atomic.AtomicBoolean
import navi.client.MapApiProxy
import navi.client.NaviApiBase
import navi.listener.APIReadyListener

/**
 * Singleton reached through get(); the private constructor leaves SingletonHolder.INSTANCE as the
 * only instance.
 */
class AndroidAutoMapManager private constructor() {
    /**
     * Set only from onAPIReady and cleared by destroy(); registerMapClient and unregisterMapClient
     * refuse to call the API while it is false.
     */
    private val mMapApiReady by lazy { AtomicBoolean(false) }
    /**
     * Set to true only by a registration result that is neither null nor a NaviErrorModel; nothing
     * in this class reads it.
     */
    private val mMapRegisterSucc by lazy { AtomicBoolean(false) }
    /**
     * Created by init() from the proxy factory; it is null before init(), after destroy(), or when
     * the factory returns nothing.
     */
    private var mMapAPI: NaviApiBase? = null
    /**
     * Readable from outside but written only here: created in init() and cleared in destroy().
     */
    var aaMapClient: AndroidAutoMapClient? = null
        private set
    private var mMapClientInfo: MapClientInfo? = null

    companion object {
        private const val TAG = "AndroidAutoMapManager"

        fun get() = SingletonHolder.INSTANCE
    }

    object SingletonHolder {
        val INSTANCE = AndroidAutoMapManager()
    }

    private val mMapApiClientCallback = object : APIReadyListener {
        override fun onAPIReady(isReady: Boolean) {
            LogUtils.i(
                TAG,
                "onAPIReady MapApi : $isReady"
            )
            mMapApiReady.set(isReady)
            // NavigationManager is initialised on every callback, whether isReady is true or
            // false.
            NavigationManager.get().init()
            // Registration is tried only on a ready report; a not-ready report leaves
            // mMapRegisterSucc at its previous value.
            if (mMapApiReady.get()) {
                val registerResult =
                    registerMapClient(mMapClientInfo, aaMapClient)
                // A null result means registerMapClient bailed out because the API was missing or
                // not ready, or the API's registerMapClient returned null.
                if (registerResult == null) {
                    mMapRegisterSucc.set(false)
                    LogUtils.e(
                        TAG,
                        "registerMapClient failed, result is null"
                    )
                } else if (registerResult is NaviErrorModel) {
                    mMapRegisterSucc.set(false)
                    val errorCode = registerResult.errorCode
                    val errorMsg = registerResult.errorString
                    LogUtils.e(
                        TAG,
                        "registerMapClient failed, errorCode: $errorCode, errorMsg: $errorMsg"
                    )
                } else {
                    mMapRegisterSucc.set(true)
                    // Any result other than null or a NaviErrorModel is cast to MapClientInfo.
                    val modelInfo = registerResult as MapClientInfo
                    LogUtils.i(
                        TAG,
                        "registerMapClient success"
                    )
                    modelInfo.mapVendor
                }
            }
        }
    }


    private fun registerMapClient(
        model: MapClientInfo?,
        client: AndroidAutoMapClient?
    ): NaviBaseModel? {
        // Both conditions are needed: the API object must exist and its last readiness report must
        // have been true.
        if (mMapAPI == null || !mMapApiReady.get()) {
            LogUtils.e(
                TAG,
                "registerMapClient failed, mMapAPI is null or not ready"
            )
            return null
        }
        return mMapAPI!!.registerMapClient(model, client)
    }

    private fun unregisterMapClient(client: AndroidAutoMapClient?) {
        if (mMapAPI == null || !mMapApiReady.get()) {
            LogUtils.e(
                TAG,
                "unregisterMapClient failed, mMapAPI is null or not ready"
            )
            return
        }
        mMapAPI!!.unregisterMapClient(client)
    }

    fun destroy() {
        // The client is unregistered before mMapAPI is cleared because unregisterMapClient needs
        // the API; if the API was never ready, the unregister is skipped and only logged.
        if (mMapAPI != null) {
            unregisterMapClient(aaMapClient)
            mMapAPI = null
        }
        // The flags and client data are reset even when no API was created.
        mMapApiReady.set(false)
        mMapRegisterSucc.set(false)
        aaMapClient = null
        mMapClientInfo = null
    }

    /**
     * Restarts the existing API with the same callback and does nothing when the UI adapter
     * reports Android Auto disabled; init() must have set mMapAPI first, since the !! throws on
     * null.
     */
    fun initMapAPI(context: Context?) {
        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        LogUtils.i(
            TAG,
            "initMapAPI..."
        )
        mMapAPI!!.init(context, mMapApiClientCallback)
    }

    fun init(context: Context?) {
        // Client and info are created before init() is called because onAPIReady registers them
        // and may fire at any time after that.
        aaMapClient = AndroidAutoMapClient()
        mMapClientInfo = MapClientInfo()
        // The package name comes from the AndroidAutoApp instance; the !! throws if that instance
        // is not available yet.
        mMapClientInfo!!.packageName = (AndroidAutoApp.get()!!.packageName)
        // If the factory returns no client, init() is never called, onAPIReady never fires and the
        // API stays not ready.
        mMapAPI = MapApiProxy.FACTORY.create() as NaviApiBase?
        if (mMapAPI != null) {
            mMapAPI!!.init(context, mMapApiClientCallback)
        }
    }

    /**
     * Reflects the last onAPIReady report: false before the first report and after destroy().
     */
    fun isMapApiReady(): Boolean {
        return mMapApiReady.get()
    }

}
