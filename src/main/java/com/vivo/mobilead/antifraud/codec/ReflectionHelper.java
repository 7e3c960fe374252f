/*
 * Looks up a class by name and returns either all of its declared fields or one declared field's
 * value, with access forced on non-public fields.
 */
package com.vivo.mobilead.antifraud.codec;

import java.lang.reflect.Field;

/** Reads a class's declared static fields by reflection. */
public final class ReflectionHelper {

    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    public static Object getFieldValue(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // The null receiver means only a static field can be read; an instance field makes
        // Field.get throw NullPointerException.
        return field.get(null);
    }
}
