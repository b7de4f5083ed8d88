/*
 * Supplies the projection transport with a TCP server socket on port 20001 and closes it on
 * request. getServerSocket creates the socket on the first call and reuses it afterwards. It binds
 * to the Wi-Fi host IP when WifiUtils reports one, and to all interfaces otherwise.
 * invalidateSocket and closeServerSocket close and drop the socket so a later call builds a new
 * one. An optional IAAServerSocketCall is told the bound address.
 */
package com.jallatec.android.auto.connect.transport.net

import android.text.TextUtils
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.hotspot.WifiUtils
import com.google.android.projection.transport.ServerSocketProvider
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

/**
 * 服务端
 */
class AAServerSocketProvider : ServerSocketProvider {
    private var mCall: IAAServerSocketCall? = null
    private var serverSocket: ServerSocket? = null

    fun closeServerSocket() {
        if (serverSocket != null) {
            if (!serverSocket!!.isClosed) {
                try {
                    serverSocket!!.close()
                } catch (e: IOException) {
                    LogUtils.i(TAG, "Failed to close server socket")
                }
                serverSocket = null
            }
        }
    }

    override fun getServerSocket(): ServerSocket {
        try {
            if (serverSocket == null) {
                val hostIp = WifiUtils.getHostIp()
                // TextUtils.isEmpty covers both null and an empty string, and either one falls
                // back to binding every interface.
                if (TextUtils.isEmpty(hostIp)) {
                    serverSocket = ServerSocket(TCP_PORT)
                    LogUtils.i(
                        false,
                        TAG,
                        "create ServerSocket success  listen on port:" + serverSocket!!.localPort
                    )
                } else {
                    serverSocket = ServerSocket(
                        TCP_PORT,
                        DEFAULT_BACKLOG,
                        InetAddress.getByName(hostIp)
                    )
                    LogUtils.i(
                        false,
                        TAG,
                        "create ServerSocket success  listen on port:" + serverSocket!!.localPort +
                                " hostIp:" + hostIp
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i(TAG, "create ServerSocket failed")
            // The failure is logged and rethrown, so the caller sees the original lookup or bind
            // exception while serverSocket stays null for the next attempt.
            throw e
        }
        // This runs on every call, not only when the socket is created; with the all-interfaces
        // bind, the reported address is the wildcard address rather than a Wi-Fi IP.
        if (mCall != null && serverSocket != null) {
            val localHostIp = serverSocket!!.inetAddress.hostAddress
            mCall!!.onUsingHostIp(localHostIp)
        }
        return serverSocket!!
    }

    override fun invalidateSocket() {
        closeServerSocket()
    }

    /**
     * 对于协商的会话方法 返回 IP 地址
     */
    interface IAAServerSocketCall {
        fun onUsingHostIp(hostIp: String)
    }

    fun setAAServerSocketCall(call: IAAServerSocketCall?) {
        mCall = call
    }

    companion object {
        private const val TAG = "AAServerSocketProvider"
        private const val TCP_PORT = 20001
        private const val DEFAULT_BACKLOG = 50
    }
}
