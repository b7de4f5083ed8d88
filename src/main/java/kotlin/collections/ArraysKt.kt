/*
 * Each companion method hands its arguments, sometimes with fixed extra values, to a single array
 * helper and returns its result; nothing is stored, so the methods may be called in any order.
 */
package kotlin.collections

import java.io.IOException

import kotlin.io.path.PathWalkOption

import kotlinx.coroutines.internal.`ExceptionsConstructorKt$createConstructor$$inlined$sortedByDescending$1`
import kotlinx.coroutines.internal.Symbol

/**
 * `ArraysKt` is a facade that forwards to `ArraysKt___ArraysKt` and `ArraysKt___ArraysJvmKt`.
 */
class ArraysKt private constructor() : ArraysKt___ArraysKt() {

    companion object {

        /**
         * True when some element equals option by equals; a null option matches a null element.
         */
        @JvmStatic
        fun a(elements: Array<Any?>, option: PathWalkOption?): Boolean {
            return ArraysKt___ArraysKt.contains(elements, option)
        }

        /**
         * Copies source from startIndex up to endIndex into destination at destinationOffset, e.g.
         * startIndex 1, endIndex 4, offset 0 fills destination[0..2] with source[1..3];
         * out-of-range indices throw.
         */
        @SinceKotlin("1.3")
        @JvmStatic
        fun b(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        @SinceKotlin("1.3")
        @JvmStatic
        fun c(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        /**
         * Object-array form, which copies references only, so destination shares element objects
         * with source.
         */
        @SinceKotlin("1.3")
        @JvmStatic
        fun d(source: Array<Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        @SinceKotlin("1.3")
        @JvmStatic
        fun e(source: ShortArray, destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            ArraysKt___ArraysJvmKt.copyInto(source, destination, destinationOffset, startIndex, endIndex)
        }

        // The last argument is the bit mask of parameters left at their defaults.
        @JvmStatic
        fun f(
            source: Array<Any?>?,
            destination: Array<Any?>?,
            destinationOffset: Int,
            startIndex: Int,
            endIndex: Int,
            mask: Int
        ) {
            ArraysKt___ArraysJvmKt.`copyInto$default`(source, destination, destinationOffset, startIndex, endIndex, mask, null)
        }

        /**
         * Sets each slot from fromIndex up to, not including, toIndex to symbol; e.g. range 2 to 5
         * overwrites indices 2, 3 and 4.
         */
        @JvmStatic
        fun g(elements: Array<Any?>, symbol: Symbol?, fromIndex: Int, toIndex: Int) {
            ArraysKt___ArraysJvmKt.fill(elements, symbol, fromIndex, toIndex)
        }

        /**
         * Differs from g by giving zero for both range indices with a fixed mask instead of caller
         * values.
         */
        @JvmStatic
        fun h(elements: Array<Any?>?, symbol: Symbol?) {
            ArraysKt___ArraysJvmKt.`fill$default`(elements, symbol, 0, 0, 6, null)
        }

        /**
         * Appends the elements to builder through transform, passing "<" and ">" in the prefix and
         * postfix slots with a fixed mask.
         */
        @JvmStatic
        fun i(elements: Array<Any?>?, builder: StringBuilder?, transform: ((Any?) -> CharSequence)?) {
            ArraysKt___ArraysKt.`joinTo$default`(elements, builder, null, "<", ">", 0, null, transform, 50, null)
        }

        /**
         * Builds one string from the bytes mapped by transform, with an empty string given as
         * separator.
         */
        @Throws(IOException::class)
        @JvmStatic
        fun j(bytes: ByteArray?, transform: ((Byte) -> CharSequence)?): String {
            return ArraysKt___ArraysKt.`joinToString$default`(bytes, "", null, null, 0, null, transform, 30, null)
        }

        @JvmStatic
        fun k(elements: Array<Any?>?): String {
            return ArraysKt___ArraysKt.`joinToString$default`(elements, null, null, null, 0, null, null, 63, null)
        }

        /**
         * Returns a new list ordered by comparator; the array itself stays unsorted.
         */
        @JvmStatic
        fun l(
            elements: Array<Any?>,
            comparator: `ExceptionsConstructorKt$createConstructor$$inlined$sortedByDescending$1`
        ): List<Any?> {
            return ArraysKt___ArraysKt.sortedWith(elements, comparator)
        }
    }
}
