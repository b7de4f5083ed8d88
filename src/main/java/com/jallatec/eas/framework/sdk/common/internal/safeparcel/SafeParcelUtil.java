/*
 * Writes and reads the list fields of a SafeParcelable by reflection, matching each field to its
 * SafeParcelField id in the org.microg.safeparcel format. writeField emits one field. readObject
 * walks a whole object body: for each header it looks up the field with findField, checking the
 * class first and then its superclasses, and fills it with a list built by the element class's
 * CREATOR. Ids with no annotated field are skipped. An annotated field that is not a List makes
 * either direction throw IllegalArgumentException.
 */
package com.jallatec.eas.framework.sdk.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Writes and reads the SafeParcelField-annotated fields of an AutoSafeParcelable in the SafeParcel
 * format (org.microg.safeparcel's writer and reader). The field kind the models declare is
 * supported: lists of parcelables.
 */
public final class SafeParcelUtil {
    /**
     * No instances; all members are static.
     */
    private SafeParcelUtil() {
    }

    @SuppressWarnings("unchecked")
    public static void writeField(SafeParcelable object, Parcel parcel, Field field, int flags) throws IllegalAccessException {
        // The annotated fields are usually private, so without this get throws
        // IllegalAccessException.
        field.setAccessible(true);
        Object value = field.get(object);
        int id = field.getAnnotation(SafeParcelField.class).value();
        // Only List-typed fields pass; the cast of the elements to Parcelable is not checked at
        // runtime.
        if (List.class.isAssignableFrom(field.getType())) {
            org.microg.safeparcel.SafeParcelWriter.write(parcel, id, (List<Parcelable>) value, flags, false);
        } else {
            throw new IllegalArgumentException("Unsupported field type " + field.getType());
        }
    }

    /**
     * Reads the fields of one object from the parcel into object; fields of unknown id are skipped.
     */
    @SuppressWarnings("unchecked")
    public static void readObject(SafeParcelable object, Parcel parcel) throws ReflectiveOperationException {
        // readObjectHeader returns the absolute end position of this object's body, and fields are
        // read until the data position reaches it.
        int end = org.microg.safeparcel.SafeParcelReader.readObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = org.microg.safeparcel.SafeParcelReader.readHeader(parcel);
            // For example, a header with id 2 on an object whose superclass declares
            // @SafeParcelField(2) resolves to that superclass field.
            Field field = findField(object.getClass(), org.microg.safeparcel.SafeParcelReader.getFieldId(header));
            if (field == null) {
                org.microg.safeparcel.SafeParcelReader.skip(parcel, header);
            } else if (List.class.isAssignableFrom(field.getType())) {
                Class<?> subClass = field.getAnnotation(SafeParcelField.class).subClass();
                // getField finds only a public CREATOR, and get(null) works because CREATOR is
                // static; if subClass names a class without one, NoSuchFieldException is thrown.
                Parcelable.Creator<Parcelable> creator = (Parcelable.Creator<Parcelable>) subClass.getField("CREATOR").get(null);
                field.setAccessible(true);
                field.set(object, org.microg.safeparcel.SafeParcelReader.readParcelableList(parcel, header, creator));
            } else {
                throw new IllegalArgumentException("Unsupported field type " + field.getType());
            }
        }
        // Stopping past end means the field sizes read from the headers ran beyond the object's
        // declared length.
        if (parcel.dataPosition() > end) {
            throw new SafeParcelReader.SizeMismatchException("Overread allowed size end=" + end);
        }
    }

    /**
     * Searches the class and then each superclass in turn, so a subclass field hides a superclass
     * field with the same id. Within one class, the first match in getDeclaredFields order wins.
     * Returns null when no level has the id.
     */
    private static Field findField(Class<?> cls, int id) {
        for (; cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                SafeParcelField annotation = field.getAnnotation(SafeParcelField.class);
                if (annotation != null && annotation.value() == id) {
                    return field;
                }
            }
        }
        return null;
    }
}
