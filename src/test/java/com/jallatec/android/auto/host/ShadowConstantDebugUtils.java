package com.jallatec.android.auto.host;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric drops "final" from the static fields of the classes it instruments, so the car
 * library, which finds its property ids by looking for public static final int fields, would see
 * none and refuse every system property id. This reads them as public static int fields.
 */
@Implements(className = "com.android.car.internal.util.ConstantDebugUtils", isInAndroidSdk = false)
public class ShadowConstantDebugUtils {
    @Implementation
    protected static boolean isIntConstant(Field field) {
        int modifiers = field.getModifiers();
        return field.getType() == int.class && Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers);
    }
}
