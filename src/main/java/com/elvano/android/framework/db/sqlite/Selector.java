/*
 * Holds one query's entity class, an optional WHERE condition and an optional ORDER BY, set by
 * chained calls and read by DbUtils when it builds the SQL.
 */
package com.elvano.android.framework.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Replaces any earlier condition. and needs where to have been called first, because
     * whereBuilder starts out null.
     */
    public Selector where(String column, String op, Object value) {
        whereBuilder = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        whereBuilder.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        // Only the last call counts, and the column text goes into the SQL unquoted.
        orderBy = column + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
