/*
 * Stores the read or unread state of message-center messages in one SQLite table, split into
 * personal and system types. Most public methods are thin wrappers that fix the type and the
 * target status, then delegate to a worker method. Each worker builds SQL with bound arguments.
 * Every method that runs SQL checks for a null database, and logs and swallows any exception,
 * returning a default value instead. The observe* methods wrap the same workers in RxJava
 * Observables through StatusOnSubscribe, ReadCountOnSubscribe and ReadCountAfterOnSubscribe, which
 * call back into this class. StoneDbHelper creates the table from getCreateTableSql and passes
 * itself to the constructor.
 */
package unnamed;

import rx.Observable;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 消息中心数据源
 */
public class MessageCenterDBManager {

    /**
     * Stored in msg_type: personal messages and system messages. buildValues stores any type other
     * than TYPE_PERSONAL as TYPE_SYSTEM, so only these two values are ever inserted.
     */
    public static final int TYPE_PERSONAL = 0;
    public static final int TYPE_SYSTEM = 1;

    /**
     * These are the read states kept in msg_read_status. The count queries test for !=
     * STATUS_UNREAD, so they count every row whose status is not 0. buildValues and the update
     * methods only ever write these two values.
     */
    public static final int STATUS_UNREAD = 0;
    public static final int STATUS_READ = 1;

    private static final String TAG = "MessageCenterDBManager";
    private static final String TABLE_NAME = "MessageCenter";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_MSG_ID = "msg_id";
    private static final String COLUMN_MSG_TYPE = "msg_type";
    private static final String COLUMN_READ_STATUS = "msg_read_status";
    private static final String COLUMN_ADD_TIME = "msg_add_time";
    /**
     * Fetched once in the constructor and shared by every query and update. Each method returns
     * early with its default when this is null.
     */
    private SQLiteDatabase database;

    /**
     * Opens the writable database at once. When StoneDbHelper calls this from its own constructor,
     * this call is what opens the database file and, on first run, triggers onCreate.
     */
    public MessageCenterDBManager(StoneDbHelper helper) {
        database = helper.getWritableDatabase();
    }

    public static String getTableName() {
        return TABLE_NAME;
    }

    /**
     * SQLite assigns the id column because it is INTEGER PRIMARY KEY. msg_id has no unique
     * constraint, so inserting the same message twice leaves two rows, and both of them show up in
     * queries and counts.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE " + getTableName() +
                "(id INTEGER PRIMARY KEY," +
                "msg_id INTEGER," +
                "msg_type INTEGER," +
                "msg_read_status INTEGER," +
                "msg_add_time INTEGER)";
    }

    /**
     * Always adds a new row and never updates an existing one. To change the state of a stored
     * message, use the mark* methods.
     */
    public void insertSystem(int id, int status) {
        insertRecord(id, TYPE_SYSTEM, status);
    }

    public void insertPersonal(int id, int status) {
        insertRecord(id, TYPE_PERSONAL, status);
    }

    /**
     * Updates every row whose msg_id and type both match. If a message has no stored row, nothing
     * changes and no row is created.
     */
    public void markSystemRead(int msgId) {
        updateReadStatus(msgId, TYPE_SYSTEM, STATUS_READ);
    }

    /**
     * Marks every system row as read in a single update. Personal rows keep their status.
     */
    public void markAllSystemRead() {
        updateReadStatusByType(TYPE_SYSTEM, STATUS_READ);
    }

    public void markSystemUnread(int msgId) {
        updateReadStatus(msgId, TYPE_SYSTEM, STATUS_UNREAD);
    }

    public void markPersonalRead(int msgId) {
        updateReadStatus(msgId, TYPE_PERSONAL, STATUS_READ);
    }

    public void markAllPersonalRead() {
        updateReadStatusByType(TYPE_PERSONAL, STATUS_READ);
    }

    public void markPersonalUnread(int msgId) {
        updateReadStatus(msgId, TYPE_PERSONAL, STATUS_UNREAD);
    }

    /**
     * Returns the stored status of the TYPE_SYSTEM row, or -1 when no row matches. Returns
     * STATUS_UNREAD when the database is null or the query throws.
     */
    public int getSystemReadStatus(int msgId) {
        return queryStatus(msgId, TYPE_SYSTEM);
    }


    /**
     * Nothing is queried until someone subscribes. Each subscription runs a fresh queryStatus on
     * the subscribing thread and receives one value, followed by completion.
     */
    public Observable<Integer> observeSystemReadStatus(int msgId) {
        return observeStatus(msgId, TYPE_SYSTEM);
    }

    public int getPersonalReadStatus(int msgId) {
        return queryStatus(msgId, TYPE_PERSONAL);
    }

