/*
 * Returns the internal files directory itself, not a subfolder, so crash logs sit beside any other
 * files kept there.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its files: crash logs go to the app's private files directory, where
 * CrashHandler lists and clears them.
 */
public class StorageUtils {

    public static File getCrashLogDir(Context context) {
        return context.getFilesDir();
    }
}
