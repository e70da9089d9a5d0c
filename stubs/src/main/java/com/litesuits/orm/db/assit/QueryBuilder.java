// Stands in for LiteSuits' android-lite-orm (com.litesuits.orm), which is not served: a SELECT over an entity's table.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

/** The WHERE text is built in call order (whereAppendAnd writes the AND); values are bound as parameters. */
public class QueryBuilder<T> {

    public final Class<T> tableClass;
    public final StringBuilder where = new StringBuilder();
    public final List<Object> args = new ArrayList<>();
    public String orderBy;

    public QueryBuilder(Class<T> tableClass) {
        this.tableClass = tableClass;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        where.append(column).append("=?");
        args.add(value);
        return this;
    }

    public QueryBuilder<T> whereAppendAnd() {
        where.append(" AND ");
        return this;
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        where.append(column).append(">?");
        args.add(value);
        return this;
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        orderBy = column + " ASC";
        return this;
    }
}