    public Observable<Integer> observePersonalReadStatus(int msgId) {
        return observeStatus(msgId, TYPE_PERSONAL);
    }

    /**
     * Counts the personal rows whose status is not STATUS_UNREAD. Returns 0 when the database is
     * null or the query fails.
     */
    public int countPersonalRead() {
        return countReadByType(TYPE_PERSONAL);

    }

    public Observable<Integer> observePersonalReadCount() {
        return observeReadCountByType(TYPE_PERSONAL);
    }

    public int countSystemRead() {
        return countReadByType(TYPE_SYSTEM);

    }

    public Observable<Integer> observeSystemReadCount() {
        return observeReadCountByType(TYPE_SYSTEM);
    }

    /**
     * 计算id大于当前id的type1的已读数目
     */
    public int countSystemReadAfter(int msgId) {
        // The msg_id comparison is strict. For example, with read system rows at msg_id 3, 8 and
        // 10, countSystemReadAfter(8) returns 1, counting only the row at 10.
        return countReadByTypeAfter(TYPE_SYSTEM, msgId);

    }

    public Observable<Integer> observeSystemReadCountAfter(int msgId) {
        return observeReadCountByTypeAfter(TYPE_SYSTEM, msgId);
    }



    /**
     * 重置所有的状态为已读
     */
    public void resetAllToRead() {
        // The update has no WHERE clause, so it changes personal and system rows alike.
        if (database == null) {
            Log.w(TAG, "db is null in resetAll2Read");
            return;
        }
        String strSql = "update " + TABLE_NAME + " set msg_read_status=?";
        try {
            Log.i(TAG, "strSQl in resetAll2Read:" + strSql);
            database.execSQL(strSql,new Object[]{STATUS_READ});
        } catch (Exception e) {
            Log.w(TAG, "failed in resetAll2Read, msg:" + e.getMessage());
        }
    }

    /**
     * buildValues normalizes the type and status before the row is written. A failed insert is
     * only logged, so the caller cannot tell whether the row was stored.
     */
    private void insertRecord(int msgId, int type, int status) {
        if (database == null) {
            Log.w(TAG, "db is null in insertRecord");
            return;
        }
        try {
            database.insert(getTableName(), null, buildValues(msgId, type, status));
        } catch (Exception e) {
            Log.w(TAG, "failed in insertRecord, msg:" + e.getMessage());
        }
    }

