/*
 * Models a boolean test on one value, with default methods that combine tests and static factories
 * that build them. and, or and negate wrap this instance, and another predicate where given, in
 * new Predicate objects. The private methods hold the evaluation for and, or, negate and the two
 * equality checks, and the static methods a to e each forward to one of them so that code outside
 * the interface can reach those private bodies.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import java.util.Objects;

/**
 * 说明：断言接口（返回true 或 false）
 * 特点：
 *      1. 存在至少一个抽象方法。
 *      2. 支持多个非抽象方法(用default关键字修饰)。
 * 作用：用于条件处理，类似三元运算符，逻辑运算等操作！
 *      用于让传入的某个数据记性判断, 类似if语句一样, 对某个数据进行邏輯判断处理.
 */
@SuppressLint("UnknownNullness")
public interface Predicate<T> {

	@SuppressLint("MissingNullability")
	static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object targetRef) {
		// Picks between two separately built predicates based on whether targetRef is null, so the
		// second branch only ever receives a non-null reference.
		return (targetRef == null) ? new androidx.core.content.b_2(11) : new b_2(0, targetRef);
	}

	private boolean _lambda$and$0(Predicate other, Object t) {
		// && short-circuits, so other is never asked when this predicate already returns false.
		return test((T) t) && other.test(t);
	}

	private static boolean _lambda$isEqual$3(Object r) {
		return Objects.isNull(r);
	}

	private static boolean _lambda$isEqual$4(Object obj0, Object obj1) {
        // Calls equals on obj0, so obj0 must not be null here.
        return obj0.equals(obj1);
    }

	private boolean _lambda$negate$1(Object t) {
		return !test((T) t);
	}

	private boolean _lambda$or$2(Predicate other, Object t) {
		return test((T) t) || other.test(t);
	}

	@SuppressLint("MissingNullability")
	static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> target) {
		// A null target fails here with NullPointerException before negate is reached.
		Objects.requireNonNull(target);
		return (Predicate<T>) target.negate();
	}

	boolean test(T t);

	@SuppressLint("MissingNullability")
	default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> other) {
		Objects.requireNonNull(other);
		return new a_2(this, other, 1);
	}

	@SuppressLint("MissingNullability")
	default Predicate<T> negate() {
		return new b_2(1, this);
	}

	@SuppressLint("MissingNullability")
	default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> other) {
		Objects.requireNonNull(other);
		return new a_2(this, other, 0);
	}

	/**
	 * Private interface methods are reachable only inside the interface, so a to e pass their
	 * arguments through unchanged to give outside code access to them.
	 */
	static boolean a(Predicate instance, Predicate other, Object t) {
		return instance._lambda$or$2(other, t);
	}

	static boolean b(Predicate instance, Predicate other, Object t) {
		return instance._lambda$and$0(other, t);
	}

	static boolean c(Object t) {
		return _lambda$isEqual$3(t);
	}

	static boolean d(Predicate instance, Object t) {
		return instance._lambda$negate$1(t);
	}

	static boolean e(Object r, Object o) {
		return _lambda$isEqual$4(r, o);
	}

}
