/*
 * Maps plain Java objects to SQLite rows by reflection. Each public operation goes through run,
 * which holds this instance's lock and wraps any failure in DbException. Each table lookup goes
 * through table, which issues CREATE TABLE IF NOT EXISTS before it returns the name. Columns are
 * the fields from JsonUtils.fields whose type is in TYPES. values writes those fields as strings,
 * and read sets them back according to each field's type. Selector and WhereBuilder supply the
 * WHERE and ORDER BY text for queries.
 */
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvano.android.framework.db.annotation.Id;
import com.elvano.android.framework.db.annotation.Table;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.db.sqlite.WhereBuilder;
import com.elvano.android.framework.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Small ORM over SQLite: one table per entity class (@Table name or the simple name), one column per
 * field in snake_case, the @Id int field as autoincrement key. Tables are created on first use, so
 * a missing table reads as empty. One shared instance per database file.
 */
public class DbUtils {
    public interface DbUpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private interface Op<T> {
        T run() throws Exception;
    }

    /**
     * Keyed by the absolute database path and only touched inside the static synchronized create,
     * so two names that resolve to the same file share one connection.
     */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();
    /**
     * Only fields of exactly these types become columns. Fields of any other type, such as lists,
     * nested beans or arrays, are neither written nor read.
     */
    private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(String.class, int.class, Integer.class,
            long.class, Long.class, boolean.class, Boolean.class, float.class, Float.class, double.class, Double.class);

    private final SQLiteDatabase db;

