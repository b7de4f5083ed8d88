package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that AutoSafeParcelable writes and reads, under the given field id. subClass
 * names the element type of a list field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SafeParcelField {
    int value();

    Class<?> subClass() default SafeParcelable.class;
}
