/*
 * Runs a Bluetooth RFCOMM listener on a fixed service UUID and accepts incoming connections one at
 * a time on a cached thread pool. Each accepted socket is added to a list and passed to the
 * constructor callback. Each accept is a separate task whose Guava callback resubmits the same
 * task, so the loop continues until an IllegalStateException, NullPointerException or IOException
 * stops it. The volatile server socket is the shared state: startRfcommServer does nothing while
 * it is set, and shutdownRfcommServer clears it so a later start can open a new one.
 * removeBluetoothSocket and teardown close accepted sockets, and teardown also stops the listener.
 */
package com.jallatec.android.auto.connect.wireless

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.os.PowerManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors
import java.io.IOException
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable

/**
 * mCallback runs on an executor thread for each accepted socket, after that socket has been added
 * to the list.
 */
class BluetoothExplorer(context: Context?, private val mCallback: Function1<BluetoothSocket, Unit>) {
    interface BluetoothSocketCallback {
        fun callback(socket: BluetoothSocket?)
    }

    /**
     * The listening decorator makes submit return a ListenableFuture, which Futures.addCallback
     * needs; the accept callbacks also run on this pool.
     */
    private val mExecutorService = MoreExecutors.listeningDecorator(
        ThreadPoolUtils.get().cachedThreadPool
    )
    private val mBluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    /**
     * Holds accepted sockets until they are removed by address or by teardown.
     */
    private val list: MutableList<BluetoothSocket> = ArrayList()
    private val mWakeLock: PowerManager.WakeLock =
        (context!!.getSystemService("power") as PowerManager).newWakeLock(1, "BluetoothExplorer")

    /**
     * Volatile because accept tasks read it on pool threads while startRfcommServer and
     * shutdownRfcommServer write it from the caller's thread.
     */
    @Volatile
    private var mServerSocket: BluetoothServerSocket? = null
    private fun disconnectBluetoothSocket(bluetoothSocket: BluetoothSocket?) {
        if (bluetoothSocket != null) {
            try {
                LogUtils.w(
                    "BluetoothExplorer",
                    "disconnectBluetoothSocket: bluetoothSocket " + bluetoothSocket + " address =" + bluetoothSocket.remoteDevice.address + " isConnected = " + bluetoothSocket.isConnected
                )
                bluetoothSocket.close()
            } catch (e: IOException) {
                LogUtils.e(
                    "BluetoothExplorer",
                    StringBuilder("disconnectBluetoothSocket: ").append(e.message)
                        .toString()
                )
            }
        }
    }

    private fun shutdownRfcommServer() {
        // The field is copied to a local and set to null before closing, so a second call returns
        // early and startRfcommServer can open a new listener.
        val serverSocket = mServerSocket ?: return
        mServerSocket = null
        try {
            serverSocket.close()
        } catch (e: IOException) {
            LogUtils.e("BluetoothExplorer", "Error closing RFCOMM server, nothing to do", e)
        }
    }

    /**
     * Closes every socket whose remote address matches, so duplicate connections from one phone
     * all go; iterator.remove avoids a ConcurrentModificationException during the scan.
     */
    fun removeBluetoothSocket(address: String) {
        if (list.isEmpty()) {
            return
        }
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val bluetoothSocket = iterator.next()
            if (bluetoothSocket.remoteDevice.address == address) {
                iterator.remove()
                disconnectBluetoothSocket(bluetoothSocket)
            }
        }
        LogUtils.d(
            "BluetoothExplorer",
            StringBuilder("removeBluetoothSocket remain:").append(list.size).toString()
        )
    }

    @SuppressLint("MissingPermission")
    fun startRfcommServer() {
        // A listener already exists, so a second start adds no second accept loop.
        if (mServerSocket != null) {
            return
        }
        if (!mBluetoothAdapter.isEnabled) {
            LogUtils.e("BluetoothExplorer", "startRfcommServer onFailure")
            return
        }
        try {
            val uuid = KNOWN_UUID
            LogUtils.i(
                "BluetoothExplorer",
                "Starting Bluetooth RFCOMM listener on UUID: $uuid"
            )
            mServerSocket = mBluetoothAdapter.listenUsingRfcommWithServiceRecord(
                "Android Auto Bluetooth RFCOMM",
                uuid
            )
            // Each submission blocks on accept() for one incoming connection
            val serverLoop = Callable { acceptRfcommSocket(this) }
            // Captures this run's server socket so that a failure shuts down the listener only if
            // it has not already been cleared or replaced by a later start.
            val loopSocket = mServerSocket
            Futures.addCallback(
                mExecutorService.submit<BluetoothSocket>(serverLoop),
                object : FutureCallback<BluetoothSocket> {
                    // Resubmits the same callable with this same callback object; that is what
                    // makes the loop, one new accept per success or unexpected error.
                    fun continueServerLoop() {
                        Futures.addCallback(
                            mExecutorService.submit<BluetoothSocket>(serverLoop),
                            this,
                            mExecutorService
                        )
                    }

                    override fun onSuccess(bluetoothSocket: BluetoothSocket) {
                        LogUtils.d("BluetoothExplorer", "onSuccess: socket = $bluetoothSocket")
                        list.add(bluetoothSocket)
                        mCallback(bluetoothSocket)
                        continueServerLoop()
                    }

                    override fun onFailure(throwable: Throwable) {
                        LogUtils.d("BluetoothExplorer", "onFailure: throwable = $throwable")
                        // These errors end the loop. After teardown, a blocked accept throws
                        // IOException, or the !! in acceptRfcommSocket throws
                        // NullPointerException. mServerSocket is then null, which is not ===
                        // loopSocket, so the handler only returns.
                        if (throwable is IllegalStateException || throwable is NullPointerException || throwable is IOException) {
                            LogUtils.e("BluetoothExplorer", "RfcommServer onFailure")
                            if (mServerSocket === loopSocket) {
                                shutdownRfcommServer()
                            }
                            return
                        }
                        // Any other throwable is logged and accepting continues.
                        LogUtils.e("BluetoothExplorer", "Unexpected RFCOMM Error; continuing", throwable)
                        continueServerLoop()
                    }
                },
                mExecutorService
            )
        } catch (e: IOException) {
            LogUtils.e("BluetoothExplorer", "Couldn't start RFCOMM server", e)
        }
    }

    /**
     * Can run while an accept is blocked; closing the server socket is what makes that accept fail
     * and end the loop.
     */
    fun teardown() {
        shutdownRfcommServer()
        // The phones' accepted sockets are closed as well, so their handshakes end with the
        // listener.
        list.forEach { disconnectBluetoothSocket(it) }
        list.clear()
        // Releasing a reference-counted wake lock that is not held throws, so it is released only
        // when held.
        if (mWakeLock.isHeld) {
            mWakeLock.release()
        }
    }

    companion object {
        private val KNOWN_UUID = UUID.fromString("4de17a00-52cb-11e6-bdf4-0800200c9a66")
        private const val TAG = "BluetoothExplorer"

        /**
         * Reads the explorer's current server socket and blocks until a client connects. If the
         * field has been cleared, the !! throws, and onFailure treats that as terminal.
         */
        private fun acceptRfcommSocket(bluetoothExplorer: BluetoothExplorer): BluetoothSocket {
            val bluetoothSocket = bluetoothExplorer.mServerSocket!!.accept()
            LogUtils.d(
                "BluetoothExplorer",
                "startRfcommServer: accept bluetoothSocket is $bluetoothSocket"
            )
            return bluetoothSocket
        }
    }
}
