// Stand-in for the com.ab SQLite storage/ORM (outside library): small working replacement written from the app's callers.
package com.ab.db.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Opens the database and creates one table per entity class from its @Table and @Column fields:
 * String is TEXT; long, int, boolean and Date (epoch ms) are INTEGER; the @Id column is the key.
 * An upgrade drops and recreates the tables.
 */
public class AbDBHelper extends SQLiteOpenHelper {
	private final Class<?>[] tables;

	public AbDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, Class<?>[] tables) {
		super(context, name, factory, version);
		this.tables = tables;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (Class<?> c : tables) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(c)).append(" (");
			List<Field> fields = columnFields(c);
			for (int i = 0; i < fields.size(); i++) {
				Field f = fields.get(i);
				if (i > 0) {
					sql.append(", ");
				}
				sql.append(f.getAnnotation(Column.class).name()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
				if (f.isAnnotationPresent(Id.class)) {
					sql.append(" PRIMARY KEY");
				}
			}
			db.execSQL(sql.append(")").toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (Class<?> c : tables) {
			db.execSQL("DROP TABLE IF EXISTS " + tableName(c));
		}
		onCreate(db);
	}

	/** The @Table name of an entity class. */
	public static String tableName(Class<?> c) {
		return c.getAnnotation(Table.class).name();
	}

	/** The @Column fields of an entity class, made accessible. */
	public static List<Field> columnFields(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : c.getDeclaredFields()) {
			if (f.isAnnotationPresent(Column.class)) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	/** A field value as stored in its column (Date as epoch ms, boolean as 0/1). */
	public static Object columnValue(Field f, Object entity) throws IllegalAccessException {
		Object v = f.get(entity);
		if (v instanceof Date) {
			return ((Date) v).getTime();
		}
		if (v instanceof Boolean) {
			return ((Boolean) v) ? 1L : 0L;
		}
		return v;
	}
}
