package com.vivo.mobilead.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reflection helpers: create an object of a class by name or with given constructor arguments,
 * and call a method on an object or a class.
 */
public class ReflectUtils {

    public static Object newInstance(String className) throws Exception {
        return Class.forName(className).newInstance();
    }

    public static Object newInstance(Class<?> cls, Class<?>[] paramTypes, Object[] args) throws Exception {
        Constructor<?> constructor = cls.getConstructor(paramTypes == null ? new Class[0] : paramTypes);
        return constructor.newInstance(args == null ? new Object[0] : args);
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        Method method = target.getClass().getMethod(methodName, paramTypes == null ? new Class[0] : paramTypes);
        return method.invoke(target, args == null ? new Object[0] : args);
    }

    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        Method method = cls.getMethod(methodName, paramTypes == null ? new Class[0] : paramTypes);
        return method.invoke(null, args == null ? new Object[0] : args);
    }
}
