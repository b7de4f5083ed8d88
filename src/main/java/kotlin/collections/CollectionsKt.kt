/*
 * Each companion method forwards to one collection helper; a, b, c, g and k change an argument in
 * place, the rest return new values, and nothing is stored between calls.
 */
package kotlin.collections

import android.bluetooth.BluetoothDevice

import java.util.EnumSet

import kotlin.sequences.Sequence

/**
 * `CollectionsKt` is a facade that forwards to `CollectionsKt___CollectionsKt`,
 * `CollectionsKt__MutableCollectionsKt` and `CollectionsKt__IterablesKt`.
 */
class CollectionsKt private constructor() : CollectionsKt___CollectionsKt() {

    companion object {

        @JvmStatic
        fun a(collection: MutableCollection<Any?>, elements: Iterable<Any?>) {
            CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
        }

        @JvmStatic
        fun b(collection: MutableCollection<Any?>, elements: Sequence<Any?>) {
            CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
        }

        @JvmStatic
        fun c(collection: MutableCollection<Any?>, elements: Array<Any?>) {
            CollectionsKt__MutableCollectionsKt.addAll(collection, elements)
        }

        /**
         * Returns the size when iterable is a Collection, otherwise 10; e.g. a 3-item list gives
         * 3.
         */
        @JvmStatic
        fun d(iterable: Iterable<Any?>): Int {
            return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, 10)
        }

        @JvmStatic
        fun e(list: List<BluetoothDevice?>, device: BluetoothDevice?): Boolean {
            return CollectionsKt___CollectionsKt.contains(list, device)
        }

        /**
         * Returns the list without its first count items: [a, b, c] with count 2 gives [c], a
         * count past the end gives an empty list, and a negative count throws.
         */
        @JvmStatic
        fun f(list: List<Any?>, count: Int): List<Any?> {
            return CollectionsKt___CollectionsKt.drop(list, count)
        }

        /**
         * Appends the items to builder with separator between them and returns that same builder.
         */
        @JvmStatic
        fun g(list: List<Any?>?, builder: StringBuilder?, separator: String?): Appendable {
            return CollectionsKt___CollectionsKt.`joinTo$default`(list, builder, separator, null, null, 0, null, null, 124, null)
        }

        // The last parameter is the bit mask of arguments left at their defaults.
        @JvmStatic
        fun h(
            iterable: Iterable<Any?>?,
            separator: String?,
            prefix: String?,
            postfix: String?,
            transform: ((Any?) -> CharSequence)?,
            mask: Int
        ): String {
            return CollectionsKt___CollectionsKt.`joinToString$default`(iterable, separator, prefix, postfix, 0, null, transform, mask, null)
        }

        /**
         * Throws NoSuchElementException when the list is empty.
         */
        @JvmStatic
        fun i(list: ArrayList<Any?>): Any? {
            return CollectionsKt___CollectionsKt.last(list)
        }

        /**
         * Gives the smallest item by natural order, or null for an empty list.
         */
        @SinceKotlin("1.4")
        @JvmStatic
        fun <T : Comparable<T>> j(list: ArrayList<T>): T? {
            return CollectionsKt___CollectionsKt.minOrNull_3(list)
        }

        /**
         * Removes from set each enum constant for which predicate returns false.
         */
        @JvmStatic
        fun <E : Enum<E>> k(set: EnumSet<E>, predicate: (E) -> Boolean) {
            CollectionsKt__MutableCollectionsKt.retainAll(set, predicate)
        }

        @JvmStatic
        fun <T : Comparable<T>> l(list: List<T>): List<T> {
            return CollectionsKt___CollectionsKt.sorted(list)
        }

        @JvmStatic
        fun m(list: List<Int>): IntArray {
            return CollectionsKt___CollectionsKt.toIntArray(list)
        }

        /**
         * Copies into a set that keeps first-seen order and drops repeats, e.g. [1, 2, 1] becomes
         * {1, 2}.
         */
        @JvmStatic
        fun <T> n(list: ArrayList<T>): Set<T> {
            return CollectionsKt___CollectionsKt.toSet(list)
        }

        /**
         * Pairs items by index and stops at the shorter input: [1, 2, 3] with [x, y] gives [(1,
         * x), (2, y)].
         */
        @JvmStatic
        fun <T, R> o(list: List<T>, other: ArrayList<R>): List<Pair<T, R>> {
            return CollectionsKt___CollectionsKt.zip(list, other)
        }
    }
}
