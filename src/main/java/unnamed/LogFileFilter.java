/*
 * File name filter that accepts only names ending in .log, matched case-sensitively; the directory
 * is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

class LogFileFilter implements FilenameFilter {
    final CrashHandler crashHandler;

    LogFileFilter(CrashHandler handler) {
        this.crashHandler = handler;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".log");
    }
}
