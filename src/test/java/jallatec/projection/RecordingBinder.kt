package jallatec.projection

import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Plays a client's callback binder: checks the descriptor and keeps each call, decoded while its parcel is live. */
class RecordingBinder(private val descriptor: String, private val decode: (Int, Parcel) -> Any? = { _, _ -> null }) : Binder() {
    private val calls = LinkedBlockingQueue<Pair<Int, Any?>>()

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        data.enforceInterface(descriptor)
        calls.put(code to decode(code, data))
        reply?.writeNoException()
        return true
    }

    /** The next call with this code (others are dropped); the main looper runs while waiting. */
    fun next(code: Int): Any? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val call = calls.poll(20, TimeUnit.MILLISECONDS) ?: continue
            if (call.first == code) return call.second
        }
        throw AssertionError("no call $code on $descriptor")
    }

    companion object {
        /** One synchronous call on a service binder, as a client's proxy makes it; returns the reply after its exception header. */
        fun call(binder: IBinder, descriptor: String, code: Int, write: Parcel.() -> Unit = {}): Parcel {
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            data.writeInterfaceToken(descriptor)
            data.write()
            binder.transact(code, data, reply, 0)
            data.recycle()
            reply.setDataPosition(0)
            reply.readException()
            return reply
        }
    }
}
