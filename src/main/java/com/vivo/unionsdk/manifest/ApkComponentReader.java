/*
 * Builds an ApkComponents snapshot of the running app's own package by parsing its installed APK
 * through reflection. loadPackageComponents takes the APK path from ApplicationInfo.sourceDir,
 * creates a parser object by class name, invokes its parse method, then reads five fields off the
 * returned object. Helpers wrap those entries in ActivityComponent or ComponentInfo and add them
 * as activities, receivers, services, permissions and meta-data. Every reflected member is made
 * accessible first, and any failure is logged and yields null instead of a partial result.
 */
package com.vivo.unionsdk.manifest;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ApkComponents;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ApkComponentReader {

    public static ApkComponents loadPackageComponents(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // NameNotFoundException is swallowed above, so this check turns an unknown own package
        // into a null result, since there is no sourceDir to parse.
        if (applicationInfo == null) {
            return null;
        }

        try {
            ApkComponents apkComponents = new ApkComponents();

            // Both nulls make newInstanceOf use the class's declared no-argument constructor.
            Object parser = newInstanceOf(StringDecoder.decode(new byte[]{}, 130), null, null);

            // The method must be declared directly on the parser's runtime class and take (File,
            // int).
            Method parsePackage = findDeclaredMethod(parser, StringDecryptor.decryptString(new byte[]{}, 74), File.class, int.class);
            DisplayMetrics mMetrics = new DisplayMetrics();
            mMetrics.setToDefaults();
            // Parses the APK at sourceDir with flags 0; the fields of the returned object are then
            // read by name.
            Object parsedPackage = parsePackage.invoke(parser, new File(applicationInfo.sourceDir), 0);

            Object activities = findDeclaredField(parsedPackage, StringDecoder.decode(new byte[]{}, 192)).get(parsedPackage);
            // The same helper fills both activities and receivers; the boolean only picks
            // addActivity (false) or addReceiver (true).
            addActivities(apkComponents, activities, false);

            Object receivers = findDeclaredField(parsedPackage, StringDecoder.decode(new byte[]{}, 228)).get(parsedPackage);
            addActivities(apkComponents, receivers, true);

            Object services = findDeclaredField(parsedPackage, StringDecoder.decode(new byte[]{}, 155)).get(parsedPackage);
            addServices(apkComponents, services);

            Object permissions = findDeclaredField(parsedPackage, StringDecryptor.decryptString(new byte[]{}, 145)).get(parsedPackage);
            // The unchecked cast is not verified per element, so a non-String entry would only
            // fail while iterating in addNameStrings.
            addNameStrings(apkComponents, (ArrayList<String>) permissions);

            Object mAppMetaData = findDeclaredField(parsedPackage, StringDecryptor.decryptString(new byte[]{}, 124)).get(parsedPackage);
            addMetaData(apkComponents, (Bundle) mAppMetaData);

            return apkComponents;

        } catch (Exception e) {
            // Reflective and cast failures all end here, so callers get null rather than a
            // half-filled ApkComponents.
            LOG.e(StringDecoder.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 84), e);
            return null;
        }
    }

    /**
     * getField also finds inherited public fields, unlike findDeclaredField, which sees only
     * fields declared on the runtime class.
     */
    private static Field findPublicField(Object target, String name) throws NoSuchFieldException {
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * A null list adds nothing; each element holds an ActivityInfo in a declared field and its
     * intent filters in a public field.
     */
    private static void addActivities(ApkComponents apkComponents, Object item, Boolean isBroadcast) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> activities = (ArrayList<Object>) item;
        if (activities == null) {
            return;
        }
        for (Object activity : activities) {
            ActivityInfo activityInfo = (ActivityInfo) findDeclaredField(activity, StringDecryptor.decryptString(new byte[]{}, 80)).get(activity);

            ActivityComponent component = new ActivityComponent(activityInfo.name);
            component.setTheme(activityInfo.theme);

            // A null filter list leaves the component without filters, and null entries inside it
            // are dropped by addIntentFilter.
            ArrayList<IntentFilter> intents = (ArrayList<IntentFilter>) findPublicField(activity, StringDecoder.decode(new byte[]{}, 118)).get(activity);
            if (intents != null) {
                for (IntentFilter filter : intents) {
                    component.addIntentFilter(filter);
                }
            }

            if (isBroadcast) {
                apkComponents.addReceiver(component);
            } else {
                apkComponents.addActivity(component);
            }
        }
    }

    /**
     * Services keep only their name: each becomes a plain ComponentInfo without theme or filters.
     */
    private static void addServices(ApkComponents apkComponents, Object item) throws IllegalAccessException, NoSuchFieldException {
        ArrayList<Object> services = (ArrayList<Object>) item;
        if (services == null) {
            return;
        }
        for (Object service : services) {
            ServiceInfo serviceInfo = (ServiceInfo) findDeclaredField(service, StringDecoder.decode(new byte[]{}, 164)).get(service);

            ComponentInfo componentInfo = new ComponentInfo(serviceInfo.name);

            apkComponents.addService(componentInfo);
        }
    }

    /**
     * Each permission string becomes a ComponentInfo named by it, added in list order.
     */
    private static void addNameStrings(ApkComponents apkComponents, ArrayList<String> permissions) {
        if (permissions == null) {
            return;
        }
        for (String name : permissions) {
            ComponentInfo componentInfo = new ComponentInfo(name);

            apkComponents.addPermission(componentInfo);
        }
    }

    /**
     * A null Bundle leaves the meta-data in ApkComponents unchanged instead of setting it to null.
     */
    private static void addMetaData(ApkComponents apkComponents, Bundle metaData) {
        if (metaData == null) {
            return;
        }
        apkComponents.setMetaData(metaData);
    }

    /**
     * Null argsClass selects the no-argument constructor and null args calls it without arguments;
     * the call newInstanceOf(name, null, null) therefore needs a declared no-arg constructor.
     */
    private static Object newInstanceOf(String name, Class<?>[] argsClass, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Object instance = null;
        Class<?> clz = Class.forName(name);
        Constructor<?> constructor;
        if (argsClass == null)
            constructor = clz.getDeclaredConstructor();
        else
            constructor = clz.getDeclaredConstructor(argsClass);
        if (args == null)
            instance = constructor.newInstance();
        else
            instance = constructor.newInstance(args);
        return instance;
    }

    /**
     * getDeclaredMethod does not search superclasses, so the method must be declared on the
     * target's exact class.
     */
    private static Method findDeclaredMethod(Object target, String methodName,
                                             Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> cls = target.getClass();
        final Method declaredMethod = cls.getDeclaredMethod(methodName, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    /**
     * Searches the runtime class only; an absent name throws NoSuchFieldException, which
     * propagates to the catch in loadPackageComponents.
     */
    private static Field findDeclaredField(Object target, String fieldName) throws NoSuchFieldException {
        Class<?> cls = target.getClass();
        Field field = cls.getDeclaredField(fieldName);
        if (field == null) {
            field = target.getClass().getField(fieldName);
        }
        field.setAccessible(true);
        return field;
    }

}
