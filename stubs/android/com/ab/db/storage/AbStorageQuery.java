// Stand-in for the com.ab SQLite storage/ORM (outside library): small working replacement written from the app's callers.
package com.ab.db.storage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** A WHERE of column = ? conditions (values kept as selection args) and an ORDER BY. */
public class AbStorageQuery {
	public enum SortOrder {
		DESC
	}

	private final StringBuilder where = new StringBuilder();
	private final List<String> args = new ArrayList<String>();
	private final StringBuilder orderBy = new StringBuilder();

	public AbStorageQuery addSort(String column, SortOrder order) {
		if (orderBy.length() > 0) {
			orderBy.append(", ");
		}
		orderBy.append(column).append(' ').append(order.name());
		return this;
	}

	/** Adds the condition column = value (ANDed with the others). */
	public AbStorageQuery equals(String column, Object value) {
		if (where.length() > 0) {
			where.append(" AND ");
		}
		if (value == null) {
			where.append(column).append(" IS NULL");
			return this;
		}
		where.append(column).append(" = ?");
		if (value instanceof Date) {
			args.add(String.valueOf(((Date) value).getTime()));
		} else if (value instanceof Boolean) {
			args.add(((Boolean) value) ? "1" : "0");
		} else {
			args.add(String.valueOf(value));
		}
		return this;
	}

	String where() {
		return where.length() == 0 ? null : where.toString();
	}

	String[] args() {
		return args.isEmpty() ? null : args.toArray(new String[args.size()]);
	}

	String orderBy() {
		return orderBy.length() == 0 ? null : orderBy.toString();
	}
}
