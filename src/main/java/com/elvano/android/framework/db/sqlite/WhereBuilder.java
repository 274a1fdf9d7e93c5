/*
 * Builds a parameterised WHERE clause and its bound values together, for Selector queries and
 * DbUtils.delete.
 */
package com.elvano.android.framework.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** "column op ?" terms joined by AND; values go in as parameters (booleans as 1/0). */
public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().and(column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        // Adds the separator only between terms, never before the first.
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        clause.append(column).append(' ').append(op).append(" ?");
        // Adds one argument per "?", in the same order. For example, b("age", ">", 18).and("vip",
        // "=", true) gives "age > ? AND vip = ?" with ["18", "1"]. A null value becomes the text
        // "null".
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    public String getWhereClause() {
        return clause.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[0]);
    }
}
