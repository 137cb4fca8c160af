// Stand-in for the com.ab SQLite storage/ORM (outside library): small working replacement written from the app's callers.
package com.ab.db.orm.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ab.db.orm.AbDBHelper;
import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps one entity class to its table by reflection on its @Column fields. The app only constructs
 * it and hands it to AbSqliteStorage, which uses query, insert and update. The database is closed
 * after each of them.
 */
public class AbDBDaoImpl<T> {
	private final AbDBHelper helper;
	private final Class<T> clazz;
	private final String table;
	private final List<Field> fields;

	public AbDBDaoImpl(AbDBHelper helper, Class<T> clazz) {
		this.helper = helper;
		this.clazz = clazz;
		this.table = AbDBHelper.tableName(clazz);
		this.fields = AbDBHelper.columnFields(clazz);
	}

	/** Rows matching where (with ? placeholders filled from args, both may be null), as new entities. */
	public List<T> query(String where, String[] args, String orderBy) throws Exception {
		String[] columns = new String[fields.size()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = fields.get(i).getAnnotation(Column.class).name();
		}
		Constructor<T> ctor = clazz.getDeclaredConstructor();
		ctor.setAccessible(true);
		List<T> list = new ArrayList<T>();
		Cursor c = helper.getWritableDatabase().query(table, columns, where, args, null, null, orderBy);
		try {
			while (c.moveToNext()) {
				T entity = ctor.newInstance();
				for (int i = 0; i < columns.length; i++) {
					Field f = fields.get(i);
					Class<?> type = f.getType();
					if (type == String.class) {
						f.set(entity, c.getString(i));
					} else if (type == long.class) {
						f.setLong(entity, c.getLong(i));
					} else if (type == int.class) {
						f.setInt(entity, c.getInt(i));
					} else if (type == boolean.class) {
						f.setBoolean(entity, c.getLong(i) != 0);
					} else if (type == Date.class) {
						f.set(entity, c.isNull(i) ? null : new Date(c.getLong(i)));
					}
				}
				list.add(entity);
			}
		} finally {
			c.close();
			helper.close();
		}
		return list;
	}

	/** Inserts the entity; gives the new row id. Throws if the row cannot be inserted. */
	public long insert(T entity) throws Exception {
		try {
			return helper.getWritableDatabase().insertOrThrow(table, null, values(entity));
		} finally {
			helper.close();
		}
	}

	/** Updates the row whose @Id column matches the entity; gives the rows changed. */
	public int update(T entity) throws Exception {
		for (Field f : fields) {
			if (f.isAnnotationPresent(Id.class)) {
				Object key = AbDBHelper.columnValue(f, entity);
				String name = f.getAnnotation(Column.class).name();
				try {
					return helper.getWritableDatabase().update(table, values(entity), name + " = ?", new String[] {String.valueOf(key)});
				} finally {
					helper.close();
				}
			}
		}
		throw new IllegalStateException(clazz.getName() + " has no @Id column");
	}

	private ContentValues values(T entity) throws IllegalAccessException {
		ContentValues cv = new ContentValues();
		for (Field f : fields) {
			String name = f.getAnnotation(Column.class).name();
			Object v = AbDBHelper.columnValue(f, entity);
			if (v == null) {
				cv.putNull(name);
			} else if (v instanceof String) {
				cv.put(name, (String) v);
			} else {
				cv.put(name, ((Number) v).longValue());
			}
		}
		return cv;
	}
}
