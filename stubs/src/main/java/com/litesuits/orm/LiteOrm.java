// Stands in for LiteSuits' android-lite-orm (com.litesuits.orm), which is not served: the calls RedPointManager
// makes (save, delete, query), done on the app's SQLite database.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An entity's table is named after its class (dots as underscores) and has one column per instance
 * field, named as the field (String TEXT, whole numbers and booleans INTEGER, the @PrimaryKey field the
 * key); it is made on first use. Every value goes to SQLite as a bound parameter.
 */
public class LiteOrm {

    private final SQLiteDatabase db;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    /** The orm over the app's database of that name. */
    public static LiteOrm newSingleInstance(Context context, String name) {
        return new LiteOrm(context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null));
    }

    /** Inserts each object, or replaces the row with its key; returns the number saved. */
    public <T> int save(Collection<T> collection) {
        int saved = 0;
        for (T item : collection) {
            ContentValues values = new ContentValues();
            try {
                for (Field field : columns(item.getClass())) {
                    Object value = field.get(item);
                    if (value == null) {
                        values.putNull(field.getName());
                    } else if (value instanceof Boolean) {
                        values.put(field.getName(), (Boolean) value ? 1 : 0);
                    } else if (value instanceof Number) {
                        values.put(field.getName(), ((Number) value).longValue());
                    } else {
                        values.put(field.getName(), value.toString());
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (db.insertWithOnConflict(table(item.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1) {
                saved++;
            }
        }
        return saved;
    }

    /** Deletes the rows that match; returns their number. */
    public int delete(WhereBuilder where) {
        return db.delete(table(where.tableClass), where.where.toString(), args(where.args));
    }

    /** The matching rows as new objects, in the builder's order. */
    public <T> ArrayList<T> query(QueryBuilder<T> query) {
        String sql = "SELECT * FROM " + table(query.tableClass)
                + (query.where.length() > 0 ? " WHERE " + query.where : "")
                + (query.orderBy != null ? " ORDER BY " + query.orderBy : "");
        ArrayList<T> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args(query.args))) {
            while (cursor.moveToNext()) {
                T row = query.tableClass.getDeclaredConstructor().newInstance();
                for (Field field : columns(query.tableClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    Class<?> type = field.getType();
                    if (cursor.isNull(index)) {
                        continue;
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(row, cursor.getLong(index) != 0);
                    } else if (type == long.class || type == Long.class) {
                        field.set(row, cursor.getLong(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(row, cursor.getInt(index));
                    } else {
                        field.set(row, cursor.getString(index));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    /** Makes the table when it is missing and returns its name. */
    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
        List<Field> fields = columns(type);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Class<?> t = field.getType();
            boolean whole = t == long.class || t == Long.class || t == int.class || t == Integer.class
                    || t == boolean.class || t == Boolean.class;
            sql.append(i == 0 ? "" : ", ").append(field.getName()).append(whole ? " INTEGER" : " TEXT")
                    .append(field.isAnnotationPresent(PrimaryKey.class) ? " PRIMARY KEY" : "");
        }
        db.execSQL(sql.append(")").toString());
        return name;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Booleans as 1/0, as they are stored; anything else as its text (SQLite compares it by the column's type). */
    private static String[] args(List<Object> values) {
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = values.get(i);
            args[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }
        return args;
    }
}
