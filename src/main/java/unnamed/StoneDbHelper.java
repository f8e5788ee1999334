/*
 * Opens the app's SQLite database "stoneDB" at version 1 and owns one MessageCenterDBManager. That
 * manager is created in the constructor, and its getWritableDatabase call opens the database and,
 * on first use, runs onCreate. getInstance returns a single process-wide instance built from the
 * application context.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import cn.peltanix.app.StoneApp;

/**
 * Database manager
 */
public class StoneDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "StoneDBHelper";

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "stoneDB";

    private MessageCenterDBManager messageCenter;

    public StoneDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        messageCenter = new MessageCenterDBManager(this);
    }

    public static StoneDbHelper getInstance() {
        return DbHolder.INSTANCE;
    }

    public MessageCenterDBManager getMessageCenter() {
        return messageCenter;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate()");
        try {
            // Only the message-center table is created here. An SQLException is logged and
            // swallowed, which leaves the database without that table, so later queries fall into
            // their own catch blocks and return defaults.
            db.execSQL(MessageCenterDBManager.getCreateTableSql());
        } catch (SQLException e) {
            Log.w(TAG, "failed in onCreate, msg:" + e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static final class DbHolder {
        /**
         * Built the first time getInstance is called. JVM class initialization makes this run only
         * once, even when several threads call getInstance.
         */
        private static final StoneDbHelper INSTANCE = new StoneDbHelper(StoneApp.getInstance().getApplicationContext());

        private DbHolder() {
        }
    }
}