    private DbUtils(Context context, String dbName, int dbVersion, final DbUpgradeListener listener) {
        // The application context keeps the helper from holding on to an Activity.
        // getWritableDatabase opens and, if needed, upgrades the file right here, so open failures
        // surface from create. onCreate is empty because table creates tables lazily.
        db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase d) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                // With no listener, a version bump leaves the existing tables exactly as they
                // were.
                if (listener != null) {
                    listener.onUpgrade(d, oldVersion, newVersion);
                }
            }
        }.getWritableDatabase();
    }

    public static DbUtils create(Context context, String dbName) {
        return create(context, dbName, 1, null);
    }

    /**
     * Once an instance exists for a path, later calls return it and ignore the version and
     * listener passed in.
     */
    public static synchronized DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        String path = context.getApplicationContext().getDatabasePath(dbName).getPath();
        DbUtils utils = INSTANCES.get(path);
        if (utils == null) {
            utils = new DbUtils(context, dbName, dbVersion, listener);
            INSTANCES.put(path, utils);
        }
        return utils;
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(final Selector selector) throws DbException {
        return run(() -> {
            try (Cursor cursor = query(selector, "COUNT(*)", "")) {
                // COUNT(*) returns one row; the 0 fallback only covers a cursor with no rows.
                return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
            }
        });
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // The limit text is appended directly after the ORDER BY part, which is why it starts with
        // a space.
        List<T> list = find(selector, " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return find(selector, "");
    }

    /** Inserts when the id is unset or its row is gone, updates the row otherwise. */
    public void saveOrUpdate(final Object entity) throws DbException {
        run(() -> {
            Field id = idField(entity.getClass());
            ContentValues values = values(entity);
            // The order matters: update is tried only when an id field exists and holds a nonzero
            // value, and insert runs when update touched no rows. For example, with id 7 and row 7
            // deleted, update returns 0, values still carries id 7, and the insert recreates row
            // 7.
            if (id == null || id.getInt(entity) == 0 || db.update(table(entity.getClass()), values,
                    column(id) + "=?", new String[]{String.valueOf(id.get(entity))}) == 0) {
                long row = db.insertOrThrow(table(entity.getClass()), null, values);
                if (id != null) {
                    // The returned row id is cast to int, so the field receives only the low 32
                    // bits of the rowid.
                    id.setInt(entity, (int) row);
                }
            }
            return null;
        });
    }

    public void update(final Object entity) throws DbException {
        run(() -> {
            // update and delete by entity need an @Id field. Without one, column(id) fails on
            // null, and run reports that failure as a DbException.
            Field id = idField(entity.getClass());
            return db.update(table(entity.getClass()), values(entity), column(id) + "=?",
                    new String[]{String.valueOf(id.get(entity))});
        });
    }

    public void delete(final Object entity) throws DbException {
        run(() -> {
            Field id = idField(entity.getClass());
            return db.delete(table(entity.getClass()), column(id) + "=?", new String[]{String.valueOf(id.get(entity))});
        });
    }

    public void delete(final Class<?> entityType, final WhereBuilder where) throws DbException {
        // where must not be null. Its clause and arguments are passed to SQLite unchanged.
        run(() -> db.delete(table(entityType), where.getWhereClause(), where.getWhereArgs()));
    }

    public void dropTable(final Class<?> entityType) throws DbException {
        run(() -> {
            // Uses tableName rather than table, so dropping a table never creates it first.
            db.execSQL("DROP TABLE IF EXISTS " + tableName(entityType));
            return null;
        });
    }

    /**
     * Synchronizing on the instance serializes every operation on the shared connection. Both
     * checked and runtime exceptions come out as DbException.
     */
    private synchronized <T> T run(Op<T> op) throws DbException {
        try {
            return op.run();
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> find(final Selector selector, final String limit) throws DbException {
        return run(() -> {
            List<T> list = new ArrayList<T>();
            try (Cursor cursor = query(selector, "*", limit)) {
                while (cursor.moveToNext()) {
                    list.add((T) read(cursor, selector.getEntityType()));
                }
            }
            return list;
        });
    }

    private Cursor query(Selector selector, String what, String limit) {
        WhereBuilder where = selector.getWhereBuilder();
        // Column names and the order text are concatenated into the SQL as given; only WHERE
        // values are bound as parameters.
        String sql = "SELECT " + what + " FROM " + table(selector.getEntityType())
                + (where == null ? "" : " WHERE " + where.getWhereClause())
                + (selector.getOrderBy() == null ? "" : " ORDER BY " + selector.getOrderBy()) + limit;
        return db.rawQuery(sql, where == null ? null : where.getWhereArgs());
    }

    private static String tableName(Class<?> entityType) {
        Table table = entityType.getAnnotation(Table.class);
        return table != null ? table.name() : entityType.getSimpleName();
    }

    /** The table name, after creating the table when it does not exist. */
    private String table(Class<?> entityType) {
        Field id = idField(entityType);
        // The schema comes from the class's current fields on every call. Because of IF NOT
        // EXISTS, an existing table is not changed when fields are added or removed.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(entityType) + " (");
        for (Field f : columns(entityType)) {
            Class<?> t = f.getType();
            // The id becomes INTEGER PRIMARY KEY AUTOINCREMENT, String becomes TEXT, float and
            // double become REAL, and int, long and boolean become INTEGER.
            sql.append(column(f)).append(f.equals(id) ? " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    : t == String.class ? " TEXT, " : t == float.class || t == Float.class
                    || t == double.class || t == Double.class ? " REAL, " : " INTEGER, ");
        }
        // Cuts the trailing ", " left by the last column before closing the parenthesis.
        db.execSQL(sql.substring(0, sql.length() - 2) + ")");
        return tableName(entityType);
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : JsonUtils.fields(entityType)) {
            if (TYPES.contains(f.getType())) {
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> entityType) {
        for (Field f : columns(entityType)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
        }
        return null;
    }

    private static String column(Field f) {
        // Inserts an underscore before each capital letter and lowercases the result; for example,
        // userId becomes user_id.
        return f.getName().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.US);
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        Field id = idField(entity.getClass());
        for (Field f : columns(entity.getClass())) {
            Object v = f.get(entity);
            // A zero id is left out so that SQLite assigns the key on insert.
            if (f.equals(id) && id.getInt(entity) == 0) {
                continue;
            }
            if (v == null) {
                values.putNull(column(f));
            } else {
                // Every value is stored as text, with booleans as "1" or "0". SQLite's column
                // affinity converts numeric text in INTEGER and REAL columns.
                values.put(column(f), v instanceof Boolean ? ((Boolean) v ? "1" : "0") : v.toString());
            }
        }
        return values;
    }

    private static Object read(Cursor cursor, Class<?> entityType) throws Exception {
        // Entities need a no-argument constructor, which may be private.
        Constructor<?> constructor = entityType.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (Field f : columns(entityType)) {
            int i = cursor.getColumnIndex(column(f));
            // A field whose column is missing (for example, added after the table was created) or
            // is NULL keeps the value the constructor gave it.
            if (i < 0 || cursor.isNull(i)) {
                continue;
            }
            Class<?> t = f.getType();
            f.set(entity, t == String.class ? cursor.getString(i)
                    : t == int.class || t == Integer.class ? (Object) cursor.getInt(i)
                    : t == long.class || t == Long.class ? (Object) cursor.getLong(i)
                    : t == boolean.class || t == Boolean.class ? (Object) (cursor.getInt(i) != 0)
                    : t == float.class || t == Float.class ? (Object) cursor.getFloat(i) : (Object) cursor.getDouble(i));
        }
        return entity;
    }
}
