// Stands in for LiteSuits' android-lite-orm (com.litesuits.orm), which is not served: a WHERE clause of an entity's table.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/** Column conditions joined by AND; the values are kept apart and bound as parameters. */
public class WhereBuilder {

    public final Class<?> tableClass;
    public final StringBuilder where = new StringBuilder();
    public final List<Object> args = new ArrayList<>();

    private WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** column = value, after an AND when a condition came before. */
    public WhereBuilder andEquals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append(column).append("=?");
        args.add(value);
        return this;
    }
}
