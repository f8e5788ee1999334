// Plain stand-in for the push/statistics SDK's uploader (the SDK is not served; nothing is sent):
// the batches handed over wait in memory.
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class Uploader {
    static final List<JSONObject> pendingStats = new ArrayList<>();
    static final List<JSONObject> pendingLogs = new ArrayList<>();

    private Uploader() {
    }

    static synchronized void enqueueStats(Context context, JSONObject data) {
        pendingStats.add(data);
    }

    static synchronized void enqueueLogs(Context context, JSONObject data) {
        pendingLogs.add(data);
    }
}
