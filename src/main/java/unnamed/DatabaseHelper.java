/*
 * Stores beans by reflection: query and save both call ensureTable first, which checks the class's
 * version against x_table_version and rebuilds the table when they differ; checkedTables lets a
 * class skip that after its first check. save writes each stored field as text, JSON for non-plain
 * types, and query turns each column back into its field's type through read.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's object store over SQLite: each bean class has a table named after the class, with a
 * column for each stored field (see Column) and its PrimaryKey / DbId field as the key. A table is
 * made on first use, and made again when the class's Table / DbTable version changes.
 * XParser.getDBHelper hands out the instance the application registers.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "DatabaseHelper";
    private static final String DB_NAME = "x_parser.db";
    /**
     * One row per bean table: its name and the version it was built with.
     */
    private static final String VERSION_TABLE = "x_table_version";

    private final Gson gson = new Gson();
    /**
     * In memory only, so every new instance checks each class once more on first use.
     */
    private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; bean tables come later from
        // ensureTable.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE + " (name TEXT PRIMARY KEY, version INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The rows of type's table that match the builder's selection (every row without one), as
     * beans. An empty list when the table is new; null when the query fails.
     */
    public <T> List<T> query(Class<T> type, QueryBuilder<T> builder) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            ensureTable(db, type);
            cursor = db.query(tableName(type), null, builder == null ? null : builder.selection,
                    builder == null ? null : builder.selectionArgs, null, null, null);
            List<T> list = new ArrayList<T>();
            List<Field> fields = storedFields(type);
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor; otherwise the exception is caught
                // below and the query returns null.
                T bean = type.newInstance();
                for (Field field : fields) {
                    // Columns match by field name; a missing column or SQL NULL leaves the field
                    // at the value the constructor gave it.
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(bean, read(cursor, index, field));
                    }
                }
                list.add(bean);
            }
            return list;
        } catch (Exception e) {
            Log.w(TAG, "query of " + type.getName() + " failed", e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Stores the beans in type's table, each replacing the row with the same key. */
    public <T> void save(Class<T> type, List<T> beans) {
        SQLiteDatabase db = getWritableDatabase();
        ensureTable(db, type);
        // One transaction: a failure on any bean rolls back every row of this call.
        db.beginTransaction();
        try {
            for (T bean : beans) {
                ContentValues values = new ContentValues();
                for (Field field : storedFields(type)) {
                    // Example: Boolean true is stored as "1", Integer 42 as "42" which an INTEGER
                    // column keeps as 42, a list field marked Column as its JSON, and null as SQL
                    // NULL.
                    Object value = field.get(bean);
                    // SQLite turns the text of a number into the number for the column's type
                    values.put(field.getName(), value == null ? null : value instanceof Boolean ? ((Boolean) value ? "1" : "0")
                            : isPlain(value.getClass()) ? value.toString() : gson.toJson(value));
                }
                // With no key field there is never a conflict, so every save adds new rows.
                db.insertWithOnConflict(tableName(type), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (IllegalAccessException e) {
            // endTransaction below still runs, and without setTransactionSuccessful it rolls back.
            throw new IllegalStateException(e);
        } finally {
            db.endTransaction();
        }
    }

    static String tableName(Class<?> type) {
        // Example: cn.peltanix.app.bean.CityBean becomes cn_peltanix_app_bean_CityBean.
        return type.getName().replace('.', '_').replace('$', '_');
    }

    private static int version(Class<?> type) {
        // Table wins over DbTable; a class with neither is version 1.
        Table table = type.getAnnotation(Table.class);
        if (table != null) {
            return table.value();
        }
        DbTable dbTable = type.getAnnotation(DbTable.class);
        return dbTable != null ? dbTable.version() : 1;
    }

    /**
     * Synchronized on the helper, so threads reaching a class for the first time run this check
     * one at a time.
     */
    private synchronized void ensureTable(SQLiteDatabase db, Class<?> type) {
        if (checkedTables.contains(type)) {
            return;
        }
        String name = tableName(type);
        int version = version(type);
        // -1 stands for no recorded row, so a class never seen gets DROP IF EXISTS and a fresh
        // CREATE.
        int stored = -1;
        Cursor cursor = db.rawQuery("SELECT version FROM " + VERSION_TABLE + " WHERE name=?", new String[]{name});
        try {
            if (cursor.moveToFirst()) {
                stored = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        // Example: recorded 1, class now marked Table(2): the table and its rows are dropped and
        // rebuilt. Changing fields without raising the version leaves the old table, since CREATE
        // IF NOT EXISTS never alters it.
        if (stored != version) {
            db.execSQL("DROP TABLE IF EXISTS " + name);
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        List<Field> fields = storedFields(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            // Example: a long field id marked PrimaryKey gives "id INTEGER PRIMARY KEY"; a String
            // name gives "name TEXT".
            sql.append(i > 0 ? ", " : "").append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (field.isAnnotationPresent(PrimaryKey.class) || field.isAnnotationPresent(DbId.class)) {
                sql.append(" PRIMARY KEY");
            }
        }
        db.execSQL(sql.append(')').toString());
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("version", version);
        db.insertWithOnConflict(VERSION_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Marked checked only at the end, so a failure earlier makes the next call try again.
        checkedTables.add(type);
    }

    /** The fields of type and its superclasses that have a column: see Column. */
    static List<Field> storedFields(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        // Subclass fields come first, then each superclass up to but not including Object.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Synthetic fields such as an inner class's reference to its outer instance are
                // skipped along with static and transient ones.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                if (isPlain(field.getType()) || field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static boolean isPlain(Class<?> t) {
        return t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t)
                || t == Boolean.class || t == Character.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        // Every primitive but char, plus the listed boxed integer and boolean types, maps to
        // INTEGER; char, String, Character, other Number types and JSON fields fall through to
        // TEXT.
        if (t.isPrimitive() && t != char.class || t == Long.class || t == Integer.class
                || t == Short.class || t == Byte.class || t == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }

    private Object read(Cursor cursor, int index, Field field) {
        Class<?> t = field.getType();
        if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            // Any non-zero value reads as true, matching the "1" and "0" that save writes.
            return cursor.getInt(index) != 0;
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        } else if (t == String.class) {
            return cursor.getString(index);
        }
        // The field's generic type lets Gson rebuild element types, such as the beans inside a
        // List field.
        return gson.fromJson(cursor.getString(index), field.getGenericType());
    }
}