    /**
     * Package-private so that StatusOnSubscribe can call it. Only the first matching row is read.
     * When a msg_id is stored twice, the row SQLite returns first decides the result.
     */
    final int queryStatus(int msgId, int type) {
        int status = STATUS_UNREAD;
        if (database == null) {
            Log.w(TAG, "db is null in queryStatus");
            return status;
        }
        Cursor cursor = null;
        String strSql = "select msg_read_status from " + TABLE_NAME + " where msg_id=?"
                + " AND msg_type =?";
        try {
            Log.i(TAG, "strSQl in queryStatus:" + strSql);
            cursor = database.rawQuery(strSql,new String[]{String.valueOf(msgId), String.valueOf(type)});
            if (cursor.moveToNext()) {
                int colReadStatus = cursor.getColumnIndex("msg_read_status");
                status = cursor.getInt(colReadStatus);
            } else {
                // -1 marks a message with no row, which keeps it apart from a stored STATUS_UNREAD
                // of 0.
                status = -1;
            }
        } catch (Exception e) {
            Log.w(TAG, "failed in queryStatus, msg:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

    private Observable<Integer> observeStatus(int msgId, int type) {

        return Observable.create(new StatusOnSubscribe(this, msgId, type));
    }

    /**
     * Package-private for ReadCountOnSubscribe. For example, with rows (system, read), (system,
     * unread) and (personal, read), countReadByType(TYPE_SYSTEM) returns 1. If no row matches,
     * count() still returns a row holding 0.
     */
    final int countReadByType(int type) {
        int count = 0;
        if (database == null) {
            Log.w(TAG, "db is null in queryCountOfReadMessage");
            return count;
        }
        Cursor cursor = null;
        String strSql = "select count(" + COLUMN_MSG_ID + ") from " + TABLE_NAME +
                " where " + COLUMN_READ_STATUS + "!=?" + " AND " + COLUMN_MSG_TYPE + " =?";
        try {
            Log.i(TAG, "strSQl in queryCountOfReadMessage:" + strSql);
            cursor = database.rawQuery(strSql,new String[]{String.valueOf(STATUS_UNREAD), String.valueOf(type)});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

        } catch (Exception e) {
            Log.w(TAG, "failed in queryCountOfReadMessage, msg:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    private Observable<Integer> observeReadCountByType(int type) {
        return Observable.create(new ReadCountOnSubscribe(this, type));
    }

    /**
     * The same count as countReadByType, plus a msg_id > ? filter. Package-private for
     * ReadCountAfterOnSubscribe.
     */
    final int countReadByTypeAfter(int type, int msgId) {
        int count = 0;
        if (database == null) {
            Log.w(TAG, "db is null in queryCountOfReadMessage");
            return count;
        }
        Cursor cursor = null;
        String strSql = "select count(" + COLUMN_MSG_ID + ") from " + TABLE_NAME +
                " where " + COLUMN_READ_STATUS + "!=?" + " AND " + COLUMN_MSG_TYPE + " =?" +
                " AND " + COLUMN_MSG_ID + ">?";
        try {
            Log.i(TAG, "strSQl in queryCountOfReadMessage:" + strSql);
            cursor = database.rawQuery(strSql,
                    new String[]{String.valueOf(STATUS_UNREAD), String.valueOf(type), String.valueOf(msgId)});
            if (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }

        } catch (Exception e) {
            Log.w(TAG, "failed in queryCountOfReadMessage, msg:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    private Observable<Integer> observeReadCountByTypeAfter(int type, int msgId) {
        return Observable.create(new ReadCountAfterOnSubscribe(this, type, msgId));
    }

    /**
     * The match is on both msg_id and type. The same msg_id stored once as personal and once as
     * system is therefore updated separately.
     */
    private void updateReadStatus(int msgId, int type, int status) {
        if (database == null) {
            Log.w(TAG, "db is null in updateReadStatus");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_READ_STATUS, status);
        String strSql = COLUMN_MSG_ID + "=?" + "AND " + COLUMN_MSG_TYPE + "=?";
        String[] strArgs = {String.valueOf(msgId), String.valueOf(type)};
        try {
            database.update(TABLE_NAME, values, strSql, strArgs);
        } catch (Exception e) {
            Log.w(TAG, "failed in updateReadStatus, msg:" + e.getMessage());
        }
    }

    /**
     * Updates every row of one type at once. Rows of the other type keep their status.
     */
    private void updateReadStatusByType(int type, int status) {
        if (database == null) {
            Log.w(TAG, "db is null in updateReadStatus");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_READ_STATUS, status);
        String strSql = COLUMN_MSG_TYPE + "=?";
        String[] strArgs = {String.valueOf(type)};
        try {
            database.update(TABLE_NAME, values, strSql, strArgs);
        } catch (Exception e) {
            Log.w(TAG, "failed in updateReadStatus, msg:" + e.getMessage());
        }
    }

    /**
     * Normalizes input before storing. Type 5 is stored as TYPE_SYSTEM and status 2 as STATUS_READ.
     * msg_add_time is wall-clock milliseconds at insert.
     */
    private static ContentValues buildValues(int msgId, int type, int status) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_MSG_ID, msgId);
        values.put(COLUMN_MSG_TYPE, (type == TYPE_PERSONAL) ? TYPE_PERSONAL : TYPE_SYSTEM);
        // A negative status such as -1 is also stored as STATUS_READ, because only an exact 0
        // stays unread.
        values.put(COLUMN_READ_STATUS, (status != STATUS_UNREAD) ? STATUS_READ : STATUS_UNREAD);
        values.put(COLUMN_ADD_TIME, System.currentTimeMillis());
        return values;
    }

    /**
     * Logs the msg_id, status and type of every row, and returns the status of the last row read.
     * Returns STATUS_UNREAD when the table is empty, the database is null or the query fails. For
     * example, rows whose statuses are 0 and then 1 return 1.
     */
    public int queryAll() {
        int status = STATUS_UNREAD;
        if (database == null) {
            Log.w(TAG, "db is null in queryAll");
            return status;
        }
        Cursor cursor = null;
        String strSql = "select * from " + TABLE_NAME;
        try {
            Log.i(TAG, "strSQl in queryStatus:" + strSql);
            cursor = database.rawQuery(strSql, null);
            while (cursor.moveToNext()) {
                int colId = cursor.getColumnIndex("msg_id");
                int id = cursor.getInt(colId);
                int colReadStatus = cursor.getColumnIndex("msg_read_status");
                status = cursor.getInt(colReadStatus);
                int colType = cursor.getColumnIndex("msg_type");
                int type = cursor.getInt(colType);
                Log.i(TAG, "id:" + id + ",status:" + status + ",type:" + type);
            }
        } catch (Exception e) {
            Log.w(TAG, "failed in insertRecord, msg:" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return status;
    }

}
