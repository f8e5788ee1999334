/*
 * Keeps the application context in two static fields that hold the same object after init.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context for classes that read it statically. StoneApp sets it first
 * thing in onCreate, before any request callback class is loaded.
 */
public class AppHolder {

    public static Context context;

    public static Context appContext;

    public static void init(Context app) {
        // Stores the application context, never a passed Activity itself.
        appContext = app.getApplicationContext();
        context = appContext;
    }
}
