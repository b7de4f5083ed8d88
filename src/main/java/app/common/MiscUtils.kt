/*
 * Small stateless helpers: string concatenation into new or caller-owned StringBuilders, unsigned
 * arithmetic, calling a function on one element of an unsigned array, inserting a fresh list into
 * a map, building iterators, restoring a Canvas save level, and float/int scale arithmetic. No
 * state is shared between them and calls can come in any order. Helpers that take a StringBuilder
 * append to it in place, so the caller's builder keeps the added text afterwards.
 */
package app.common

import android.graphics.Canvas
import androidx.fragment.app.Fragment
import com.google.android.projection.proto.Protos
import kotlin.UByte
import kotlin.UByteArray
import kotlin.UInt
import kotlin.ULong
import kotlin.ULongArray
import kotlin.jvm.internal.Intrinsics

// region: string and value helpers
@Suppress("UNUSED")
object MiscUtils {
    /**
     * A null before is appended as the text "null", following StringBuilder.append(String?); ("a",
     * '=', "b") gives "a=b".
     */
    @JvmStatic
    fun appendParts(sb: StringBuilder, before: String?, sep: Char, after: String) {
        sb.append(before).append(sep).append(after)
    }

    /**
     * Returns the builder itself rather than a String, so the caller can keep appending to it.
     */
    @JvmStatic
    fun concatToBuilder(a: String, b: String): StringBuilder {
        return StringBuilder(a).append(b)
    }

    /**
     * b.toUInt() keeps the bits of b, so a negative b wraps: addUInt(5u, -1) turns -1 into
     * 4294967295u, and the sum wraps modulo 2^32 to 4u.
     */
    @JvmStatic
    fun addUInt(a: UInt, b: Int): UInt {
        return a.plus(b.toUInt())
    }

    /**
     * Uses the inclusive last element: (1..10, 3) gives 13. An empty range such as 5..1 still has
     * last = 1, which gives 4.
     */
    @JvmStatic
    fun rangeEndPlus(range: IntRange, i: Int): Int {
        return range.last + i
    }

    /**
     * An index outside arr throws before f runs. Otherwise f gets the unsigned value, so byte 0xFF
     * arrives as 255.
     */
    @JvmStatic
    fun invokeWithUByte(arr: UByteArray, index: Int, f: (UByte) -> Any?): Any? = f(arr[index])

    @JvmStatic
    fun invokeWithULong(arr: ULongArray, index: Int, f: (ULong) -> Any?): Any? = f(arr[index])

    @JvmStatic
    fun concatInt(s: String, value: Int): String = s + value

    @JvmStatic
    fun concatIntSuffix(s: String, value: Int, suffix: String): String = s + value + suffix

    /**
     * The Fragment is written through its toString().
     */
    @JvmStatic
    fun concatFragment(s: String, value: Fragment, suffix: String): String = s + value + suffix

    @JvmStatic
    fun concat(s1: String, s2: String): String = s1 + s2

    @JvmStatic
    fun concat3(s1: String, s2: String, s3: String): String = s1 + s2 + s3

    /**
     * Mutates sb and returns all of its contents, not only the part added here.
     */
    @JvmStatic
    fun appendIntChar(sb: StringBuilder, value: Int, ch: Char): String = sb.append(value).append(ch).toString()

    @JvmStatic
    fun appendStringChar(sb: StringBuilder, value: String, ch: Char): String = sb.append(value).append(ch).toString()

    @JvmStatic
    fun appendStrings(sb: StringBuilder, a: String, b: String): String = sb.append(a).append(b).toString()

    /**
     * Appends the enum constant's toString() into a fresh builder.
     */
    @JvmStatic
    fun navigationTypeBuilder(type: Protos.NavigationManeuver.NavigationType): StringBuilder =
        StringBuilder().append(type)

    @JvmStatic
    fun startBuilder(s1: String): StringBuilder = StringBuilder().append(s1)

    @JvmStatic
    fun startBuilderWithInt(s1: String, value: Int, s2: String): StringBuilder =
        StringBuilder().append(s1).append(value).append(s2)

    @JvmStatic
    fun startBuilderPair(s1: String, s2: String): StringBuilder = StringBuilder().append(s1).append(s2)

    @JvmStatic
    fun startBuilderTriple(s1: String, s2: String, s3: String): StringBuilder =
        StringBuilder().append(s1).append(s2).append(s3)

    /**
     * Always throws IllegalStateException, so it never returns a value.
     */
    fun get(): Any? {
        throw IllegalStateException()
    }
}
// endregion

// region: map-building helpers
fun putNewListLinked(map: LinkedHashMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
    // Any list already under key is replaced, not reused. In a LinkedHashMap a replaced key keeps
    // its original iteration position. The caller fills the returned list in place.
    val list = ArrayList<Any?>()
    map[key] = list
    return list
}

fun putNewList(map: MutableMap<Any?, ArrayList<Any?>>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()
    map[key] = list
    return list
}
// endregion

// region: iterator helpers
// Checks the receiver and the function for null, naming them by the given labels, then returns the iterator.
fun Iterable<*>?.iteratorChecked(label: String, action: Function1<*, *>?, name: String): Iterator<*> {
    Intrinsics.checkNotNullParameter(this, label)
    Intrinsics.checkNotNullParameter(action, name)
    // The !! cannot fail here, because checkNotNullParameter has already thrown for a null
    // receiver. action is checked but never called.
    return this!!.iterator()
}

/**
 * Both ends are inclusive: (3, 5) yields 3, 4, 5. If start > endInclusive, the iterator has no
 * elements.
 */
fun intRangeIterator(start: Int, endInclusive: Int): IntIterator {
    return (start..endInclusive).iterator()
}
// endregion

// region: canvas lifecycle
// The marker arguments are not used.
fun restoreCanvasCount(saveMarker1: Int, canvas: Canvas, level: Int, saveMarker2: Int) {
    // Pops canvas saves until the save count equals level. Android rejects a level below 1.
    canvas.restoreToCount(level)
}
// endregion

// region: bulk map population
fun putFourEntries(v1: Int, map: HashMap<String, Int>, k1: String, v2: Int, k2: String, v3: Int, k3: String, v4: Int, k4: String) {
    // Each value comes before its key in the parameter list. If keys repeat, the later put wins:
    // with k1 == k2, the map holds v2.
    map.set(k1, v1)
    map.set(k2, v2)
    map.set(k3, v3)
    map.set(k4, v4)
}
// endregion

// region: scale helpers
// (a - b) * scale + offset
@Suppress("NOTHING_TO_INLINE")
inline fun lerpScale(a: Float, b: Float, scale: Float, offset: Float): Float {
    // Example: a=10, b=4, scale=0.5, offset=1 gives 6 * 0.5 + 1 = 4.
    return (a - b) * scale + offset
}

// (a * b + c) * d
@Suppress("NOTHING_TO_INLINE")
inline fun multiplyAddScale(a: Int, b: Int, c: Int, d: Int): Int {
    // Int overflow wraps silently. (2, 3, 1, 4) gives (6 + 1) * 4 = 28.
    return (a * b + c) * d
}
// endregion
