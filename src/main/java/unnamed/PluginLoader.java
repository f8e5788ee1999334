/*
 * Swaps a default object for a same-named class from an optional dex jar on external storage, and
 * falls back to the default whenever anything is missing or fails. instantiate builds the class
 * name, loadPluginClass creates one shared DexClassLoader on first use, and resolveClass reads the
 * plugin's Build.VERSION once and loads the class only when that version is above 1. Once
 * pluginEnabled turns false, no later call here opens the jar again.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import dalvik.system.DexClassLoader;

import java.io.File;

public class PluginLoader {
    /**
     * 0 means the plugin version has not been read yet; resolveClass fills it in on its first
     * successful lookup.
     */
    public static int sdkVersion = 0;
    private static ClassLoader loader;
    public static boolean pluginEnabled = true;

    private static <T> Class<T> loadPluginClass(Context context, String className, String dir, String dexpath, Class<? extends T> defaultClass) {
        Class<T> clazz = (Class<T>) defaultClass;
        try {
            // If a loader is already built, only the name is resolved; if plugins are disabled,
            // the default class is kept.
            if (loader != null || !pluginEnabled) {
                if (PluginLoader.pluginEnabled) {
                clazz = resolveClass(className, clazz);
                } else {
                    pluginEnabled = false;
                }
            } else {
                File dexFile = new File(dir, dexpath);
                File path = context.getDir("outdex", 0);
                String dexOutputDir = path.getAbsolutePath();
                dexpath = dexFile.getAbsolutePath();
                if (pluginEnabled && dexFile.exists()) {
                    loader = new DexClassLoader(dexpath, dexOutputDir, null, context.getClassLoader());
                    clazz = resolveClass(className, clazz);
                } else {
                    pluginEnabled = false;
                }
            }
        } catch (Exception e) {}
        return clazz;
    }

    private static <T> Class<T> resolveClass(String name, Class<T> defaultClass) throws ClassNotFoundException, InstantiationException, IllegalAccessException, NoSuchFieldException {
        Class<T> clazz = defaultClass;
        if (sdkVersion == 0) {
            Class<?> buildClass = loader.loadClass("cn.stlc.app.provider.extra.Build");
            if (buildClass != null) {
                Object instance = buildClass.newInstance();
                sdkVersion = (Integer) buildClass.getDeclaredField("VERSION").get(instance);
            }
        }
        // For example, VERSION 1 disables plugins for good, while VERSION 2 loads the requested
        // class.
        if (sdkVersion <= 1) {
            pluginEnabled = false;
        } else {
            clazz = (Class) loader.loadClass(name);
        }
        return clazz;
    }

    public static <T> T instantiate(Context context, T defaultInstance, Class<?>[] constructorParamTypes, Object... constructorParams) {
        Class defaultClass = defaultInstance.getClass();
        Class<T> myClass = loadPluginClass(context, "cn.stlc.app.provider.extra." + defaultClass.getSimpleName(), Environment.getExternalStorageDirectory() + "/stlc/dex", "dex.jar", defaultClass);
        try {
            if (myClass != defaultInstance.getClass()) {
                // Needs a public constructor that matches constructorParamTypes exactly; on
                // failure the default instance is returned unchanged.
                defaultInstance = myClass.getConstructor(constructorParamTypes).newInstance(constructorParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultInstance;
    }
}
