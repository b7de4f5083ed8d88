/*
 * Gives parcelable classes a reflection-based encoding. writeToParcel writes an object header,
 * then every SafeParcelField-annotated field declared in the class or any superclass, then closes
 * the header. SafeParcelCreator does the reverse: it builds an instance through the no-argument
 * constructor and lets SafeParcelUtil.readObject fill it from the parcel. A subclass only declares
 * annotated fields and a static CREATOR built from SafeParcelCreator.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public abstract class AutoSafeParcelable implements SafeParcelable {

    public static final class SafeParcelCreator<T extends SafeParcelable> implements Parcelable.Creator<T> {
        public final Class<T> targetClass;

        public SafeParcelCreator(Class<T> targetClass) {
            this.targetClass = targetClass;
        }

        @Override
        public final T createFromParcel(Parcel parcel) {
            try {
                Class<T> cls = this.targetClass;
                // If there is no no-argument constructor, the RuntimeException below is thrown;
                // any other failure, including one while reading, is wrapped with its cause.
                Constructor<T> declaredConstructor = cls.getDeclaredConstructor();
                boolean isAccessible = declaredConstructor.isAccessible();
                // The constructor is forced accessible so private constructors also work, and the
                // earlier flag is put back after reading.
                declaredConstructor.setAccessible(true);
                SafeParcelable createInstance = declaredConstructor.newInstance();
                SafeParcelUtil.readObject(createInstance, parcel);
                declaredConstructor.setAccessible(isAccessible);
                return (T) createInstance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("createObject() requires a default constructor.");
            } catch (Exception e) {
                throw new RuntimeException("Can't construct object", e);
            }
        }

        @Override
        public final T[] newArray(int size) {
            // Array.newInstance creates an array of the real target type, so the cast to T[] holds
            // at runtime.
            return (T[]) ((SafeParcelable[]) Array.newInstance(this.targetClass, size));
        }
    }

    public AutoSafeParcelable() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Class<?> cls = getClass();
        org.microg.safeparcel.SafeParcelWriter.writeObjectHeader(parcel);
        // Marks where the field data starts; finishObjectHeader receives it so the header can be
        // completed after all fields are written.
        int dataPosition = parcel.dataPosition();
        // Write every annotated field declared by this class and its superclasses
        while (cls != null) {
            Field[] declaredFields = cls.getDeclaredFields();
            int length = declaredFields.length;
            for (int index = 0; index < length; index++) {
                Field field = declaredFields[index];
                if (field.isAnnotationPresent(SafeParcelField.class)) {
                    // A field that fails is only logged under "SafeParcel" and skipped; the other
                    // fields are still written.
                    try {
                        SafeParcelUtil.writeField(this, parcel, field, flags);
                    } catch (Exception e) {
                        Log.w("SafeParcel", "Error writing field: " + e);
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        org.microg.safeparcel.SafeParcelWriter.finishObjectHeader(parcel, dataPosition);
    }
}
