// Plain stand-in for the statistics SDK's database (the SDK is not served): one SQLite table of
// StatsRecord rows keyed by record name. "Full" records have duration buckets counted, "basic" ones
// none. The queries return a cursor on the first row, or null when no row matches.
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class StatsDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "stats";
    private static final String FULL = "(short_count+medium_count+long_count)>0";
    private static StatsDatabase instance;

    private SQLiteDatabase db;

    private StatsDatabase(Context context) {
        super(context, "sdk_stats.db", null, 1);
    }

    static synchronized StatsDatabase getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new StatsDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + "(name TEXT PRIMARY KEY, device_key TEXT, echo_hash TEXT,"
                + " version TEXT, event_id TEXT, priority_sum INTEGER, count INTEGER, short_count INTEGER,"
                + " medium_count INTEGER, long_count INTEGER, reserved INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized boolean openDatabase(boolean writable) {
        try {
            db = writable ? getWritableDatabase() : getReadableDatabase();
            return true;
        } catch (Exception e) {
            db = null;
            return false;
        }
    }

    synchronized void release() {
        db = null;
    }

    boolean contains(String name) {
        Cursor c = query(name);
        if (c == null) {
            return false;
        }
        c.close();
        return true;
    }

    Cursor query(String name) {
        return first(db.query(TABLE, null, "name=?", new String[]{name}, null, null, null));
    }

    Cursor queryBasicRecords() {
        return first(db.query(TABLE, null, "NOT " + FULL, null, null, null, null));
    }

    Cursor queryFullRecords() {
        return first(db.query(TABLE, null, FULL, null, null, null, null));
    }

    int getCount(boolean basic) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE " + (basic ? "NOT " : "") + FULL, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    StatsRecord readRecord(Cursor c) {
        if (c == null || c.isAfterLast()) {
            return null;
        }
        return new StatsRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                c.getInt(5), c.getInt(6), c.getInt(7), c.getInt(8), c.getInt(9), c.getInt(10));
    }

    void insert(String name, String deviceKey, String echoHash, String version, String eventId, int prioritySum,
                int count, int shortCount, int mediumCount, int longCount, int reserved) {
        ContentValues v = values(deviceKey, echoHash, version, eventId, prioritySum, count, shortCount,
                mediumCount, longCount, reserved);
        v.put("name", name);
        db.insert(TABLE, null, v);
    }

    void update(String name, String deviceKey, String echoHash, String version, String eventId, int prioritySum,
                int count, int shortCount, int mediumCount, int longCount, int reserved) {
        db.update(TABLE, values(deviceKey, echoHash, version, eventId, prioritySum, count, shortCount,
                mediumCount, longCount, reserved), "name=?", new String[]{name});
    }

    void deleteAll() {
        if (db != null) {
            db.delete(TABLE, null, null);
        }
    }

    private static Cursor first(Cursor c) {
        if (c != null && !c.moveToFirst()) {
            c.close();
            return null;
        }
        return c;
    }

    private static ContentValues values(String deviceKey, String echoHash, String version, String eventId,
                                        int prioritySum, int count, int shortCount, int mediumCount,
                                        int longCount, int reserved) {
        ContentValues v = new ContentValues();
        v.put("device_key", deviceKey);
        v.put("echo_hash", echoHash);
        v.put("version", version);
        v.put("event_id", eventId);
        v.put("priority_sum", prioritySum);
        v.put("count", count);
        v.put("short_count", shortCount);
        v.put("medium_count", mediumCount);
        v.put("long_count", longCount);
        v.put("reserved", reserved);
        return v;
    }
}
