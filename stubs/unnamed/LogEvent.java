// Plain stand-in for the log SDK's event (the SDK is not served): one log line with its level,
// tag and time; its size is what it adds to the upload buffer.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class LogEvent {
    private final char level;
    private final String tag;
    private final String message;
    private final long time;

    LogEvent(char level, String tag, String message, long time) {
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.time = time;
    }

    int getSize() {
        return tag.length() + message.length() + 10;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("level", String.valueOf(level));
            json.put("tag", tag);
            json.put("msg", message);
            json.put("time", time);
        } catch (JSONException e) {
            return null;
        }
        return json;
    }
}
