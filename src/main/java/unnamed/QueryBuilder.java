/*
 * Mutable holder: selectionArgs fill the ? marks of selection in order, first element to first
 * mark.
 */
package unnamed;

/**
 * The parts of a DatabaseHelper query: a WHERE clause with ? placeholders and the values for them.
 */
public class QueryBuilder<T> {
    public String selection;
    public String[] selectionArgs;
}
