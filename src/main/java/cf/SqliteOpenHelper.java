/*
 * Maps plain bean classes to SQLite tables by reflection. Every entry point first calls
 * ensureTable, which derives a CREATE TABLE IF NOT EXISTS statement from the class's instance
 * fields and remembers the table name. It then reads or writes through the shared static database:
 * query fills new beans column by column, insert and update turn a bean into ContentValues, and
 * execSQL and deleteAll resolve a table name back to a class in beanPackage. All state is static,
 * so a constructor call resets the created-table cache and the package for the whole process.
 */
package cf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small object store on SQLite. The name given is the package of the stored bean classes; each
 * class has a table of its simple name with a column per field, made on first use. A field named
 * id is the row key; null fields are left out of inserts and updates.
 */
public class SqliteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {

    /**
     * Every static method goes through this handle, so it has to hold an open database before the
     * first call to any of them.
     */
    public static SQLiteDatabase database;
    private static String beanPackage;
    /**
     * Simple names of tables already created in this process; a name here skips the CREATE
     * statement. A field added to a bean later still gets no column, since CREATE TABLE IF NOT
     * EXISTS leaves an existing table as it is.
     */
    private static final Set<String> tables = new HashSet<>();

    public SqliteOpenHelper(Context context, String beanPackage) {
        // The package name doubles as the database file name, opened at schema version 1.
        super(context, beanPackage, null, 1);
        SqliteOpenHelper.beanPackage = beanPackage;
        // Clearing the cache makes the next use of each class issue its CREATE statement again,
        // which IF NOT EXISTS turns into a no-op for existing tables.
        tables.clear();
    }

    /**
     * Tables are made lazily by ensureTable, so there is no schema to create here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Collects only the fields declared on the class itself, not inherited ones, skipping statics
     * and synthetic fields, and opens each for reflective access; the order getDeclaredFields
     * returns becomes the column order of a new table.
     */
    private static ArrayList<Field> fields(Class<?> clazz) {
        ArrayList<Field> list = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    /**
     * Whole numbers and booleans get INTEGER and floating point gets REAL; any other type gets
     * TEXT, matching values(), which stores its toString().
     */
    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return "TEXT";
    }

    /**
     * Example: a class Note with fields long id, String title and boolean done gives CREATE TABLE
     * IF NOT EXISTS Note (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, done INTEGER). The
     * name is cached only after execSQL returns, so a failing statement is tried again on the next
     * call.
     */
    private static void ensureTable(Class<?> clazz) {
        String table = clazz.getSimpleName();
        if (tables.contains(table)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
        String separator = "";
        for (Field field : fields(clazz)) {
            sql.append(separator).append(field.getName()).append(' ');
            sql.append(field.getName().equals("id") ? "INTEGER PRIMARY KEY AUTOINCREMENT" : columnType(field.getType()));
            separator = ", ";
        }
        database.execSQL(sql.append(')').toString());
        tables.add(table);
    }

    /**
     * Resolves a table name to the class beanPackage plus "." plus the name, so a table is only
     * created when a bean class of exactly that simple name exists.
     */
    private static void ensureTable(String table) {
        try {
            ensureTable(Class.forName(beanPackage + "." + table));
        } catch (ClassNotFoundException e) {
            // not a table of a bean class: the statement runs as given
        }
    }

    /**
     * Booleans become 1 or 0, Double and Float go in as double, other numbers as long, everything
     * else as its toString(). An id of 0 is left out so insert lets SQLite assign the key: a new
     * Note with id 0, title "a" and done true yields {title=a, done=1}.
     */
    private static ContentValues values(Object bean) {
        ContentValues values = new ContentValues();
        for (Field field : fields(bean.getClass())) {
            try {
                Object value = field.get(bean);
                if (value == null) continue;
                if (value instanceof Boolean) value = (Boolean) value ? 1 : 0;
                if (value instanceof Number) {
                    if (field.getName().equals("id") && ((Number) value).longValue() == 0) continue;
                    if (value instanceof Double || value instanceof Float) values.put(field.getName(), ((Number) value).doubleValue());
                    else values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            } catch (IllegalAccessException e) {
                // Rethrown unchecked so insert and update need no checked exception handling.
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    /**
     * Each row becomes a new bean made through the class's no-argument constructor, which the
     * class must declare. Each field is set from the column of the same name, and a missing or
     * NULL column leaves the value the constructor gave; for SELECT title FROM Note, id stays 0
     * and done stays false.
     */
    public static <T> ArrayList<T> query(Class<T> clazz, String sql, String... args) {
        // Making the table first means querying a class never written yet returns an empty list
        // rather than failing on a missing table.
        ensureTable(clazz);
        ArrayList<T> list = new ArrayList<>();
        // try-with-resources closes the cursor on both normal and failing exits.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            ArrayList<Field> fields = fields(clazz);
            while (cursor.moveToNext()) {
                T bean = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) continue;
                    Class<?> type = field.getType();
                    // The type checks mirror columnType and values(): booleans are read back from
                    // the stored 1 or 0, and every other field receives the column as a String, so
                    // such fields need to be declared String to be filled.
                    if (type == int.class || type == Integer.class) field.set(bean, cursor.getInt(index));
                    else if (type == long.class || type == Long.class) field.set(bean, cursor.getLong(index));
                    else if (type == boolean.class || type == Boolean.class) field.set(bean, cursor.getInt(index) != 0);
                    else if (type == double.class || type == Double.class) field.set(bean, cursor.getDouble(index));
                    else if (type == float.class || type == Float.class) field.set(bean, cursor.getFloat(index));
                    else field.set(bean, cursor.getString(index));
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * An id left at 0 or null is not sent, so SQLite assigns the next key for the new row.
     */
    public static void insert(Object bean) {
        ensureTable(bean.getClass());
        database.insert(bean.getClass().getSimpleName(), null, values(bean));
    }

    public static void update(Object bean, String where, String[] args) {
        ensureTable(bean.getClass());
        ContentValues values = values(bean);
        // A bean whose fields are all null gives empty values, so the update is skipped, as there
        // is no column to set.
        if (values.size() > 0) database.update(bean.getClass().getSimpleName(), values, where, args);
    }

    public static void execSQL(String sql) {
        // The first word after UPDATE, FROM or INTO, in any case, is taken as the table to ensure:
        // "delete from Note where id=3" gives Note. Only the first match counts, so a second table
        // in the same statement is not ensured.
        Matcher matcher = Pattern.compile("(?i)(?:update|from|into)\\s+(\\w+)").matcher(sql);
        if (matcher.find()) ensureTable(matcher.group(1));
        database.execSQL(sql);
    }

    /**
     * A null where clause deletes every row but keeps the table itself.
     */
    public static void deleteAll(String table) {
        ensureTable(table);
        database.delete(table, null, null);
    }
}
