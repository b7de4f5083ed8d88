package app.common;

/**
 * This a functional interface whose functional method is {@link #apply(Object)}.
 *
 * @param <F> Type of the input object
 * @param <T> Type of the result object that is computed by the method {@link #apply}
 */
public interface Converter<F, T> {

	/**
	 * Applies the function on the {@code fromValue}.
	 *
	 * @param fromValue input object type, represented by {@code F}
	 * @return output object type, represented by {@code T}
	 */
	T apply(F fromValue);

}
