/*
 * Installs itself as the process-wide uncaught exception handler and keeps the previous one. On a
 * crash it adds the device model, release and build fingerprint as extra stack frames, logs the
 * trace and appends it to a per-day log file. After a three-second pause it kills the process. It
 * can also delete .log files in the app files directory and gather package and Build fields into a
 * Properties table. init must run first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    public static final boolean DEBUG = false;
    private static CrashHandler instance;
    /**
     * The handler installed before init; it is used only when handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private Properties deviceInfo = new Properties();
    private static final String KEY_VERSION_NAME = "versionName";
    private static final String KEY_VERSION_CODE = "versionCode";
    private static final String EMPTY = "";

    private CrashHandler() {
    }

    /**
     * Creates a new handler on every call and stores it in the static field.
     */
    public static CrashHandler getInstance() {
        instance = new CrashHandler();
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The old default is read before this handler replaces it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // handleException returns false only for a null throwable, so the previous handler is
        // reached only then.
        if (!handleException(throwable) && this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        } else {
            ThreadUtils.sleep(3000L);
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    private boolean handleException(Throwable throwable) {
        boolean result = false;

        if (throwable != null) {
            // Starts a thread that runs its own message loop alongside the crash handling.
            new LooperThread(this).start();

            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            StackTraceElement[] elements = throwable.getStackTrace();
            // Three slots follow the original frames; each one uses the class name Android and
            // line -1.
            StackTraceElement[] newElements = new StackTraceElement[elements.length + 3];
            System.arraycopy(elements, 0, newElements, 0, elements.length);

            // append device details to the reported stack trace
            newElements[elements.length] = new StackTraceElement("Android", "MODEL", Build.MODEL, -1);
            newElements[elements.length + 1] = new StackTraceElement("Android", "VERSION", Build.VERSION.RELEASE, -1);
            newElements[elements.length + 2] = new StackTraceElement("Android", "FINGERPRINT", Build.FINGERPRINT, -1);

            throwable.setStackTrace(newElements);
            throwable.printStackTrace(writer);

            String trace = stringWriter.toString();
            writer.close();
            Log.e(TAG, trace);

            writeLogFile(trace, StorageUtils.getCrashLogDir(this.context).toString());

            result = true;
        }

        return result;
    }

    private void writeLogFile(String trace, String dir) {
        long timestamp = System.currentTimeMillis();
        // One file per calendar day, named yyyy-MM-dd.log, so crashes on the same day land in one
        // file.
        String date = DateFormat.format("yyyy-MM-dd", timestamp).toString();
        String fileName = dir + "/" + date + ".log";

        try {
            RandomAccessFile file = new RandomAccessFile(fileName, "rw");
            // Seeking to the end appends rather than overwrites. writeBytes keeps only the low
            // eight bits of each char.
            file.seek(file.length());
            file.writeBytes(trace + "\n");
            file.close();
        } catch (Exception ex) {
            // An I/O failure is printed and ignored, so crash handling goes on.
            ex.printStackTrace();
        }
    }

    public void clearLogs() {
        deleteLogFiles(this.context);
    }

    private void deleteLogFiles(Context context) {
        String[] files = listLogFiles(context);
        if (files != null && files.length > 0) {
            // The TreeSet sorts the names and drops duplicates, so files are deleted in name
            // order.
            TreeSet<String> set = new TreeSet<String>();
            set.addAll(Arrays.asList(files));

            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                File file = new File(context.getFilesDir(), iterator.next());
                onDeleteLogFile(file);
                file.delete();
            }
        }
    }

    private void onDeleteLogFile(File file) {
    }

    /**
     * Lists only .log names in the app files directory. The list may be null, which deleteLogFiles
     * checks.
     */
    private String[] listLogFiles(Context context) {
        return context.getFilesDir().list(new LogFileFilter(this));
    }

    public void collectDeviceInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                // A null version name is stored as "not set", because Properties rejects null
                // values.
                deviceInfo.put(KEY_VERSION_NAME, info.versionName == null ? "not set" : info.versionName);
                deviceInfo.put(KEY_VERSION_CODE, info.versionCode);
            }
        } catch (PackageManager.NameNotFoundException ex) {
            Log.e(TAG, "Error while collect package info", ex);
        }

        // Each declared Build field is read with a null receiver. Any failure, including a null
        // value rejected by put, is logged and the loop continues.
        for (Field field : Build.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null));
            } catch (Exception ex) {
                Log.e(TAG, "Error while collect crash info", ex);
            }
        }
    }
}
