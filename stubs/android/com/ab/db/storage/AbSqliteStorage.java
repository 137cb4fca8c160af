// Stand-in for the com.ab SQLite storage/ORM (outside library): small working replacement written from the app's callers.
package com.ab.db.storage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ab.db.orm.dao.AbDBDaoImpl;

import java.util.List;

/**
 * Runs the database work at once, on the calling thread, and posts the listener callback to the
 * main looper. Errors reach onFailure with code -1 and the exception text.
 */
public class AbSqliteStorage {
	private static AbSqliteStorage instance;
	private final Context appContext;

	private AbSqliteStorage(Context appContext) {
		this.appContext = appContext;
	}

	/** One instance per application context. */
	public static synchronized AbSqliteStorage getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.appContext != app) {
			instance = new AbSqliteStorage(app);
		}
		return instance;
	}

	public synchronized <T> void findData(AbStorageQuery query, AbDBDaoImpl<T> dao, final AbSqliteStorageListener.AbDataSelectListener l) {
		try {
			final List<T> list = dao.query(query.where(), query.args(), query.orderBy());
			post(() -> l.onSuccess(list));
		} catch (Exception e) {
			post(() -> l.onFailure(-1, e.toString()));
		}
	}

	public synchronized <T> void insertData(T entity, AbDBDaoImpl<T> dao, final AbSqliteStorageListener.AbDataInsertListener l) {
		try {
			final long id = dao.insert(entity);
			post(() -> l.onSuccess(id));
		} catch (Exception e) {
			post(() -> l.onFailure(-1, e.toString()));
		}
	}

	public synchronized <T> void updateData(T entity, AbDBDaoImpl<T> dao, final AbSqliteStorageListener.AbDataUpdateListener l) {
		try {
			final int rows = dao.update(entity);
			post(() -> l.onSuccess(rows));
		} catch (Exception e) {
			post(() -> l.onFailure(-1, e.toString()));
		}
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
